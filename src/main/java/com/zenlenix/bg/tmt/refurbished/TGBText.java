/*
 * Renders a text label anchored to one board tile, with a background sprite that follows the
 * label's visibility. The constructor places both from the tile's position plus the TMX layer
 * offset, and attaches the background to the training-text layer of the scene. setVisibleTGB(true)
 * fades both in. setVisibleTGB(false) slides both off the nearer horizontal screen edge and hides
 * each one when its slide finishes. The row and column are stored only for callers to read back.
 */
package com.zenlenix.bg.tmt.refurbished;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.managers.TGBScreenManager;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class TGBText extends Text {
	
	private float x;
	private float y;
	/**
	 * Background sprite sized to pad the text. It stays null until the constructor assigns it, so
	 * methods called before that point must check for null.
	 */
	private TGBSprite mBg;
	private int row;

	/**
	 * Returns the row passed to the constructor, unless setRow changed it later.
	 */
	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	private int column;

	/**
	 * Takes row and column as arguments but passes them to getTMXTile as (column, row), which is x
	 * then y.
	 */
	public TGBText(int row, int column, final TGBMainGameActivity pMain, final Font pFont, final String pText) {
		
		super(0, 0, pFont, pText);
		
		// Anchor x is the tile's left edge in layer space plus the layer's own x, shifted right by
		// TILE_WIDTH - 20. For example, tileX 64, layer x 10 and TILE_WIDTH 32 give 86.
		x=pMain.getBoardManager().getTMXLayer().getTMXTile(column, row).getTileX() + pMain.getBoardManager().getTMXLayer().getX()+ TGBConstants.TILE_WIDTH-20;
		
		// Anchor y sits 37 pixels above the tile's top edge in screen space.
		y=pMain.getBoardManager().getTMXLayer().getTMXTile(column, row).getTileY()+ pMain.getBoardManager().getTMXLayer().getY()-37;
		
		// Raises the background by a third of the texture's height so that the text, placed 10
		// pixels lower, falls inside it. Cloning the texture region gives this label's background
		// its own region.
		mBg = new TGBSprite(x, y -( pMain.getTextureManager().mTxt_bg.getHeight() / 3), 
				pMain.getTextureManager().mTxt_bg.clone());
		
		pMain.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT).attachChild(mBg);
		
		setPosition(x+20, y -10);
		// Adds 40 to the text width, so the background has 20 pixels of padding on each side of
		// the text placed at x + 20.
		mBg.setWidth(this.getWidth()+40);
		
		this.row = row;
		this.column = column;
	}

	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		// The null check covers calls made while the superclass constructor is still running,
		// before mBg is assigned.
		if (mBg != null)
		mBg.setVisible(value);
	}

	public void setVisibleTGB(final boolean value) {
		
		// When hiding, x = 400 divides the screen. A label right of it exits right and one left of
		// it exits left. At exactly 400 neither branch runs, so nothing moves or hides.
		if (!value) {
			if (getX() > 400)
				moveRight(value);
			if (getX() < 400)
				moveLeft(value);
		} else {
			
			// Showing calls super.setVisible only when the fade starts, which skips the override
			// that would also show the background at once. The background fades separately over
			// 2.5 s, so it finishes half a second after the text.
			registerEntityModifier(new AlphaModifier(2.0f, 0.0f, 1.0f,
					new IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

							TGBText.super.setVisible(value);
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
						
					}));
			
			mBg.registerEntityModifier(new AlphaModifier(2.5f, 0.0f, 1.0f,
					new IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
					mBg.setVisible(value);

				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}
			}));

		}

	}

	void moveRight(final boolean value) {
		
		// Duration is the remaining distance to the right screen edge divided by TXT_SPEED. For
		// example, x 500, CAMERA_WIDTH 800 and speed 100 give 3 s.
		float time = Math.abs((getX()) - TGBScreenManager.CAMERA_WIDTH) / TGBConstants.TXT_SPEED;
		
		registerEntityModifier(new MoveXModifier(time, getX(), TGBScreenManager.CAMERA_WIDTH,
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Visibility changes only after the slide completes, so the label stays
						// visible while it moves off-screen.
						TGBText.super.setVisible(value);
					}
				}));

		if (mBg != null) {
			mBg.registerEntityModifier(new MoveXModifier(time, getX(), TGBScreenManager.CAMERA_WIDTH,
					new IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mBg.setVisible(value);
						}
					}));
		}

	}

	void moveLeft(final boolean value) {
		
		// The target is -getWidth(), so the distance is x + width, the point where the right edge
		// reaches 0. For example, x 100, width 200 and speed 100 give 3 s.
		float time = Math.abs((getX()) + getWidth()) / TGBConstants.TXT_SPEED;
		
		registerEntityModifier(new MoveXModifier(time, getX(), -getWidth(),
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						TGBText.super.setVisible(value);
					}
				}));

		if (mBg != null) {
			mBg.registerEntityModifier(new MoveXModifier(time, getX(),
					-getWidth(), new IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mBg.setVisible(value);
						}
					}));
		}

	}
}
