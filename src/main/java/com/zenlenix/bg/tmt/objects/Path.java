package com.zenlenix.bg.tmt.objects;

/**
 * One way through a tile. Each side holds, for a train entering the tile from that side, the side
 * it leaves by (TGBPaths.Directions), or 0 when the path has no opening there.
 */
public class Path {
	private int mId;
	private int mLeft;
	private int mRight;
	private int mTop;
	private int mBottom;

	public Path(int pId, int pLeft, int pRight, int pTop, int pBottom) {
		mId = pId;
		mLeft = pLeft;
		mRight = pRight;
		mTop = pTop;
		mBottom = pBottom;
	}

	public int getId() {
		return mId;
	}

	public int getLeft() {
		return mLeft;
	}

	public int getRight() {
		return mRight;
	}

	public int getTop() {
		return mTop;
	}

	public int getBottom() {
		return mBottom;
	}
}
