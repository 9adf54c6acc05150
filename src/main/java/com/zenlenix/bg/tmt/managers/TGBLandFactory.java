/*
 * Builds a level from a CSV asset. readLevelFromFile reads the theme and then one tile record per
 * board cell. For each cell it asks the board manager's TMX layer for the matching map tile and
 * hands the record to getLandTile, which turns it into a Track or a Hurdle placed on that tile.
 * The board manager must have run init first, because both methods read its TMX layer. Cell values
 * pass through getInt and getBool, which accept either bare values or key=value pairs.
 */
package com.zenlenix.bg.tmt.managers;

import com.csvreader.CsvReader;
import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.constants.TGBPaths;
import com.zenlenix.bg.tmt.objects.Hurdle;
import com.zenlenix.bg.tmt.objects.LandTile;
import com.zenlenix.bg.tmt.objects.LevelDTO;
import com.zenlenix.bg.tmt.objects.Track;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.Charset;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;

public class TGBLandFactory {
	public TGBMainGameActivity mMain;

	public TGBLandFactory(TGBMainGameActivity pMain) {
		mMain = pMain;
	}

	/**
	 * This function reads the level data from files
	 * 
	 * @param pMain
	 * @param episodeNo
	 * @param levelNo
	 * @return
	 * @throws Exception
	 */
	public LevelDTO readLevelFromFile(TGBMainGameActivity pMain, int episodeNo,
			int levelNo) throws IOException, Exception {
		LevelDTO levelDTO = new LevelDTO();
		// The path is built from the numbers, e.g. episode 2, level 5 opens data/2/5.csv in the
		// assets; a missing file throws IOException before any reader exists.
		InputStream is = pMain.getAssets().open(
				"data/" + episodeNo + "/" + levelNo + ".csv");

		CsvReader csvReader = new CsvReader(is, Charset.defaultCharset());
		try {
			// The first record holds the theme in column 0 and the bogie count in column 1.
			csvReader.readRecord();
			String[] firstRow = csvReader.getValues();
			// An empty first cell means there is no level data, and the method returns null
			// instead of a LevelDTO.
			if (firstRow[0] != null && firstRow[0].length() >= 1) {
				int theme = getInt(firstRow[0]);
				int noOfBoggies = getInt(firstRow[1]);
				// The second record is read and skipped, so tile records start on the third.
				csvReader.readRecord();

				int[] dimensions = { TGBConstants.BOARD_ROWS, TGBConstants.BOARD_COLS };
				LandTile[][] landTiles = (LandTile[][]) Array.newInstance(
						LandTile.class, dimensions);
				// Reading each tile from file and creating tile when needed.
				for (int r = 0; r < TGBConstants.BOARD_ROWS; r++) {
					for (int c = 0; c < TGBConstants.BOARD_COLS; c++) {
						// Records are consumed in row-major order, one per cell, so the file must
						// list BOARD_ROWS times BOARD_COLS tile records in that order; column 1
						// carries the tile type.
						csvReader.readRecord();
						int tileType = getInt(csvReader.get(1));

						// getTMXTile takes the column first and then the row, hence (c, r).
						TMXTile tmxTile = pMain.getBoardManager().getTMXLayer()
								.getTMXTile(c, r);
						LandTile landTile = getLandTile(pMain, tmxTile, tileType,
								csvReader, noOfBoggies);
						// Cells whose type matches no case stay null, and attachLandTilesToScene
						// in TGBLevelManager skips them.
						landTiles[r][c] = landTile;
					}
				}
				levelDTO.setThemeType(theme);
				levelDTO.setLandTiles(landTiles);
			} else {
				TGBLog.e("Unable to read level data");
				levelDTO = null;
			}
		} finally {
			// The reader is closed even when parsing throws.
			csvReader.close();
		}

		return levelDTO;
	}

	/**
	 * This function create Tile depending on its type from the row of csv file
	 * 
	 * @param pTMXTile
	 * @return LandTile
	 */
	private LandTile getLandTile(TGBMainGameActivity pMain, TMXTile pTMXTile, int pTileType,
			CsvReader csvReader,int noOfBogies) throws IOException {
		LandTile landTile = null;
		// The scene position is the tile's offset inside the layer plus the layer's own position,
		// e.g. a tile at 64 in a layer at x 193 lands at 257.
		float x = pTMXTile.getTileX() + mMain.getBoardManager().getTMXLayer().getX();
		float y = pTMXTile.getTileY() + mMain.getBoardManager().getTMXLayer().getY();
		switch (pTileType) {
		case TGBPaths.TileTypes.TRACK:
			// A track takes columns 2 through 13 of the current record, in this order, as its
			// constructor arguments.
			landTile = new Track(pMain, pTMXTile, getInt(csvReader.get(2)),
					getInt(csvReader.get(3)), getInt(csvReader.get(4)),
					getBool(csvReader.get(5)), getBool(csvReader.get(6)),
					getInt(csvReader.get(7)), getInt(csvReader.get(8)),
					getInt(csvReader.get(9)), getBool(csvReader.get(10)),
					getInt(csvReader.get(11)), getBool(csvReader.get(12)),
					getBool(csvReader.get(13)));
			break;
		case TGBPaths.TileTypes.MOUNTAIN_1:
			landTile = new Hurdle(x, y, mMain.getTextureManager()
					.getTextureRegions(TGBPaths.TileTypes.MOUNTAIN_1));
			break;
		case TGBPaths.TileTypes.MOUNTAIN_2:
			landTile = new Hurdle(x, y, mMain.getTextureManager()
					.getTextureRegions(TGBPaths.TileTypes.MOUNTAIN_2));
			break;
		case TGBPaths.TileTypes.TREE_1:
			landTile = new Hurdle(x, y, mMain.getTextureManager()
					.getTextureRegions(TGBPaths.TileTypes.TREE_1));
			break;
		case TGBPaths.TileTypes.TREE_2:
			landTile = new Hurdle(x, y, mMain.getTextureManager()
					.getTextureRegions(TGBPaths.TileTypes.TREE_2));
			break;

		}
		return landTile;
	}

	/**
	 * This function takes a string like START=100 and returns 100
	 * 
	 * @param str
	 * @return
	 */
	private static int getInt(final String str) {
		if (str != null && !str.equalsIgnoreCase("")) {
			int i = 0;
			String[] strArr = str.split("=");
			try {
				// "START=100" splits into START and 100, giving 100; a bare "7" has no second
				// part, so this throws and the catch below parses "7" instead.
				i = Integer.parseInt(strArr[1]);
			} catch (Exception ex) { // There are some columns without " = "
										// single parameter
				try {
					i = Integer.parseInt(strArr[0]);
				} catch (Exception ex1) {
					// If neither part is a number, e.g. "abc", the error is logged and 0 is
					// returned.
					TGBLog.e("Unable to convert Int value from String " + str);
				}
			}
			return i;
		}
		return 0;
	}

	/**
	 * This function converts a string into "Bool" value
	 * 
	 * @param str
	 * @return
	 */
	private static boolean getBool(final String str) {
		if (str != null) {
			// Only the text true, in any letter case, gives true; "1", "yes" or an empty string
			// give false.
			return str.equalsIgnoreCase("True");
		}
		return false;
	}

}
