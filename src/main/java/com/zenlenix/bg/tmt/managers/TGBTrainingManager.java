/*
 * Shows tutorial hint texts on the training-text layer for certain episode and level numbers.
 * initAndAttachTrainingEntities builds the hints for the current level, attaches each one hidden,
 * then reveals the first. The field index counts the hints revealed so far. showTrainingText,
 * called on tile taps, moves to the next hint only when the tap is on the current hint's tile and
 * the train has not started. hideTrainingText hides every hint without touching index.
 */
package com.zenlenix.bg.tmt.managers;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.refurbished.TGBSprite;
import com.zenlenix.bg.tmt.refurbished.TGBText;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.text.Text;

public class TGBTrainingManager {
	private TGBMainGameActivity mMain;
	public ArrayList<TGBText> mTrainingText;
	/**
	 * One past the last revealed hint, so index-1 is the hint currently showing.
	 */
	private int index=0;
	public TGBTrainingManager(TGBMainGameActivity pMain) {
		mMain = pMain;
		mTrainingText = new ArrayList<TGBText>();
	}
	
	
	public void initAndAttachTrainingEntities() {
		switch (mMain.getEpisodeNo()) {
		case 1:
			initTrainingTextEpisode1(mMain.getLevelNo());
			break;

		case 3:
			initTrainingTextEpisode3(mMain.getLevelNo());
			break;

		default:
			break;
		}
		// For episode 1 level 1 the list holds two hints, so index goes from 0 to 1 and the
		// TXT_RT_TRACK hint appears.
		if(index<mTrainingText.size()){
			mTrainingText.get(index).setVisible(true);
			index++;
		}
	}
	
	void initTrainingTextEpisode1(int levelNo) {
		// Only the counter is reset; mTrainingText is not cleared, so a second call appends to the
		// hints already there.
		index=0;
		switch (levelNo) {
		case 1:
			mTrainingText.add(new TGBText(4, 3, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_RT_TRACK));
			mTrainingText.add(new TGBText(1, 0, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_TAP_TO_START));
			break;
		
		case 2:
			mTrainingText.add(new TGBText(1, 2, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_RUSTY_TILE));
			
			break;
		case 3:
			// This hint stays out of mTrainingText. A background and text are attached straight to
			// the layer, and a 4-second timer on the text hides both, whatever showTrainingText or
			// hideTrainingText do.
			final TGBSprite mBg=new TGBSprite(110, 50, mMain.getTextureManager().mTxt_bg.clone());
			mMain.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT).attachChild(mBg);
			final Text txt=new Text(120, 65, mMain.getFontManager().mFont, TGBConstants.TXT_TRAIN_SLOW);
			txt.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					txt.setVisible(false);
					mBg.setVisible(false);
					
				}
			}
			));
			// The text sits 10 px right of the background (120 vs 110), and the +20 width leaves a
			// 10 px margin on each side.
			mBg.setWidth(txt.getWidth()+20);
			mMain.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT).attachChild(txt);
			break;

		case 7:
			mTrainingText.add(new TGBText(3, 2, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_PIRATE_TRAIN));
			break;
		case 12:
			mTrainingText.add(new TGBText(1, 3, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_TUNNELS));
			mTrainingText.add(new TGBText(5, 3, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_SIGNALS));
			break;
		
		default:
			
			break;
		}
		// Hints start hidden; showTrainingText reveals them one at a time in list order.
		for (int i = 0; i < mTrainingText.size(); i++) {
			mTrainingText.get(i).setVisible(false);
			mMain.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT).attachChild(mTrainingText.get(i));
		}
	}

	void initTrainingTextEpisode3(int levelNo) {
		index=0;
		switch (levelNo) {
		case 12:
			mTrainingText.add(new TGBText(4, 1, mMain, mMain.getFontManager().mFont, TGBConstants.TXT_SIGNALS));
			break;

		default:

			break;
		}
		for (int i = 0; i < mTrainingText.size(); i++) {
			mTrainingText.get(i).setVisible(false);
			mMain.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT).attachChild(mTrainingText.get(i));
		}
	}
public void showTrainingText(int row,int column){
	// With hints present, the tap must match the row and column stored in the current hint; index
	// is at least 1 here because initAndAttachTrainingEntities already revealed the first. With an
	// empty list this check is skipped.
	if(mTrainingText.size()>0 && (row!=mTrainingText.get(index-1).getRow() || column!=mTrainingText.get(index-1).getColumn()))
	return;
	// No hint advances once the player's train is running.
	if(mMain.getEntitiesManager().getTrain().isTrainStarted)
		return;
	if(index>0)
	mTrainingText.get(index-1).setVisibleTGB(false);
	if(index < mTrainingText.size()){
		mTrainingText.get(index).setVisibleTGB(true);
		index++;
	}
	
}
public void hideTrainingText(){
	for(int i=0;i<mTrainingText.size();i++)
	{
		if(mTrainingText.get(i).isVisible())
			mTrainingText.get(i).setVisibleTGB(false);
	}
}
}
