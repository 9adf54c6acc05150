/*
 * Plain holder for one level's tile grid and integer theme type, storing and returning the array
 * reference as given.
 */
package com.zenlenix.bg.tmt.objects;

public class LevelDTO {
private LandTile[][] mLandTiles;
private int mThemeType;
public LandTile[][] getLandTiles() {
	return mLandTiles;
}
public void setLandTiles(LandTile[][] pLandTiles) {
	this.mLandTiles = pLandTiles;
}
public int getThemeType() {
	return mThemeType;
}
public void setThemeType(int mThemeType) {
	this.mThemeType = mThemeType;
}
}
