/*
 * Maps numeric path ids to track Path objects and defines the id sets for tile kinds, directions,
 * path shapes and train start markers. getPath builds a fresh Path for an id.
 * getNextRotatingPathId gives the id that a rotatable tile turns into, so a caller can look up the
 * next id and then build its Path with getPath.
 */
package com.zenlenix.bg.tmt.constants;

import com.zenlenix.bg.tmt.objects.Path;

public class TGBPaths {
	
	public static class TileTypes{
		public static final int NULL = 0;
		public static final int TRACK = 1;
		public static final int MOUNTAIN_1 = 2;
		public static final int MOUNTAIN_2 = 3;
		public static final int TREE_1 = 4;
		public static final int TREE_2 = 5;
	}
	
	public static class Directions{
		public static final int NULL = 0;
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
		public static final int TOP = 3;
		public static final int BOTTOM = 4;
		/**
		 * FINISH is 6. No constant here uses the value 5.
		 */
		public static final int FINISH = 6;

	}
	
	public static class PathIDs{
		public static final int P_NULL = 0;
		public static final int P_S_TB = 1;
		public static final int P_S_LR = 2;
		public static final int P_S_LRBT= 3;
		public static final int P_C_RB= 4;
		public static final int P_C_LB= 5;
		public static final int P_C_RT= 6;
		public static final int P_C_LT= 7;
		public static final int P_DC_LT_RB= 8;
		public static final int P_DC_LB_RT= 9;
	
	}
	
	public static class StartingTypes{
		public static final int NULL = 0;
		public static final int TRAIN_START = 1;
		public static final int PIRATE_TRAIN_START = 2;
	}
	
	/**
	 * this will create a Path by id.
	 */
	public static Path getPath(int pPathId) {
		Path path = null;
		switch (pPathId) {
		case PathIDs.P_S_TB:
			path = new Path(PathIDs.P_S_TB, Directions.NULL, Directions.NULL,
					Directions.BOTTOM,Directions.TOP);
			break;
		case PathIDs.P_S_LR:
			path = new Path(PathIDs.P_S_LR, Directions.RIGHT, Directions.LEFT,
					Directions.NULL,Directions.NULL);
			break;
		case PathIDs.P_S_LRBT:
			path = new Path(PathIDs.P_S_LRBT, Directions.RIGHT, Directions.LEFT,
					Directions.BOTTOM,Directions.TOP);
			break;
		case PathIDs.P_C_RB:
			path = new Path(PathIDs.P_C_RB, Directions.NULL, Directions.BOTTOM,
					Directions.NULL,Directions.RIGHT);
			break;
		case PathIDs.P_C_LB:
			path = new Path(PathIDs.P_C_LB, Directions.BOTTOM, Directions.NULL,
					Directions.NULL,Directions.LEFT);
			break;
		case PathIDs.P_C_RT:
			path = new Path(PathIDs.P_C_RT, Directions.NULL, Directions.TOP,
					Directions.RIGHT,Directions.NULL);
			break;
		case PathIDs.P_C_LT:
			path = new Path(PathIDs.P_C_LT, Directions.TOP, Directions.NULL,
					Directions.LEFT,Directions.NULL);
			break;
		case PathIDs.P_DC_LT_RB:
			path = new Path(PathIDs.P_DC_LT_RB, Directions.TOP, Directions.BOTTOM,
					Directions.LEFT,Directions.RIGHT);
			break;
		case PathIDs.P_DC_LB_RT:
			path = new Path(PathIDs.P_DC_LB_RT, Directions.BOTTOM, Directions.TOP,
					Directions.RIGHT,Directions.LEFT);
			break;
		default:
			break;
		}
		return path;
	}
	
	
	/**
	 * Returns -1 for P_NULL, the crossing P_S_LRBT and any unknown id, so those tiles have no
	 * rotation. Straights and double curves swap between their two forms. Single curves cycle
	 * through four: RB, LB, LT, RT and back to RB.
	 */
	public static int getNextRotatingPathId(int pathId){
		int returnPathId = -1;
		switch(pathId)
		{
		case PathIDs.P_DC_LB_RT : returnPathId = PathIDs.P_DC_LT_RB;break;
		case PathIDs.P_DC_LT_RB : returnPathId = PathIDs.P_DC_LB_RT;break;
		case PathIDs.P_C_RB : returnPathId = PathIDs.P_C_LB;break;
		case PathIDs.P_C_LB : returnPathId = PathIDs.P_C_LT;break;
		case PathIDs.P_C_LT : returnPathId = PathIDs.P_C_RT;break;
		case PathIDs.P_C_RT : returnPathId = PathIDs.P_C_RB;break;
		case PathIDs.P_S_LR : returnPathId = PathIDs.P_S_TB;break;
		case PathIDs.P_S_TB : returnPathId = PathIDs.P_S_LR;break;

		
		}
		return returnPathId ;
	}

}
