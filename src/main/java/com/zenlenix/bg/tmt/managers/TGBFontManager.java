package com.zenlenix.bg.tmt.managers;

import android.graphics.Color;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * <code>TGBFontManager</code> manages loading fonts for this activity.
 * 
 */

public class TGBFontManager {

	/**
	 * This is the main activity for fonts
	 */
	private TGBMainGameActivity mMain;

	/**
	 * texture atlas holding the font
	 */
	private BitmapTextureAtlas mFontTexture;

	/**
	 * a reference of font to be initliazed
	 */
	public Font mFont;

	/**
	 * Constructor for this class.
	 * 
	 * @param pMain
	 *            Assigns the activity to this activity so this object can get
	 *            access to all the functions and methods of the base class.
	 */
	public TGBFontManager(TGBMainGameActivity pMain) {
		mMain = pMain;
	}

	/**
	 * This function is called to initialize fonts
	 * @throws Exception 
	 * 
	 */
	public void initializeAndLoadFonts() throws Exception {
		// The base path must be set before createFromAsset, so that the font file name resolves
		// under fonts/.
		FontFactory
				.setAssetBasePath("fonts/");
		mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The glyphs of this size-18, antialiased black font are drawn into the 256x256 atlas
		// above.
		mFont = FontFactory.createFromAsset(mFontTexture, mMain,
				TGBConstants.FONT_NAME, 18, true, Color.BLACK);
		// Both the atlas and the font must be loaded into the engine's managers before mFont can
		// draw text.
		mMain.getEngine().getTextureManager().loadTexture(mFontTexture);
		mMain.getEngine().getFontManager().loadFont(mFont);	
	}
}
