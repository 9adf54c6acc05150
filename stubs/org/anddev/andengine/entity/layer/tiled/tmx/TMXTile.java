/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.layer.tiled.tmx;

/** A cell of a layer; its position is its column and row times the tile size. */
public class TMXTile {
	private final int mTileColumn;
	private final int mTileRow;
	private final int mTileWidth;
	private final int mTileHeight;

	public TMXTile(final int pTileColumn, final int pTileRow, final int pTileWidth, final int pTileHeight) {
		mTileColumn = pTileColumn;
		mTileRow = pTileRow;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public int getTileColumn() {
		return mTileColumn;
	}

	public int getTileRow() {
		return mTileRow;
	}

	public int getTileX() {
		return mTileColumn * mTileWidth;
	}

	public int getTileY() {
		return mTileRow * mTileHeight;
	}
}
