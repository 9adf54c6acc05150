/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.RectangularShape;

/** A layer of the map: an entity the size of the map holding its tiles. */
public class TMXLayer extends RectangularShape {
	private final String mName;
	private final TMXTile[][] mTMXTiles;

	public TMXLayer(final String pName, final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight, null);
		mName = pName;
		mTMXTiles = new TMXTile[pTileRows][pTileColumns];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				mTMXTiles[row][column] = new TMXTile(column, row, pTileWidth, pTileHeight);
			}
		}
	}

	public String getName() {
		return mName;
	}

	public TMXTile getTMXTile(final int pTileColumn, final int pTileRow) {
		return mTMXTiles[pTileRow][pTileColumn];
	}
}
