/*
 * Checks the tables of TGBPaths: each path by id has consistent openings, P_NULL has no path, and
 * getNextRotatingPathId turns each rotating path through its cycle.
 */
package com.zenlenix.bg.tmt.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlenix.bg.tmt.constants.TGBPaths.Directions;
import com.zenlenix.bg.tmt.constants.TGBPaths.PathIDs;
import com.zenlenix.bg.tmt.objects.Path;

import org.junit.Test;

public class TGBPathsTest {

	/**
	 * Any side other than LEFT, RIGHT or TOP falls through to bottom, so callers pass only the
	 * four sides.
	 */
	private static int exit(Path path, int entrySide) {
		switch (entrySide) {
		case Directions.LEFT:
			return path.getLeft();
		case Directions.RIGHT:
			return path.getRight();
		case Directions.TOP:
			return path.getTop();
		default:
			return path.getBottom();
		}
	}

	@Test
	public void everyPathLeadsBackTheWayItCame() {
		// Walks the ids as one contiguous range, from P_S_TB to P_DC_LB_RT.
		for (int id = PathIDs.P_S_TB; id <= PathIDs.P_DC_LB_RT; id++) {
			Path path = TGBPaths.getPath(id);
			assertEquals(id, path.getId());
			for (int side = Directions.LEFT; side <= Directions.BOTTOM; side++) {
				int exit = exit(path, side);
				if (exit != Directions.NULL) {
					// A path must be reversible. If entering by side s leaves by e, entering by e
					// must leave by s. For example, P_C_RB sends right to bottom and bottom to
					// right.
					assertEquals("path " + id + " side " + side, side, exit(path, exit));
				}
			}
		}
		assertEquals(Directions.BOTTOM, TGBPaths.getPath(PathIDs.P_C_RB).getRight());
		assertEquals(Directions.RIGHT, TGBPaths.getPath(PathIDs.P_C_RB).getBottom());
		assertEquals(Directions.NULL, TGBPaths.getPath(PathIDs.P_C_RB).getLeft());
		assertNull(TGBPaths.getPath(PathIDs.P_NULL));
	}

	@Test
	public void rotatingTurnsEachPathClockwiseBackToItself() {
		// Each row is one rotation cycle; the modulo wraps the last id back to the first.
		int[][] turns = { { PathIDs.P_C_RB, PathIDs.P_C_LB, PathIDs.P_C_LT, PathIDs.P_C_RT },
				{ PathIDs.P_S_LR, PathIDs.P_S_TB }, { PathIDs.P_DC_LT_RB, PathIDs.P_DC_LB_RT } };
		for (int[] cycle : turns) {
			for (int i = 0; i < cycle.length; i++) {
				assertEquals(cycle[(i + 1) % cycle.length], TGBPaths.getNextRotatingPathId(cycle[i]));
			}
		}
		// A path that does not rotate returns -1.
		assertEquals(-1, TGBPaths.getNextRotatingPathId(PathIDs.P_S_LRBT));
	}
}
