/*
 * Builds a train as an array of bogie sprites on the train layer, starts them one after another,
 * changes their speed together and moves them all through tunnels. startTrainRunning must run
 * first: it schedules each bogie's start and, for a non-pirate train, switches on speed toggling
 * once the last bogie starts. increaseTrainSpeed and decreaseTrainSpeed share the isOnMountain
 * flag, so only a change of state touches the bogies. handleTunnel places every bogie on the
 * matching tunnel tile and restarts them one by one.
 */
package com.zenlenix.bg.tmt.objects;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBUtil;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Train {

	protected TGBMainGameActivity mMain ;
	protected Bogie[] mBoggies ;
	protected int mStartingDirection;
	protected boolean isPirateTrain;
	public final int mNoOfBoggies;
	public boolean isTrainStarted=false;
	public boolean isOnMountain = false;
	public boolean isAbletoDecreaseSpeed = false;
	protected int mToggleSpeed;
	
	/**
	 * With fewer than one bogie this only logs an error and leaves mMain and mBoggies unset.
	 */
	public Train( TGBMainGameActivity pMain , int pRow , int pCol, int pNoOfBogies ,int pStartingDirection ,final boolean pIsPirateTrain) {
		this.isPirateTrain = pIsPirateTrain;
		isTrainStarted = false;
		mNoOfBoggies = pNoOfBogies;
		
		if( mNoOfBoggies < 1 ){
			TGBLog.e("Train Boggies Length should not be less than 1");
		}else{
			mMain = pMain;
			mStartingDirection = pStartingDirection;
			mBoggies = new Bogie[mNoOfBoggies];
			initTrain( pRow, pCol);
			mToggleSpeed = 0;
		}

	}

	/**
	 * Every bogie starts on the same tile and faces the starting direction. Only the engine is
	 * made visible here; startTrainRunning shows the others.
	 */
	public void initTrain(int pRow , int pCol){

		for (int i = 0; i < mNoOfBoggies; i++) {
			mBoggies[i] = new Bogie(pRow, pCol, mMain, i ,getBoggieTexture(i) , this , isPirateTrain);
			mMain.getScene().getChild(TGBConstants.LAYER_TRAIN).attachChild(mBoggies[i]);
			mBoggies[i].setRotation( TGBUtil.getRotationAngle(mStartingDirection));
		}
		mBoggies[0].setVisible(true);
	}
	
	public Bogie[] getBoggies(){
		return mBoggies;
	}

	/**
	 * Index 0 gets the engine texture. A pirate train uses one bogie texture for the rest, while a
	 * normal train alternates by parity: with four bogies it gets engine, Boggy_2, Boggy_1,
	 * Boggy_2. The shared region is cloned for each bogie.
	 */
	public TiledTextureRegion getBoggieTexture( final int pIndex ){
		return isPirateTrain ? pIndex == 0 ? mMain.getTextureManager().mP_Engine_TiledTextureRegion.clone() : mMain.getTextureManager().mP_Boggy_1_TiledTextureRegion.clone() : pIndex == 0 ? mMain.getTextureManager().mEngine_TiledTextureRegion.clone() : pIndex % 2 == 0 ? mMain.getTextureManager().mBoggy_1_TiledTextureRegion.clone() : mMain.getTextureManager().mBoggy_2_TiledTextureRegion.clone();
	}
	
	/**
	 * Does nothing until the last bogie has started. mToggleSpeed flips between 0 (fast) and 1
	 * (slow), and each call applies the speed it switches to.
	 */
	public void toggleTrainSpeed(){
		if( isAbletoDecreaseSpeed ){
			switch (mToggleSpeed) {
			case 0:
				
				mToggleSpeed = 1 ;
				for (int i = 0; i < mBoggies.length; i++) {
					mBoggies[i].setTrainSpeed(TGBConstants.TRAIN_SPEED_SLOW);
					// A bogie without a timer handler only gets the speed value.
					if( mBoggies[i].getTimerHandler() != null)
						mBoggies[i].getTimerHandler().setTimerSeconds(TGBConstants.TRAIN_SPEED_SLOW);
				}
				break;
			case 1:

				mToggleSpeed = 0 ;
				for (int i = 0; i < mBoggies.length; i++) {
					mBoggies[i].setTrainSpeed(TGBConstants.TRAIN_SPEED_FAST);
					if( mBoggies[i].getTimerHandler() != null)
						mBoggies[i].getTimerHandler().setTimerSeconds(TGBConstants.TRAIN_SPEED_FAST);
				}
				break;
			}
		}
	}

	/**
	 * Runs only while on a mountain, so repeated calls have no effect. Unlike decreaseTrainSpeed,
	 * it also clears each bogie's own mountain flag.
	 */
	public void increaseTrainSpeed(){
		if( isOnMountain ){
			isOnMountain = false;
			for (int i = 0; i < mBoggies.length; i++) {
				mBoggies[i].setTrainSpeed(TGBConstants.TRAIN_SPEED_FAST);
				mBoggies[i].setOnMountain(false);
				if( mBoggies[i].getTimerHandler() != null)
					mBoggies[i].getTimerHandler().setTimerSeconds(TGBConstants.TRAIN_SPEED_FAST);
			}
		}
	}

	public void decreaseTrainSpeed(){
		if( !isOnMountain ){
			isOnMountain = true;
			for (int i = 0; i < mBoggies.length; i++) {
				mBoggies[i].setTrainSpeed(TGBConstants.TRAIN_SPEED_SLOW);
				if( mBoggies[i].getTimerHandler() != null)
					mBoggies[i].getTimerHandler().setTimerSeconds(TGBConstants.TRAIN_SPEED_SLOW);
			}
		}
	}
	
	/**
	 * Guarded by isTrainStarted so the start delays are scheduled only once.
	 */
	public void startTrainRunning(){
		if( !isTrainStarted){
			
			mMain.showFail_Or_Complete_Dialog = true;
			isTrainStarted = true ;
			
			for (int i = 0; i < mBoggies.length ; i++) {
				final int index = i ;
			
				TGBLog.i("X : "+ i*1.0f);
				// Bogie i starts after i seconds, so a three-bogie train shows its bogies at 0, 1
				// and 2 seconds.
				mMain.getScene().registerEntityModifier( new DelayModifier(i*1.0f , new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
						// Comparing against the last bogie's ID means speed toggling is enabled
						// only when the final bogie starts, and never for a pirate train.
						if( mBoggies[index].getID() == mBoggies[ mBoggies.length-1 ].getID() && !isPirateTrain )
							isAbletoDecreaseSpeed = true ;
						
						mBoggies[index].setVisible(true);
						mBoggies[index].setDirection(mStartingDirection);
						mBoggies[index].moveTrain();
					}
				}));
			}
		}
	}
	
	void handleTunnel(int pRow , int pColumn){
	
		// These start at 0, so when no matching tunnel is found, the tile at 0,0 is used as the
		// exit.
		int row = 0,column = 0 ;
		
		// Look for the other tunnel tile sharing the entered tunnel's ID
		for (int r = 0; r < TGBConstants.BOARD_ROWS; r++) {
			for (int c = 0; c < TGBConstants.BOARD_COLS; c++) {
				
				if( mMain.getLevelManager().mLandTiles[r][c] != null ){
				
					if( mMain.getLevelManager().mLandTiles[r][c] instanceof Track ){
					
						if( ((Track)mMain.getLevelManager().mLandTiles[r][c]).isTunnel() ){
							if( pRow != r || pColumn != c ){

								// A tunnel pair is two tunnel tracks with the same ID. The entered
								// tile itself is skipped by the check above.
								if( ((Track)mMain.getLevelManager().mLandTiles[r][c]).getID() == ((Track)mMain.getLevelManager().mLandTiles[pRow][pColumn]).getID()){
									row = r;
									column = c;
									break;
								}
							}
						}
					}
				}
				
			}
		}
		
	
		TGBLog.i("R :"+pRow+" C : "+pColumn+" r : "+row+" c : "+column);
		
		final int r = row;
		final int c = column;
		
		final Track track = ((Track)mMain.getLevelManager().mLandTiles[r][c]);
		
		for (int i = 0; i < mBoggies.length; i++) {
			final int index = i ;
			
			mBoggies[index].setPosition(track.getX(), track.getY());
			mBoggies[index].setRotation(TGBUtil.getRotationAngle(getDirectionTunnel(track.startingDirection)));
			
			// Bogie i restarts after getTrainSpeed()*100*(i+1) seconds. For example, a speed of
			// 0.01 gives delays of 1, 2 and 3 seconds, which keeps the bogies spaced out behind
			// each other.
			mMain.getScene().registerEntityModifier( new DelayModifier(mBoggies[index].getTrainSpeed()*100*(i+1) , new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					mBoggies[index].setDirection(getDirectionTunnel(track.startingDirection));
					mBoggies[index].setTColumn(c);
					mBoggies[index].setIsInTunnel(false);
					mBoggies[index].setVisible(true);
					mBoggies[index].setTRow(r);
					mBoggies[index].moveTrain();
				}
			}));
		}
		
	}

	/**
	 * Swaps 1 with 2 and 3 with 4. Any other value, including 2, yields 1.
	 */
	int getDirectionTunnel(int direction){
		int newDirection = 1;
		switch (direction) {
		
		case 1:
			newDirection = 2;
			break;
		case 3:
			newDirection = 4;
			break;
		case 4:
			newDirection = 3;
			break;
		
		}
		
		return newDirection;
	}
	
}
