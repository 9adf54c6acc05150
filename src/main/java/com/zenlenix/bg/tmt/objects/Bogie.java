/*
 * Drives one carriage across the tile board as a chain of timer-driven moves. moveTrain checks the
 * head's signal stop, the tail's tunnel and mountain flags, and this bogie's finish and tunnel
 * state, then dispatches on mDirection to one of four moveTrainFromX methods. That method inspects
 * the next tile, flags it, and picks one of three exits. The exit method registers a repeating
 * timer that steps and rotates the sprite until its last tick calls moveTrain again. The fields
 * count, x, y, the run lengths and the direction are shared between these calls.
 */
package com.zenlenix.bg.tmt.objects;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.constants.TGBPaths;
import com.zenlenix.bg.tmt.refurbished.TGBAnimatedSprite;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One carriage of a Train. Each bogie walks the tile grid on its own: a repeating timer moves it
 * across one tile, and on the last tick it calls moveTrain() again. The code relies on mID being
 * this bogie's index in the train's bogie array, with 0 as the head. The signal check and
 * setBogiesPositions index the array by it.
 */
public class Bogie extends TGBAnimatedSprite {
	
	/**
	 * Target edge, in scene coordinates, on the axis being entered. Each move method writes it
	 * before registering its timer, and the callback reads it on the final tick to snap the sprite
	 * there. moveTrain unregisters the old timer before a new move registers one, so one pair per
	 * bogie is enough.
	 */
	float x; 
	float y;
	/**
	 * Starts true, so the first playSmokeAnimation call flips it to false and aims the smoke.
	 * After that, calls alternate and act on every other tile.
	 */
	private boolean isSmokeShowing = true;
	
	/**
	 * Set only by a non-pirate bogie entering a finishing-point track. Once it is true, moveTrain
	 * starts no further moves for this bogie and, for the head, switches smoke spawning off.
	 * setBogiesPositions also stops pulling followers behind a finished leader.
	 */
	private boolean mInFinishState = false;
	private int mDirection;
	/**
	 * Index in the train's bogie array. It is compared with 0 to find the head and with the last
	 * element's ID to find the tail.
	 */
	private int mID;
	/**
	 * Grid cell of the tile the bogie sits on. Each move changes it only on its final tick, so
	 * during a move it still names the tile being left.
	 */
	private int mTColumn;
	private int mTRow;
	/**
	 * Set when the bogie is about to enter a tunnel track. On the next moveTrain the sprite is
	 * hidden and no further move starts. Only setIsInTunnel clears it.
	 */
	private boolean mIsInTunnel = false;
	
	public boolean isInTunnel() {
		return mIsInTunnel;
	}

	public boolean isInFinishState() {
		return mInFinishState;
	}
	
	public void setIsInTunnel(boolean mIsInTunnel) {
		this.mIsInTunnel = mIsInTunnel;
	}
	
	public boolean isPirateTrain() {
		return isPirateTrain;
	}

	public void setPirateTrain(boolean isPirateTrain) {
		this.isPirateTrain = isPirateTrain;
	}

	/**
	 * Pirate bogies never lock the track they enter and never enter finish state. The flag also
	 * selects which smoke system is used and is passed on to levelFail.
	 */
	protected boolean isPirateTrain;
	
	private Train mTrain;
	
	private TGBMainGameActivity mMain;
	
	/**
	 * The velocity initializer this bogie last added to its smoke system, kept so the next aim can
	 * remove it before adding a new one.
	 */
	VelocityInitializer velocityInitializer = null;
	
	/**
	 * Length in pixels of the next straight run on each axis. It is 74 for a full tile and 50
	 * after a turn, because the turn has already carried the bogie 24 px (mTurnShift) along the
	 * new axis: 74 - 24 = 50. Any value below 74 selects the 76-tick animation variants.
	 */
	private float mRunLengthX;
	private float mRunLengthY;
	private float mRunLengthAfterTurn;
	private float mTurnShift;
	/**
	 * Set to mT_1_of_3_time_distance_move_time at the end of every turn and to
	 * mT_1_time_distance_move_time at the end of straight moves. The short rightward straight
	 * variant leaves it as it was. In this class it is otherwise only exposed through its getter.
	 */
	private float mT_Chage_Time_BY_Distance;
	/**
	 * These timings start from the TGBConstants values and can be replaced through their setters.
	 * The move callbacks copy either mT_1_of_3_time_distance_move_time or
	 * mT_1_time_distance_move_time into mT_Chage_Time_BY_Distance.
	 */
	private float mT_1_by_3_distance_move_time;
	private float mT_1_of_3_time_distance_move_time;
	private float mT_1_time_distance_move_time;
	
	/**
	 * Tick counter shared by whichever movement callback is active. Each move resets it to 0
	 * before registering. The callback compares it with 20 or 30 to start curving and with 76 or
	 * 100 to finish.
	 */
	int count = 0;
	/**
	 * Timer of the move in progress. moveTrain unregisters it first, and that stops a finished
	 * callback from ticking again after it calls moveTrain from its own last tick.
	 */
	TimerHandler mTimerHandler = null;
	/**
	 * The 1.5 s wait armed by the head when a red signal has stopped the train. Its callback
	 * restarts every bogie.
	 */
	TimerHandler mSignalTimerHandler = null;
	/**
	 * Seconds between ticks of each movement timer. It is read when a move registers its timer, so
	 * a change applies from the next tile. For example, with 0.01 a 100-tick straight takes 100 ×
	 * 0.01 = 1 s.
	 */
	private float mTrainSpeed = 0;
	/**
	 * Set when the bogie enters a mountain track, where it also calls decreaseTrainSpeed.
	 * moveTrain calls increaseTrainSpeed whenever the tail's flag is set.
	 */
	private boolean isOnMountain = false;
	/**
	 * Set by a bogie whose next tile carries a red traffic signal. moveTrain reads only the head's
	 * flag, and the signal callback clears it on every bogie.
	 */
	public boolean isStoppedBySignal = false;
	
	public int getDirection() {
		return mDirection;
	}

	public float getT_Chage_Time_BY_Distance() {
		return mT_Chage_Time_BY_Distance;
	}

	public void setT_Chage_Time_BY_Distance(float mTChageTimeBYDistance) {
		mT_Chage_Time_BY_Distance = mTChageTimeBYDistance;
	}

	public float getT_1_by_3_distance_move_time() {
		return mT_1_by_3_distance_move_time;
	}

	public float getT_1_time_distance_move_time() {
		return mT_1_time_distance_move_time;
	}

	public void setT_1_time_distance_move_time(float mT_1TimeDistanceMoveTime) {
		mT_1_time_distance_move_time = mT_1TimeDistanceMoveTime;
	}

	public void setT_1_by_3_distance_move_time(float mT_1By_3DistanceMoveTime) {
		mT_1_by_3_distance_move_time = mT_1By_3DistanceMoveTime;
	}

	public float getT_1_of_3_time_distance_move_time() {
		return mT_1_of_3_time_distance_move_time;
	}

	public void setT_1_of_3_time_distance_move_time(
			float mT_1Of_3TimeDistanceMoveTime) {
		mT_1_of_3_time_distance_move_time = mT_1Of_3TimeDistanceMoveTime;
	}

	public void setDirection(int mDirection) {
		this.mDirection = mDirection;
	}

	/**
	 * Places the sprite on the tile at (pRow, pCol) and seeds run lengths, timings and speed from
	 * TGBConstants. The TMX tile lookup takes the column first, then the row.
	 */
	public Bogie(int pRow, int pCol, TGBMainGameActivity pMain, int pID, TiledTextureRegion pTiledTextureRegion, Train pTrain, boolean pIsPirateTrain) {
		super(0, 0, pTiledTextureRegion);
		mTrain = pTrain;
		isPirateTrain = pIsPirateTrain;
		// Tile corner in scene coordinates: the tile's offset within the layer plus the layer's
		// own position. These locals shadow the x and y fields, which stay at 0 here.
		float x = pMain.getBoardManager().getTMXLayer().getTMXTile(pCol, pRow).getTileX()+pMain.getBoardManager().getTMXLayer().getX();
		float y = pMain.getBoardManager().getTMXLayer().getTMXTile(pCol, pRow).getTileY()+pMain.getBoardManager().getTMXLayer().getY();
		
		// Puts the sprite's centre 37 px right of and 37 px below the tile's corner.
		setPosition(37 + x - getWidth()/2, 37 + y - getHeight()/2);
		mMain = pMain;
		mTRow = pRow;
		mID = pID;
		mTColumn = pCol;
		
		// Both axes start with a full run. Because the variant test is "less than TILE_WIDTH", the
		// first move on either axis uses the 100-tick variant.
		mRunLengthX = TGBConstants.TILE_WIDTH;
		mRunLengthY = TGBConstants.TILE_WIDTH;
		mRunLengthAfterTurn = 50;
		mTurnShift = 24;
		
		// The current step time starts at the same full-distance value that
		// mT_1_time_distance_move_time gets.
		mT_Chage_Time_BY_Distance = TGBConstants.ONE_TIME_DISTANCE_MOVE_TIME;
		mT_1_by_3_distance_move_time = TGBConstants.ONE_BY_3_DISTANCE_MOVE_TIME;
		mT_1_of_3_time_distance_move_time = TGBConstants.ONE_OF_3_TIME_DISTANCE_MOVE_TIME;
		mT_1_time_distance_move_time = TGBConstants.ONE_TIME_DISTANCE_MOVE_TIME;
		mTrainSpeed = TGBConstants.TRAIN_SPEED_FAST;
		// Bogies start hidden; nothing in this class makes them visible.
		setVisible(false);
	}
	
	public int getID() {
		return mID;
	}
	
	public boolean isOnMountain() {
		return isOnMountain;
	}

	public void setOnMountain(boolean isOnMountain) {
		this.isOnMountain = isOnMountain;
	}

	public TimerHandler getTimerHandler() {
		return mTimerHandler;
	}

	public void setTimerHandler(TimerHandler mTimerHandler) {
		this.mTimerHandler = mTimerHandler;
	}

	public float getTrainSpeed() {
		return mTrainSpeed;
	}

	public void setTrainSpeed(float mTrainSpeed) {
		this.mTrainSpeed = mTrainSpeed;
	}

	public void setID(int mID) {
		this.mID = mID;
	}

	public int getTRow() {
		return mTRow;
	}

	public void setTRow(int mTRow) {
		this.mTRow = mTRow;
	}

	public int getTColumn() {
		return mTColumn;
	}

	public void setTColumn(int mTColumn) {
		this.mTColumn = mTColumn;
	}
	
	/**
	 * One step of the chain, called from each move's last tick and from the signal callback. It
	 * starts at most one new move, chosen by mDirection. It starts none while the head is stopped,
	 * while this bogie is in a tunnel or finished, or once the level is rejected.
	 */
	void moveTrain() {
		// Drops the previous move's timer. The last tick calls this from inside that timer's
		// callback, so without it the old callback would keep stepping the sprite alongside the
		// new one.
		if(mTimerHandler != null)
			unregisterUpdateHandler(mTimerHandler);
		// Only the head arms the signal wait. The other bogies just stop in the check below,
		// because they all read the head's flag.
		if(mID == 0 && mTrain.getBoggies()[0].isStoppedBySignal){
			registerTimeHandler();
		}
		// Each bogie finishes the tile it is on before it sees the stop, so the whole train halts
		// on tile boundaries.
		if(mTrain.getBoggies()[0].isStoppedBySignal == false) {
			// Runs only in the tail's own call. Once the last bogie is in a tunnel, the train is
			// asked to handle the tunnel at the cell the tail has just reached.
			if(mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID() && mTrain.getBoggies()[mTrain.getBoggies().length - 1].isInTunnel()) {
				mTrain.handleTunnel(mTrain.getBoggies()[mTrain.getBoggies().length - 1].getTRow(), mTrain.getBoggies()[mTrain.getBoggies().length - 1].getTColumn());
			}
			// Every tail step taken while the tail's mountain flag is set calls
			// increaseTrainSpeed. Only setOnMountain clears that flag.
			if(mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID() && mTrain.getBoggies()[mTrain.getBoggies().length - 1].isOnMountain()) {
				mTrain.increaseTrainSpeed();
			}
			// A bogie that has just reached a tunnel tile is hidden, and the condition below keeps
			// it from moving on.
			if(mIsInTunnel) {
				setVisible(false);
			}
			// Smoke belongs to the head only. In finish state its spawning is switched off; in a
			// tunnel it is left as it was.
			if(mID == 0 && !mInFinishState && !mIsInTunnel)
				playSmokeAnimation();
			else if(mID == 0 && mInFinishState) {
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).setParticlesSpawnEnabled(false);
			}
			// When this check fails the chain stops here, because the previous timer was already
			// unregistered at the top.
			if(!mInFinishState && !mMain.getLevelManager().isLevelRejected() && !mIsInTunnel) {
				// Direction codes: 1 = moving right, 2 = moving left, 3 = moving down, 4 = moving up
				if(mDirection == 1) {
					moveTrainFromLeft();
				}
				if(mDirection == 2) {
					moveTrainFromRight();
				}
				if(mDirection == 3) {
					moveTrainFromTop();
				}
				if(mDirection == 4) {
					moveTrainFromBottom();
				}
			}
		}
	}

	/**
	 * Waits 1.5 s, then turns the signal under the head green and restarts every bogie. The head
	 * calls this from moveTrain once it has stopped, so mTRow and mTColumn here are the head's
	 * cell.
	 */
	void registerTimeHandler() {
		registerUpdateHandler(mSignalTimerHandler = new TimerHandler(1.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
            	// The signal tile is the head's current cell. The flag was set as the head set out
            	// for that tile, and the head stopped only after finishing the move onto it.
            	LandTile landTile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn];
            	// Switches the signal off and shows sprite frame 0. A tile without a signal or
            	// without a signal sprite is left untouched.
            	if(landTile != null && landTile instanceof Track && ((Track)landTile).isTrafficSignal() && ((Track)landTile).mTrafficSignalSprite != null) {
            		((Track)landTile).setSignalRed(false);
            		((Track)landTile).mTrafficSignalSprite.setCurrentTileIndex(0);
            	}
            	// Index 0 is the head, so its flag is cleared first, and every later moveTrain in
            	// the loop sees the head running and starts its own move. Walking the array in the
            	// other order would leave every bogie but the head standing.
            	for(int i=0; i<mTrain.getBoggies().length; i++) {
        			mTrain.getBoggies()[i].isStoppedBySignal = false;
        			mTrain.getBoggies()[i].moveTrain();
        			// Removes the 1.5 s wait from the entity so it does not stay registered.
        			unregisterUpdateHandler(mSignalTimerHandler);
        		}
        
            }
		}));
	}
	/**
	 * Whistles and re-aims the head's smoke on every other call, using isSmokeShowing as a toggle.
	 * The calls in between change nothing, so the emitter keeps its last centre and velocity.
	 * Spawning is turned off only by moveTrain in finish state.
	 */
	void playSmokeAnimation() {
		isSmokeShowing = !isSmokeShowing;
		if(!isSmokeShowing) {
			mMain.getSoundManagerCE().playTrainWhistleSound();
			// Emitter centre: local point (36, 26) on the sprite converted to scene coordinates,
			// so it follows the sprite's position and rotation, then shifted 5 px up and 5 px
			// left.
			float[] coordinate = this.convertLocalToSceneCoordinates(36, 26);
			((CircleParticleEmitter)(mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).getParticleEmitter())).setCenter(coordinate[0] - 5, coordinate[1] - 5);
			// Velocity points against travel so the smoke trails behind: moving right (1) gives x
			// velocity -80, left (2) +80, down (3) y velocity -80, up (4) +80. The old initializer
			// is removed first so only one velocity from this bogie stays on the system.
			if(mDirection == 1) {
				if(velocityInitializer != null)
					mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).removeParticleInitializer(velocityInitializer);
				velocityInitializer = new VelocityInitializer(-80, -80, 0, 0);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).addParticleInitializer(velocityInitializer);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).setParticlesSpawnEnabled(true);
			}
			if (mDirection == 2) {
				if(velocityInitializer != null)
					mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).removeParticleInitializer(velocityInitializer);
				velocityInitializer = new VelocityInitializer(80, 80, 0, 0);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).addParticleInitializer(velocityInitializer);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).setParticlesSpawnEnabled(true);
			}
			if (mDirection == 3) {
				if(velocityInitializer != null)
					mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).removeParticleInitializer(velocityInitializer);
				velocityInitializer = new VelocityInitializer(0, 0, -80, -80);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).addParticleInitializer(velocityInitializer);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).setParticlesSpawnEnabled(true);
			}
			if (mDirection == 4) {
				if(velocityInitializer != null)
					mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).removeParticleInitializer(velocityInitializer);
				velocityInitializer = new VelocityInitializer(0, 0, 80, 80);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).addParticleInitializer(velocityInitializer);
				mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain).setParticlesSpawnEnabled(true);
			}
		}
	}
	/**
	 * Runs at the start of every straight move. It re-spaces this bogie behind the one ahead when
	 * both share a direction and the one ahead has not finished. The gap is one sprite width minus
	 * a 5 px overlap, and the width is used on both axes. The head (ID 0) has nothing ahead and is
	 * left as is.
	 */
	private void setBogiesPositions() {
		if(mID != 0) {
			Bogie bogie1 = mTrain.mBoggies[mID - 1];
			Bogie bogie2 = mTrain.mBoggies[mID];
			// Moving up, the follower sits below the leader, with x kept. For example, a leader at
			// y 200 with width 30 puts the follower at 200 + 30 - 5 = 225.
			if(bogie1.getDirection() == 4 && bogie2.getDirection() == 4 && !bogie1.isInFinishState()) {
				float y1 = bogie1.getY()+bogie1.getWidth();
				bogie2.setPosition(bogie2.getX(), y1 - 5);
			}
			// Moving down, the follower sits above, at the leader's y minus the width plus 5.
			if(bogie1.getDirection() == 3 && bogie2.getDirection() == 3 && !bogie1.isInFinishState()) {
				float y1 = bogie1.getY() - bogie1.getWidth();
				bogie2.setPosition(bogie2.getX(), y1 + 5);
			}
			// Moving right, the follower sits to the left of the leader; moving left, to its
			// right.
			if(bogie1.getDirection() == 1 && bogie2.getDirection() == 1 && !bogie1.isInFinishState()) {
				float x1 = bogie1.getX()-bogie1.getWidth();
				bogie2.setPosition(x1 + 5, bogie2.getY());
			}
			if(bogie1.getDirection() == 2 && bogie2.getDirection() == 2 && !bogie1.isInFinishState()) {
				float x1 = bogie1.getX()+bogie1.getWidth();
				bogie2.setPosition(x1 - 5 , bogie2.getY());
			}
		}
	}

	/**
	 * Handles moving down (direction 3) into the tile below, which is entered through its top
	 * side. A track there is flagged for this bogie's arrival, then the exit is read from the
	 * selected path. If that path leads nowhere, the other of paths 0 and 1 is tried, and if both
	 * fail the level fails.
	 */
	private void moveTrainFromTop() {
		// Row 5 is the last row these edge checks allow, so moving down from it leaves the board
		// and fails the level.
		if(mTRow == 5)
            mMain.getLevelManager().levelFail(isPirateTrain);
		else
		{
			// mLandTiles is indexed [row][column], unlike the TMX lookups, which take the column
			// first.
			LandTile landTile = mMain.getLevelManager().mLandTiles[mTRow+1][mTColumn];
	        if(landTile != null && landTile instanceof Track)
	        {
	        	// For non-pirate bogies, locks path changes on the tile being entered; nothing in
	        	// this class unlocks it.
	        	if(!isPirateTrain)
	        		((Track)landTile).setAbleToChangePath(false);
	        	// These flags are set before the move but only take effect in the next moveTrain,
	        	// after the bogie has moved onto the tile.
	        	if(((Track)landTile).isFinishingPoint() && !isPirateTrain) {
	        		mInFinishState = true;
	        	}
	        	if(((Track)landTile).isTunnel()) {
	        		mIsInTunnel = true;
	        	}
	        	// The stop flag is set only when the tile has a traffic signal and that signal is
	        	// red.
	        	if(((Track)landTile).isSignalRed() && ((Track)landTile).isTrafficSignal()) {
	        		isStoppedBySignal = true;
	        	}
	        	// Each bogie entering the mountain tile calls decreaseTrainSpeed. A three-bogie
	        	// train therefore calls it three times on that tile.
	        	if(((Track)landTile).isMountainTrack()) {
	        		isOnMountain = true;
	        		mTrain.decreaseTrainSpeed();
	        	}
	        	
	        	// getTop gives the exit for a train entering through the top: BOTTOM means
	        	// straight on, LEFT or RIGHT means a turn. Any other value, including NULL, falls
	        	// through to the other path.
	        	Path path = ((Track)landTile).getPath(((Track)landTile).getSelectedPath());
	        	if(path.getTop() != TGBPaths.Directions.NULL && path.getTop() == TGBPaths.Directions.LEFT) {
	        		moveTrainTopToLeft();
	        	}
	        	else if(path.getTop() != TGBPaths.Directions.NULL && path.getTop() == TGBPaths.Directions.BOTTOM) {
	        		moveTrainTopToBottom();
	        	}
	        	else if(path.getTop() != TGBPaths.Directions.NULL && path.getTop() == TGBPaths.Directions.RIGHT) {
	        		moveTrainTopToRight();
	        	}
	        	else {
	        		// Fallback for two-path tiles: when the selected path has no exit from this
	        		// side, the train takes the other path instead of failing. For example, if
	        		// selected path 1 joins left and right and path 0 joins top and bottom, a
	        		// train from above goes straight down via path 0.
	        		if(((Track)landTile).getSelectedPath() == 0)
	        			path = ((Track)landTile).getPath(1);
	        		else
	        			path = ((Track)landTile).getPath(0);
	        		// A null other path, or one with no usable exit from this side, fails the
	        		// level.
	        		if(path != null) {
	        			if(path.getTop() != TGBPaths.Directions.NULL && path.getTop() == TGBPaths.Directions.LEFT) {
	    	        		moveTrainTopToLeft();
	    	        	}
	    	        	else if(path.getTop() != TGBPaths.Directions.NULL && path.getTop() == TGBPaths.Directions.BOTTOM) {
	    	        		moveTrainTopToBottom();
	    	        	}
	    	        	else if(path.getTop() != TGBPaths.Directions.NULL && path.getTop() == TGBPaths.Directions.RIGHT) {
	    	        		moveTrainTopToRight();
	    	        	}
	    	        	else {
	    	        		mMain.getLevelManager().levelFail(isPirateTrain);
	    	        	}
	        		}
	        		else
	        			mMain.getLevelManager().levelFail(isPirateTrain);
	        	}
	        }
	        else
	        	mMain.getLevelManager().levelFail(isPirateTrain);
		}
	}

	/**
	 * Curve from moving down to moving right. It ends at rotation 90, direction 1, with a
	 * shortened horizontal run pending; y is the top edge of the tile below.
	 */
	private void moveTrainTopToRight() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow + 1).getTileY()+mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		// A vertical entry run shortened by an earlier turn selects the 76-tick curve: 20 straight
		// ticks, then 56 that also shift x, with rotation changing on all 76. A full run uses 100
		// ticks: 30 straight without rotating, then 70 that shift and rotate.
		if(mRunLengthY < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2, getY() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME); 
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
	            	} else {
	            		setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME);
	            	}
	            	// On the final tick the exact rotation and y replace the summed per-tick
	            	// steps, the lower row becomes the bogie's cell, and the next step begins. x
	            	// is left where the steps put it.
	            	if(count == 76) {
	            		setRotation(90);
        				setPosition(getX(), y);
        				mTRow++;
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mDirection = 1;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
    	   // In the full-length variant, rotation only begins with the curve part after tick 30.
    	   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME, getY() + TGBConstants.TRAIN_DISTANCE_1_TIME); 
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE2);
	            	} else {
            			setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	if(count == 100) {
        				setPosition(getX(), y);
        				mTRow++;
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mDirection = 1;
	        			moveTrain();
	            	}
	            }
			}));
    	} 
	}

	/**
	 * Straight move down. It ends by restoring mRunLengthY to a full 74.
	 */
	private void moveTrainTopToBottom() {
		// Spacing is corrected before the timer starts, so every tick steps from the corrected
		// position.
		setBogiesPositions();
		count = 0;
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow + 1).getTileY()+mMain.getBoardManager().getTMXLayer().getY();
		// A shortened run takes 76 steps of TRAIN_DISTANCE_1_OF_3_TIME; a full run takes 100 steps
		// of TRAIN_DISTANCE_1_TIME. Both branches of each callback apply the same step.
		if(mRunLengthY < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME); 
	            	}
	            	else {
	            		setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME);
	            	}
	            	// Snaps y to the top edge of the target tile, so the next move starts from the
	            	// exact edge rather than from the summed steps.
	            	if(count == 76) {
        				setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
        				mRunLengthY = TGBConstants.TILE_WIDTH;
        				mTRow++;
        				moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
		    			setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	else {
	            		setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	if(count == 100) {
        				setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
        				mRunLengthY = TGBConstants.TILE_WIDTH;
        				mTRow++;
        				moveTrain();
	            	}
	            }
			}));
		} 
	}

	/**
	 * Curve from moving down to moving left, mirroring the turn to the right: x decreases and
	 * rotation increases. It ends at rotation -90 with direction 2.
	 */
	private void moveTrainTopToLeft() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow + 1).getTileY()+mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		if(mRunLengthY < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2, getY() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME);
	            	}
	            	if(count == 76) {
        				setPosition(getX(), y);
        				// Rotations used at the end of moves: 90 for moving right, -90 for left,
        				// 180 for down, 0 for up.
        				setRotation(-90);
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mTRow++;
        				mDirection = 2;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME, getY() + TGBConstants.TRAIN_DISTANCE_1_TIME); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE2);
	            	}
	            	else {
            			setPosition(getX(), getY() + TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	if(count == 100) {
        				setRotation(-90);
        				setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mTRow++;
        				mDirection = 2;
	        			moveTrain();
	            	}
	            }
			}));
		} 
	}

	/**
	 * Handles moving up (direction 4) into the tile above, read through that tile's bottom side.
	 * Otherwise it follows the same steps and fallback as moveTrainFromTop.
	 */
	private void moveTrainFromBottom() {
		// Row 0 is the top row, so moving up from it fails the level.
		if(mTRow == 0)
            mMain.getLevelManager().levelFail(isPirateTrain);
		else
		{
	        LandTile landTile = mMain.getLevelManager().mLandTiles[mTRow-1][mTColumn];
	        if(landTile != null && landTile instanceof Track)
	        {
	        	if(!isPirateTrain)
	        		((Track)landTile).setAbleToChangePath(false);
	        	if(((Track)landTile).isFinishingPoint() && !isPirateTrain) {
	        		mInFinishState = true;
	        	}
	        	if(((Track)landTile).isTunnel()) {
	        		mIsInTunnel = true;
	        	}
	        	if(((Track)landTile).isSignalRed() && ((Track)landTile).isTrafficSignal()) {
	        		TGBLog.i("isStoppedBySignal");
	        		isStoppedBySignal = true;
	        	}
	        	if(((Track)landTile).isMountainTrack()) {
	        		isOnMountain = true;
	        		mTrain.decreaseTrainSpeed();
	        	}
	        	
	        	// getBottom gives the exit for a train entering from below: TOP means straight on.
	        	Path path = ((Track)landTile).getPath(((Track)landTile).getSelectedPath());
	        	if(path.getBottom() != TGBPaths.Directions.NULL && path.getBottom() == TGBPaths.Directions.LEFT) {
	        		moveTrainBottomToLeft();
	        	}
	        	else if(path.getBottom() != TGBPaths.Directions.NULL && path.getBottom() == TGBPaths.Directions.TOP) {
	        		moveTrainBottomToTop();
	        	}
	        	else if(path.getBottom() != TGBPaths.Directions.NULL && path.getBottom() == TGBPaths.Directions.RIGHT) {
	        		moveTrainBottomToRight();
	        	}
	        	else {
	        		// When the selected path has no exit from the bottom, the other of paths 0 and
	        		// 1 is tried.
	        		if(((Track)landTile).getSelectedPath() == 0)
	        			path = ((Track)landTile).getPath(1);
	        		else
	        			path = ((Track)landTile).getPath(0);
	        		if(path != null) {
	        			if(path.getBottom() != TGBPaths.Directions.NULL && path.getBottom() == TGBPaths.Directions.LEFT) {
	    	        		moveTrainBottomToLeft();
	    	        	}
	    	        	else if(path.getBottom() != TGBPaths.Directions.NULL && path.getBottom() == TGBPaths.Directions.TOP) {
	    	        		moveTrainBottomToTop();
	    	        	}
	    	        	else if(path.getBottom() != TGBPaths.Directions.NULL && path.getBottom() == TGBPaths.Directions.RIGHT) {
	    	        		moveTrainBottomToRight();
	    	        	}
	    	        	else {
	    	        		mMain.getLevelManager().levelFail(isPirateTrain);
	    	        	}
	        		}
	        		else
	        			mMain.getLevelManager().levelFail(isPirateTrain);
	        	}
	        }
	        else
	        	mMain.getLevelManager().levelFail(isPirateTrain);
		}
	}

	/**
	 * Curve from moving up to moving right. It uses the same tick counts and step sizes as the
	 * curve from moving down to moving right, mirrored.
	 */
	private void moveTrainBottomToRight() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow - 1).getTileY()+mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		// The entry axis is vertical, so mRunLengthY picks between the 76-tick and 100-tick
		// variants.
		if(mRunLengthY < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2, getY() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME);
	            	}
	            	if(count == 76) {
	            		setRotation(90);
	            		setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mTRow--;
        				mDirection = 1;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
		    			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME, getY() - TGBConstants.TRAIN_DISTANCE_1_TIME); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE2);
	            	}
	            	else {
            			setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	if(count == 100) {
	        			setPosition(getX(), y);
	        			setRotation(90);
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mTRow--;
        				mDirection = 1;
	        			moveTrain();
	            	}
	            }
			}));
		}
	}

	/**
	 * Straight move up. It restores mRunLengthY to 74.
	 */
	private void moveTrainBottomToTop() {
		// Straight up: spacing behind the bogie ahead is corrected before the timer starts.
		setBogiesPositions();
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow - 1).getTileY()+mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		if(mRunLengthY < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME); 
	            	}
	            	else {
	            		setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME);
	            	}
	            	if(count == 76) {
        				// Here mTRow is decremented before the snap, unlike the downward move. y
        				// was captured when the move began, so the order does not change the
        				// result.
        				mTRow--;
        				setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
        				mRunLengthY = TGBConstants.TILE_WIDTH;
        				moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
		    			setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_TIME); 
	            	}
	            	else {
	            		setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	if(count == 100) {
	        			mTRow--;
	        			setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
        				mRunLengthY = TGBConstants.TILE_WIDTH;
        				moveTrain();
	            	}
	            }
			}));
		} 
	}

	/**
	 * Curve from moving up to moving left. y decreases and rotation decreases toward -90; it ends
	 * with direction 2 and a shortened horizontal run.
	 */
	private void moveTrainBottomToLeft() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow - 1).getTileY()+mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		if(mRunLengthY < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2, getY() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME); 
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME);
	            	}
	            	if(count == 76) {
	            		setRotation(-90);
        				setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mTRow--;
        				mDirection = 2;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME, getY() - TGBConstants.TRAIN_DISTANCE_1_TIME);
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE2);
	            	}
	            	else {
            			setPosition(getX(), getY() - TGBConstants.TRAIN_DISTANCE_1_TIME);
	            	}
	            	if(count == 100) {
        				setRotation(-90);
        				setPosition(getX(), y);
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mRunLengthX = mRunLengthAfterTurn;
        				mTRow--;	
        				mDirection = 2;
	        			moveTrain();
	            	}
	            }
			}));
		} 
	}

	/**
	 * Handles moving left (direction 2) into the tile on the left, entered through that tile's
	 * right side. getRight() == LEFT means straight on.
	 */
	private void moveTrainFromRight() {
		// Column 0 is the left edge, so moving left from it fails the level.
		if(mTColumn == 0)
            mMain.getLevelManager().levelFail(isPirateTrain);
		else
		{
	        LandTile landTile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn-1];
	        if(landTile != null && landTile instanceof Track)
	        {
	        	if(!isPirateTrain)
	        		((Track)landTile).setAbleToChangePath(false);
	        	if(((Track)landTile).isFinishingPoint() && !isPirateTrain) {
	        		mInFinishState = true;
	        	}
	        	if(((Track)landTile).isTunnel()) {
	        		mIsInTunnel = true;
	        	}
	        	if(((Track)landTile).isSignalRed() && ((Track)landTile).isTrafficSignal()) {
	        		TGBLog.i("isStoppedBySignal");
	        		isStoppedBySignal = true;
	        	}
	        	if(((Track)landTile).isMountainTrack()) {
	        		isOnMountain = true;
	        		mTrain.decreaseTrainSpeed();
	        	}
	        	
	        	// The exit is read from the selected path first, with the same fallback to the
	        	// other path as the vertical cases.
	        	Path path = ((Track)landTile).getPath(((Track)landTile).getSelectedPath());
	        	if(path.getRight() != TGBPaths.Directions.NULL && path.getRight() == TGBPaths.Directions.LEFT) {
	        		moveTrainRightToLeft();
	        	}
	        	else if(path.getRight() != TGBPaths.Directions.NULL && path.getRight() == TGBPaths.Directions.TOP) {
	        		moveTrainRightToTop();
	        	}
	        	else if(path.getRight() != TGBPaths.Directions.NULL && path.getRight() == TGBPaths.Directions.BOTTOM) {
	        		moveTrainRightToBottom();
	        	}
	        	else {
	        		if(((Track)landTile).getSelectedPath() == 0)
	        			path = ((Track)landTile).getPath(1);
	        		else
	        			path = ((Track)landTile).getPath(0);
	        		if(path != null) {
	        			if(path.getRight() != TGBPaths.Directions.NULL && path.getRight() == TGBPaths.Directions.LEFT) {
	    	        		moveTrainRightToLeft();
	    	        	}
	    	        	else if(path.getRight() != TGBPaths.Directions.NULL && path.getRight() == TGBPaths.Directions.TOP) {
	    	        		moveTrainRightToTop();
	    	        	}
	    	        	else if(path.getRight() != TGBPaths.Directions.NULL && path.getRight() == TGBPaths.Directions.BOTTOM) {
	    	        		moveTrainRightToBottom();
	    	        	}
	    	        	else {
	    	        		mMain.getLevelManager().levelFail(isPirateTrain);
	    	        	}
	        		}
	        		else
	        			mMain.getLevelManager().levelFail(isPirateTrain);
	        	}
	        }
	        else
	        	mMain.getLevelManager().levelFail(isPirateTrain);
		}
	}

	/**
	 * Curve from moving left to moving down. The entry axis is x, so mRunLengthX picks the variant. It
	 * ends at rotation 180, direction 3, with a 50 px vertical run pending.
	 */
	private void moveTrainRightToBottom() {
		// x is the left edge of the target tile. The horizontal axis is snapped to it at the end,
		// and y is left as stepped.
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn - 1,mTRow).getTileX()+mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		if(mRunLengthX < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2); 
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	if(count == 76) {
	            		setRotation(180);
	    				// The final snap and the 50 px run put the next downward move on the
	    				// 76-tick variant.
	    				setPosition(x, getY());
		   				mRunLengthY = mRunLengthAfterTurn;
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mTColumn--;
        				mDirection = 3;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
				registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
		            @Override
		            public void onTimePassed(final TimerHandler pTimerHandler) {
		            	count++;
		            	if(count > 30) {
		            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_TIME, getY() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME); 
			    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE2);
		            	}
		            	else {
	            			setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
		            	}
		            	if(count == 100) {
	        				setRotation(180);
	        				setPosition(x, getY());
		    				mRunLengthY = mRunLengthAfterTurn;
		            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
	        				mTColumn--;
	        				mDirection = 3;
		        			moveTrain();
		            	}
		            }
				}));
		}
	}

	/**
	 * Curve from moving left to moving up. It ends at rotation 0, direction 4, with mRunLengthY set to
	 * 50.
	 */
	private void moveTrainRightToTop() {
		// x is the left edge of the tile on the left; the turn snaps only this axis.
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn -1, mTRow).getTileX()+mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		if(mRunLengthX < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	if(count == 76) {
	            		setRotation(0);
        				setPosition(x, getY());
	            		mRunLengthY = mRunLengthAfterTurn;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mTColumn--;
        				mDirection = 4;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_TIME, getY() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE2);
	            	}
	            	else {
            			setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
	            	}
	            	if(count == 100) {
        				setRotation(0);
        				setPosition(x, getY());
		    			mRunLengthY = mRunLengthAfterTurn;
	            		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
        				mTColumn--;
        				mDirection = 4;
	        			moveTrain();
	            	}
	            }
			}));
		} 
		
	}

	/**
	 * Straight move left. It restores mRunLengthX to 74.
	 */
	private void moveTrainRightToLeft() {
		// Straight left, using the same 76 or 100 ticks as the other straights and snapping x to
		// the target tile's left edge.
		setBogiesPositions();
		count = 0;
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn - 1,mTRow).getTileX()+mMain.getBoardManager().getTMXLayer().getX();
		if(mRunLengthX < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY()); 
	            	}
	            	else {
	            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	if(count == 76) {
	    				setPosition(x, getY());
	            		mRunLengthX = TGBConstants.TILE_WIDTH;
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
        				mTColumn--;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
				registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
		            @Override
		            public void onTimePassed(final TimerHandler pTimerHandler) {
		            	count++;
		            	if(count > 30) {
	        				setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_TIME, getY()); 
		            	}
		            	else {
		            		setPosition(getX() - TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
		            	}
		            	if(count == 100) {
		    				setPosition(x, getY());
		            		mRunLengthX = TGBConstants.TILE_WIDTH;
	        				mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
	        				mTColumn--;
		        			moveTrain();
		            	}
		            }
			}));
		} 
	}

	/**
	 * Handles moving right (direction 1) into the tile on the right, read through that tile's left
	 * side; a left exit of RIGHT means straight on. Unlike the other three handlers, it is
	 * package-visible.
	 */
	void moveTrainFromLeft() {
		// Column 7 is the right edge these checks allow, so moving right from it fails the level.
		if(mTColumn == 7)
			mMain.getLevelManager().levelFail(isPirateTrain);
		else
		{
			LandTile landTile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn+1];
	        if(landTile != null && landTile instanceof Track)
	        {
	        	if(!isPirateTrain)
	        		((Track)landTile).setAbleToChangePath(false);
	        	if(((Track)landTile).isFinishingPoint() && !isPirateTrain) {
	        		mInFinishState = true;
	        	}
	        	if(((Track)landTile).isTunnel()) {
	        		mIsInTunnel = true;
	        	}
	        	if(((Track)landTile).isSignalRed() && ((Track)landTile).isTrafficSignal()) {
	        		TGBLog.i("isStoppedBySignal");
	        		isStoppedBySignal = true;
	        	}
	        	if(((Track)landTile).isMountainTrack()) {
	        		isOnMountain = true;
	        		mTrain.decreaseTrainSpeed();
	        	}
	        	// The selected path is tried first; if it has no exit from the left side, the code
	        	// falls back to the other of paths 0 and 1.
	        	Path path = ((Track)landTile).getPath(((Track)landTile).getSelectedPath());
	        	if(path.getLeft() != TGBPaths.Directions.NULL && path.getLeft() == TGBPaths.Directions.RIGHT) {
	        		moveTrainLeftToRight();
	        	}
	        	else if(path.getLeft() != TGBPaths.Directions.NULL && path.getLeft() == TGBPaths.Directions.TOP) {
	        		moveTrainLeftToTop();
	        	}
	        	else if(path.getLeft() != TGBPaths.Directions.NULL && path.getLeft() == TGBPaths.Directions.BOTTOM) {
	        		moveTrainLeftToBottom();
	        	}
	        	else {
	        		if(((Track)landTile).getSelectedPath() == 0)
	        			path = ((Track)landTile).getPath(1);
	        		else
	        			path = ((Track)landTile).getPath(0);
	        		if(path != null) {
	        			if(path.getLeft() != TGBPaths.Directions.NULL && path.getLeft() == TGBPaths.Directions.RIGHT) {
	    	        		moveTrainLeftToRight();
	    	        	}
	    	        	else if(path.getLeft() != TGBPaths.Directions.NULL && path.getLeft() == TGBPaths.Directions.TOP) {
	    	        		moveTrainLeftToTop();
	    	        	}
	    	        	else if(path.getLeft() != TGBPaths.Directions.NULL && path.getLeft() == TGBPaths.Directions.BOTTOM) {
	    	        		moveTrainLeftToBottom();
	    	        	}
	    	        	else {
	    	        		mMain.getLevelManager().levelFail(isPirateTrain);
	    	        	}
	        		}
	        		else
	        			mMain.getLevelManager().levelFail(isPirateTrain);
	        	}
	        }
	        else
	        	mMain.getLevelManager().levelFail(isPirateTrain);
		}
	}

	/**
	 * Straight move right. It restores mRunLengthX to 74.
	 */
	private void moveTrainLeftToRight() {
		// Straight right, spacing first, then 76 or 100 ticks depending on mRunLengthX.
		setBogiesPositions();
		count = 0;
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn + 1,mTRow).getTileX()+mMain.getBoardManager().getTMXLayer().getX();
		if(mRunLengthX < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	else {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	// This short variant finishes without touching mT_Chage_Time_BY_Distance, so
	            	// it keeps the value the preceding turn set.
	            	if(count == 76) {
	    				setPosition(x, getY());
	            		mRunLengthX = TGBConstants.TILE_WIDTH;
	        			mTColumn++;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
		    			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
	            	}
	            	else {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
	            	}
	            	if(count == 100) {
	    				setPosition(x, getY());
	            		mRunLengthX = TGBConstants.TILE_WIDTH;
	            		mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
	        			mTColumn++;
	        			moveTrain();
	            	}
	            }
			}));
		} 
	}

	/**
	 * Curve from moving right to moving down. Rotation increases to 180 and it ends with direction
	 * 3 and a shortened vertical run pending.
	 */
	private void moveTrainLeftToBottom() {
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn + 1,mTRow).getTileX()+mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		if(mRunLengthX < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	if(count == 76) {
	            		// Snaps x to the left edge of the tile on the right; y keeps its stepped
	            		// value.
	            		setRotation(180);
        				setPosition(x, getY());
		           		mRunLengthY = mRunLengthAfterTurn;
		           		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
	        			mTColumn++;
	        			mDirection = 3;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_TIME, getY() + TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME); 
		    			setRotation(getRotation() + TGBConstants.TRAIN_ROTATION_VALUE2);
	            	}
	            	else {
            			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
	            	}
	            	if(count == 100) {
        				setRotation(180);
           				setPosition(x, getY());
		           		mRunLengthY = mRunLengthAfterTurn;
		           		mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
	        			mTColumn++;
	        			mDirection = 3;
	        			moveTrain();
	            	}
	            }
			}));
		} 
	}

	/**
	 * Curve from moving right to moving up. Rotation decreases to 0 and it ends with direction 4
	 * and a shortened vertical run.
	 */
	private void moveTrainLeftToTop() {
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn + 1,mTRow).getTileX()+mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		if(mRunLengthX < TGBConstants.TILE_WIDTH) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 20) {
	            		setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME2); 
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
	            	}
	            	else {
	            		setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE3);
            			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_OF_3_TIME, getY());
	            	}
	            	if(count == 76) {
	            		setRotation(0);
	    				setPosition(x, getY());
		    			mRunLengthY = mRunLengthAfterTurn;
		    			mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
	        			mTColumn++;
	        			mDirection = 4;
	        			moveTrain();
	            	}
	            }
			}));
		} else {
		   registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	count++;
	            	if(count > 30) {
		    			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_TIME, getY() - TGBConstants.TRAIN_DISTANCE_1_BY_3_TIME); 
		    			setRotation(getRotation() - TGBConstants.TRAIN_ROTATION_VALUE2);
	            	}
	            	else {
            			setPosition(getX() + TGBConstants.TRAIN_DISTANCE_1_TIME, getY());
	            	}
	            	if(count == 100) {
        				setRotation(0);
        				setPosition(x, getY());
		    			mRunLengthY = mRunLengthAfterTurn;
		    			mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
	        			mTColumn++;
	        			mDirection = 4;
	        			moveTrain();
	            	}
	            }
			}));
		} 
	}
	/**
	 * Reports the exit a train would take from the tile to the right of this bogie, reading the
	 * side chosen by pDirection. It tries the selected path, then the other of paths 0 and 1. It
	 * returns 0 in column 7, when that tile is not a track, or when neither path gives an exit. It
	 * only reads state: it flags no tile and starts no move.
	 */
	int getNextDirection(int pDirection) {
		int result = 0;
		if(mTColumn == 7)
			result = 0;
		else
		{
			// This is always the tile at column + 1, whatever pDirection is.
			LandTile landTile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn+1];
	        if(landTile != null && landTile instanceof Track)
	        {
	        	Path path = ((Track)landTile).getPath(((Track)landTile).getSelectedPath());
	        	int nextDirection = 0;
	        	// pDirection maps to the entry side the same way as in the move methods: 1 reads
	        	// the left side, 2 the right, 3 the top and 4 the bottom.
	        	if(pDirection == 1)
	        		nextDirection = path.getLeft();
	        	if(pDirection == 3)
	        		nextDirection = path.getTop();
	        	if(pDirection == 4)
	        		nextDirection = path.getBottom();
	        	if(pDirection == 2)
	        		nextDirection = path.getRight();
	        	// An exit found on the selected path is stored in result and returned at the end.
	        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.RIGHT) {
	        		result = TGBPaths.Directions.RIGHT;
	        	}
	        	else
	        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.LEFT) {
	        		result = TGBPaths.Directions.LEFT;
	        	}
	        	else
	        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.TOP) {
	        		result = TGBPaths.Directions.TOP;
	        	}
	        	else
	        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.BOTTOM) {
	        		result = TGBPaths.Directions.BOTTOM;
	        	}
	        	else {
	        		// In the fallback a match returns at once; no match leaves result at 0.
	        		if(((Track)landTile).getSelectedPath() == 0)
	        			path = ((Track)landTile).getPath(1);
	        		else
	        			path = ((Track)landTile).getPath(0);
	        		if(path != null) {
	   	        	if(pDirection == 1)
	        			nextDirection = path.getLeft();
	        		if(pDirection == 3)
	        			nextDirection = path.getTop();
	        		if(pDirection == 4)
	        			nextDirection = path.getBottom();
	        		if(pDirection == 2)
	        			nextDirection = path.getRight();
		        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.RIGHT) {
		        		return TGBPaths.Directions.RIGHT;
		        	}
		        	else
		        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.LEFT) {
		        		return TGBPaths.Directions.LEFT;
		        	}
		        	else
		        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.TOP) {
		        		return TGBPaths.Directions.TOP;
		        	}
		        	else
		        	if(nextDirection != TGBPaths.Directions.NULL && nextDirection == TGBPaths.Directions.BOTTOM) {
		        		return TGBPaths.Directions.BOTTOM;
		        	}
	        		}
	        	}
	        	
	        }
	    }
		
		// Still 0 unless the selected path gave an exit.
		return result;
	}

}
