/*
 * Builds and holds the game screen's entities: the background, the on-screen buttons, the smoke
 * and crash particle systems, and the player's train and pirate trains. initAndAttachEntities must
 * run after the scene and its layers exist. It attaches each entity to a layer chosen by index
 * from TGBConstants and registers the touch areas. checkCollision tests boggies for overlap. On a
 * hit it starts the fire particles and reports the failure to the level manager. reset restores
 * the button state and creates new smoke systems.
 */
package com.zenlenix.bg.tmt.managers;

import android.opengl.GLES20;
import android.view.View;
import android.widget.Toast;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.objects.Train;
import com.zenlenix.bg.tmt.refurbished.TGBSprite;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBUtil;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;
import com.zenlenix.bg.tmt.views.TGBPauseLevelFailDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class TBEntitiesManager {

	private TGBSprite  btnMenu , btnRePlay ,btnPlay ,btnPlay2,txtHTSolve;
	
	private Sprite gameBG , pauseBtnBG;
	
	private Train mTrain;
	
	/**
	 * One smoke system for the pirate side, returned by getSmokeParticleSystem(true). The player's
	 * system is returned for false.
	 */
	ParticleSystem mPirateTrainSmokeParticleSystem;
	
	private Rectangle loadingDialog;

	private TGBMainGameActivity mMain ;

	ParticleSystem mSmokeParticleSystem;
	
	private ArrayList<Train> mPiratesTrains; 
	
	public TBEntitiesManager(final TGBMainGameActivity pMain) {
		this.mMain = pMain;
		// The list starts empty, so the null checks on getPiratesTrains only matter if a caller
		// later sets null.
		setPiratesTrains(new ArrayList<Train>());
	}
	
	/** getters and setters. ** */
	
	public ArrayList<Train> getPiratesTrains() {
		return mPiratesTrains;
	}

	public Train getTrain() {
		return mTrain;
	}
	
	public void setTrain(Train mTrain) {
		this.mTrain = mTrain;
	}

	public TGBMainGameActivity getMain() {
		return mMain;
	}

	public  ParticleSystem getSmokeParticleSystem(boolean pirateTrain) {
		return !pirateTrain?mSmokeParticleSystem:mPirateTrainSmokeParticleSystem;
	}

	public void setSmokeParticleSystem(ParticleSystem mSmokeParticleSystem) {
		this.mSmokeParticleSystem = mSmokeParticleSystem;
	}
	
	public Rectangle getLoadingDialog() {
		return loadingDialog;
	}

	public Sprite getGameBG() {
		return gameBG;
	}

	public Sprite getPauseBtnBG() {
		return pauseBtnBG;
	}
	
	/**
	 * In this we will create all the objects(sprites and scenes) and Add to the scene and add the touch or update delegates to that objects.(if it have)   
	 */
	 	public void initAndAttachEntities() {
		//scene shud b load before
	 		
	 		adCloseButtonDisable();
		// The smoke systems are created and attached before the background and buttons. The
		// background is then forced to 800 by 480, whatever the texture's size.
		smokeParticleSystem();
		
		gameBG = new TGBSprite(0, 0,  mMain.getTextureManager().mGameBGTextureRegion);
		gameBG.setHeight(480f);
		gameBG.setWidth(800f);
		mMain.getScene().getChild(TGBConstants.LAYER_BACKGROUND).attachChild( gameBG);
	
		btnMenu = new TGBSprite(0, 0, mMain.getTextureManager().mBtn_Menu_TextureRegion){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on ACTION_DOWN, so one tap opens one dialog. Engine touch handling
				// does not run on Android's UI thread, and the dialog must be built there, hence
				// runOnUiThread.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
					mMain.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mMain.getSoundManagerCE().doOnPause();
							
							
							TGBPauseLevelFailDialog pauseDialog = new TGBPauseLevelFailDialog(mMain,true);
							pauseDialog.show();
						}
					});
					
					
					}
					
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		
		};



		btnRePlay= new TGBSprite(10, 105, mMain.getTextureManager().mBtn_Replay_TextureRegion){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						
						// Clears the dialog flag and stops the crash sound before reloading the
						// same episode and level. Any exception is only logged, and the current
						// level stays as it was.
						try {
							mMain.showFail_Or_Complete_Dialog = false;
							mMain.getSoundManagerCE().stopSound(TGBSoundManager.TRAIN_CRASH);
							mMain.getSoundManagerCE().doOnPause();
							mMain.loadNextLevel(mMain.getEpisodeNo(),mMain.getLevelNo());
						} catch (IOException e) {
							TGBLog.i("EX"+e.getMessage());
							e.printStackTrace();
						} catch (Exception e) {
							TGBLog.i("EX"+e.getMessage());
							e.printStackTrace();
						}
						
				
				}
				// Returns isVisible() instead of the superclass result, so the button consumes the
				// touch only while it is visible.
				return isVisible();
			}
		
		};

		// btnPlay2 is the alternate image at btnPlay's position. It starts hidden and is never
		// registered as a touch area, so only btnPlay handles taps and the two swap visibility
		// together.
		btnPlay2= new TGBSprite(90, 105, mMain.getTextureManager().mBtn_Play_TextureRegion1);{
			btnPlay2.setVisible(false);
		}


		btnPlay= new TGBSprite(90, 105, mMain.getTextureManager().mBtn_Play_TextureRegion){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					// The images swap only when the speed toggles, once the whole train is out.
					if(mTrain.isAbletoDecreaseSpeed){
						btnPlay2.setVisible(!btnPlay2.isVisible());
						btnPlay.setVisible(!btnPlay.isVisible());
					}
					// toggleTrainSpeed runs on every tap, even when the images do not swap.
					mTrain.toggleTrainSpeed();
					}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		
		};



		txtHTSolve = new  TGBSprite(50, 235, mMain.getTextureManager().mHow_to_solve_TextureRegion){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
						Toast.makeText(mMain, "Coming Soon.. ", Toast.LENGTH_SHORT).show();
				}
			
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		
		};
		
		
		
		// All five buttons go on the screen-entities layer. btnPlay2 is attached before btnPlay,
		// so btnPlay draws over it when both are visible.
		mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(btnMenu);
		mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(btnRePlay);
		mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(btnPlay2);
		mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(btnPlay);
		mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(txtHTSolve);
	
		mMain.getScene().registerTouchArea(btnMenu);
		mMain.getScene().registerTouchArea(btnRePlay);
		mMain.getScene().registerTouchArea(btnPlay);
		mMain.getScene().registerTouchArea(txtHTSolve);
		
	}
	 	
	 	/*start pirates entities..*/
	 	public void startPiratesTrains(){
	 		// Starts each pirate train in list order. An empty list does nothing.
	 		if(getPiratesTrains()!=null){
		 		for(int i=0;i<getPiratesTrains().size();i++){
		 			getPiratesTrains().get(i).startTrainRunning();
		 		}
	 		}
	 	}
	 	
	 	

		/*
		 * checking the collision for all types of conditions.
		 * - train to train cases.
		 */
	 	public void checkCollision(){
	 		// Does nothing until the player's train and its boggies exist. Self-collision is
	 		// checked first, then every player boggie against every boggie of every pirate train.
	 		if(mTrain!=null && mTrain.getBoggies()!=null && getPiratesTrains()!=null){
	 			
	 			//trainSelfCollision
	 			trainSelfCollision();
	 			
	 			for(int i=0;i<mTrain.getBoggies().length;i++){
		 			for(int j=0;j<getPiratesTrains().size();j++){
		 				for(int k=0;k<getPiratesTrains().get(j).getBoggies().length;k++){
					 		// Both the engine's collidesWith and TGBUtil.rectCollide must report a
					 		// hit.
					 		if(mTrain.getBoggies()[i].collidesWith(getPiratesTrains().get(j).getBoggies()[k])
					 		&& TGBUtil.rectCollide(mTrain.getBoggies()[i], getPiratesTrains().get(j).getBoggies()[k])){
					 			//collided
					 			fireParticleSystem();
								// fireParticleSystem builds the fire once with spawning off, so
								// spawning is switched on here. The emitter is then moved to the
								// hit boggie's center: for example, a boggie at (100, 200) sized
								// 40×20 gives (120, 210).
								mParticleSystem.setParticlesSpawnEnabled(true);
								// The collided flag is set before levelFail(false) and
								// crashPirateTrain are called.
								mMain.getLevelManager().setTrainCollided(true);
								mCircleParticleEmitter.setCenter(mTrain.getBoggies()[i].getX() + mTrain.getBoggies()[i].getWidth() / 2, mTrain.getBoggies()[i].getY() + mTrain.getBoggies()[i].getHeight() / 2);
								mMain.getLevelManager().levelFail(false);
								mMain.getLevelManager().crashPirateTrain();
								break;
					 		}
						}
		 			}
	 			}
	 			}
	 		}
	 	/*
		 * to check the condition that train is going to collide with itself..
		 */
	 	void trainSelfCollision(){
	 		// Runs only once the train has started and isAbletoDecreaseSpeed is true. Boggies in a
	 		// tunnel or in the finish state are skipped.
	 		if(mTrain.isTrainStarted && mTrain.isAbletoDecreaseSpeed){
	 		for(int i=0;i<mTrain.getBoggies().length;i++){
	 			// Because j starts at i+3, boggies fewer than three positions apart are never
	 			// compared. With 6 boggies, i=0 tests j=3 and j=4. j=5 fails j < length-1, so the
	 			// last boggie is only ever tested as i.
	 			for(int j=i+3;j<mTrain.getBoggies().length;j++){
			 		if(j < mTrain.getBoggies().length-1 && mTrain.getBoggies()[i].collidesWith(mTrain.getBoggies()[j])
			 		&& !mTrain.getBoggies()[i].isInTunnel() && !mTrain.getBoggies()[j].isInTunnel()
			 		&& !mTrain.getBoggies()[i].isInFinishState() && !mTrain.getBoggies()[j].isInFinishState()
			 		&& TGBUtil.rectCollide(mTrain.getBoggies()[i], mTrain.getBoggies()[j])){
			 			//collided
			 			fireParticleSystem();
						// Same crash handling as in checkCollision, but without crashPirateTrain.
						mParticleSystem.setParticlesSpawnEnabled(true);
						mMain.getLevelManager().setTrainCollided(true);
						mCircleParticleEmitter.setCenter(mTrain.getBoggies()[i].getX() + mTrain.getBoggies()[i].getWidth() / 2, mTrain.getBoggies()[i].getY() + mTrain.getBoggies()[i].getHeight() / 2);
						mMain.getLevelManager().levelFail(false);
						break;
			 		}
				}
			}
	 		}
	 	}
	

		public void setPiratesTrains(ArrayList<Train> mPiratesTrains) {
			this.mPiratesTrains = mPiratesTrains;
		}

		public void adCloseButtonDisable(){
			// Hides the closeAd view for a fixed set of episode and level pairs: episode 1 levels
			// 1 to 3, episode 2 levels 1 and 16, and episode 3 levels 100, 200 and 300. This
			// method never makes the view visible again, so every other level keeps the visibility
			// it already has.
			int lvlno = mMain.getLevelNo();
			switch(mMain.getEpisodeNo()){
			case 1:
				if(lvlno==1 || lvlno==2 || lvlno==3)
					mMain.closeAd.setVisibility(View.GONE);
				break;
			case 2:
				if(lvlno==1 || lvlno==16)
					mMain.closeAd.setVisibility(View.GONE);
				break;
			case 3:
				if(lvlno==100 || lvlno==200 || lvlno==300)
					mMain.closeAd.setVisibility(View.GONE);
				break;
			}
		}
		
		
		//TrainEntities-
		
		private boolean fireAnimation = false;
		 ParticleSystem mParticleSystem;
		CircleParticleEmitter mCircleParticleEmitter;
		
		void fireParticleSystem(){

			if(!fireAnimation){
				fireAnimation = true;
				// The emitter starts at (400, 240) with radius 80, and the caller then moves its
				// center onto the crashed boggie. The system emits 120 to 180 particles per second
				// and holds at most 500.
				mCircleParticleEmitter = new CircleParticleEmitter(240f+160f, 240f, 40f*2);
				mParticleSystem = new ParticleSystem(mCircleParticleEmitter, 120f, 180f, 500,  mMain.getTextureManager().mParticle);

				// Particles start red and fully transparent. They fade in to 0.5 alpha over the
				// first second and out to 0 by the second. Meanwhile the color modifier raises
				// green from 0 to 0.5 over two seconds, shifting red toward orange. GL_SRC_ALPHA
				// with GL_ONE is additive blending, so overlapping particles brighten.
				mParticleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
			    mParticleSystem.addParticleInitializer(new AlphaInitializer(0));
			    mParticleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			    // X velocity falls between -2 and 2, and y velocity is fixed at -2.
			    mParticleSystem.addParticleInitializer(new VelocityInitializer(-2,2,-2,-2));
			    mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));

			    mParticleSystem.addParticleModifier(new ScaleModifier(2.0f, 5.0f, 0, 2));

			    mParticleSystem.addParticleModifier(new ColorModifier(1, 1, 0, 0.5f, 0, 0, 0, 2));

			    mParticleSystem.addParticleModifier(new AlphaModifier(0, 0.5f, 0, 1));
			    mParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 0.0f, 1, 2));
			    mParticleSystem.addParticleModifier(new ExpireModifier(1, 3));

			    // Spawning starts off and the caller turns it on. The timer registered on the
			    // update thread switches spawning off 3 seconds after it starts. The system is
			    // attached to layer 7, the highest layer index.
			    mParticleSystem.setParticlesSpawnEnabled(false);
			    mMain.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT).attachChild(mParticleSystem);

			    mMain.runOnUpdateThread(new Runnable(){
			    	@Override
			        public void run()
			        {
			        	mMain.getScene().registerUpdateHandler(new TimerHandler(3f, new ITimerCallback()
			            {
			                    public void onTimePassed(final TimerHandler pTimerHandler)
			                    {
			                    	mParticleSystem.setParticlesSpawnEnabled(false);
			                    }
			            }));
			        }
			    });
				
	        }
		}


		void smokeParticleSystem(){
			// Each call creates two new systems, attaches both to the smoke layer and replaces the
			// references. Systems from earlier calls stay attached unless removeSmokeParticles
			// detached them first.
			mSmokeParticleSystem = getParticleSystem();
			mMain.getScene().getChild(TGBConstants.LAYER_SMOKE).attachChild(mSmokeParticleSystem);
			mPirateTrainSmokeParticleSystem = getParticleSystem();
			mMain.getScene().getChild(TGBConstants.LAYER_SMOKE).attachChild(mPirateTrainSmokeParticleSystem);
	        
		}

		ParticleSystem getParticleSystem(){
			// Smoke uses a radius-20 emitter at (400, 240), emitting 50 to 80 particles per second
			// with at most 300. Particles are white at 0.5 alpha and keep scale 1. Each turns a
			// full circle over 1.5 seconds, fades from 0.5 to 0 between 0.5 and 1.5 seconds, and
			// expires after 0.5 to 1.5 seconds. Spawning stays off until the caller enables it.
			ParticleSystem tempParticleSystem = new ParticleSystem(new CircleParticleEmitter(240f+160f, 240f, 20),
		                50, 80, 300,  mMain.getTextureManager().mParticle);

			tempParticleSystem.addParticleInitializer(new ColorInitializer(1, 1, 1));
			tempParticleSystem.addParticleInitializer(new AlphaInitializer(0.5f));
			tempParticleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

			tempParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));

			tempParticleSystem.addParticleModifier(new ScaleModifier(1.0f, 1.0f, 0, 1.5f));
			tempParticleSystem.addParticleModifier(new RotationModifier(0.0f, 360.0f, 0, 1.5f));
			tempParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 0.0f, 0.5f, 1.5f));

			tempParticleSystem.addParticleModifier(new ExpireModifier(0.5f, 1.5f));
			tempParticleSystem.setParticlesSpawnEnabled(false);
			return tempParticleSystem;
		}
		
		void removeSmokeParticles(){
			// Detaching is posted to the update thread, so the scene is not changed in the middle
			// of an engine update.
			mMain.runOnUpdateThread(new Runnable(){
		    	@Override
		        public void run() {
		    		mMain.getScene().getChild(TGBConstants.LAYER_SMOKE).detachChild(mPirateTrainSmokeParticleSystem);
		    		mMain.getScene().getChild(TGBConstants.LAYER_SMOKE).detachChild(mSmokeParticleSystem);
		        }});
		}
	
		public void reset(){
			// Restores the play button, lets the fire system be rebuilt on the next crash, and
			// creates fresh smoke systems. mParticleSystem itself is not detached here.
			btnPlay.setVisible(true); 
			btnPlay2.setVisible(false);
			fireAnimation = false;
			smokeParticleSystem();
		}
		
		
		boolean isTrainRunning(){
			// Reads mTrain without a null check, so call this only once a train is set. Returns
			// true if the player's train or any pirate train has started.
			if(mTrain.isTrainStarted){
				return true;
			}else if(getPiratesTrains()!=null){
				for(int i=0;i<getPiratesTrains().size();i++){
					if(getPiratesTrains().get(i).isTrainStarted){
						return true;
					}
				}
				return false;
			}return false;
		}
}
