package com.zenlenix.bg.tmt.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.managers.TGBSharedPrefrenceManager;
import com.zenlenix.bg.tmt.refurbished.TGBActivity;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBUtil;

public class TGBMainMenu extends TGBActivity implements
		android.view.View.OnClickListener {
	private final int SCREEN_MAIN_MENU = 0;
	private final int SCREEN_OPTIONS = 1;
	/**Constant Representing Episode Selection screen**/
	private final int SCREEN_EPISODES = 2;
	/**Constant Representing Level Selection Screen**/
	private final int SCREEN_LEVELS = 3;
	
	/**Button To Start The Play Mode**/
	private Button btnPlayGame;
	/**Button to Manage Options**/
	private Button btnOptions;
	/**Buttom To Link More Game Applications**/
	private Button btnMoreGames;
	/**Buttom To Link Rate The Application on Android Market**/
	private Button btnRateUs;
	/**Button To Enable/Disable Sound On Game Mode**/
	private Button btnSound;
	
	/**Button To Enable/Disable Music On Game Mode**/
	private Button btnMusic;
	/**Button To Enable/Disable Vibration On Game Mode**/
	private Button btnVibration;
	/**Button To Return To Previous Screen**/
	private Button btnBack;
	
	/**
	 * To Store Current Screen
	 */
	private int mSelectedMenu = SCREEN_MAIN_MENU;
	
	/**
	 * To Store Episode Selected
	 */
	private int mSelectedEpisode = -1;
	
	/**
	 * To Store Instance of Episode Buttons
	 */
	private Button mEpisodes[];
	
	/**
	 * To Store Instance Of Levels Buttons
	 */
	private Button mLevels[];
	
	
	private int smokeFrame = 0;
	TGBSharedPrefrenceManager mPrefrenceManager;
	
	/**Refernce of Main Menu Container Layout**/
	private LinearLayout linMainMenu;
	/**Reference of LinearLayout Containing Options**/
	private LinearLayout  linOptionsMenu;
	/**Reference of ScrollView Containing Episodes List**/
	private ScrollView svEpisodes;
	/**Reference of ScrollView Containing Levels List In an Episode**/
	private ScrollView svLevels;
	/** Reference of ImageView Containig Current Smoke Frame**/
	private ImageView smoke;
	/**
	 * Created with the activity, so it posts to the main thread's looper; every smoke frame is
	 * drawn from there.
	 */
	private final SmokeHandler mSmokeHandler = new SmokeHandler();
	private final int NO_OF_EPISODES = 4;
	private final int NO_OF_LEVELS = 12;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_menu);
		
		TGBLog.i("Main Menue");
		
		// Must follow setContentView, because every view here is looked up by id. It also builds
		// the episode and level button arrays that setLevelLocked relies on.
		setBasicContents();
		mSelectedMenu = SCREEN_MAIN_MENU;
		mPrefrenceManager = new TGBSharedPrefrenceManager(this);
		setScreen(mSelectedMenu);
		// Sets the initial labels from the stored flags. Label 1 is used for on and label 2 for
		// off, matching the toggle handlers below.
		if (mPrefrenceManager.isOn(TGBConstants.SOUND)) {
			((Button) findViewById(R.id.btn_sound)).setTextColor(TGBUtil.getColor(1));
			((Button) findViewById(R.id.btn_sound)).setText("SOUND ON");
		} else {
			((Button) findViewById(R.id.btn_sound)).setTextColor(TGBUtil.getColor(2));
			((Button) findViewById(R.id.btn_sound)).setText("SOUND OFF");
		}
		if (mPrefrenceManager.isOn(TGBConstants.MUSIC)) {
			((Button) findViewById(R.id.btn_music)).setTextColor(TGBUtil.getColor(1));
			((Button) findViewById(R.id.btn_music)).setText("MUSIC ON");
		} else {
			((Button) findViewById(R.id.btn_music)).setTextColor(TGBUtil.getColor(2));
			((Button) findViewById(R.id.btn_music)).setText("MUSIC OFF");
		}
		if (mPrefrenceManager.isOn(TGBConstants.VIBRATE)) {
			((Button) findViewById(R.id.btn_vibration)).setTextColor(TGBUtil.getColor(1));
			((Button) findViewById(R.id.btn_vibration)).setText("VIBRATION ON");
		} else {
			((Button) findViewById(R.id.btn_vibration)).setTextColor(TGBUtil.getColor(2));
			((Button) findViewById(R.id.btn_vibration)).setText("VIBRATION OFF");
		}
		
		// Any failure while creating or loading the banner is swallowed, so the menu still opens
		// without an ad.
		try{
			/* Ad code */
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.ad);
			layout.addView(adView);
			 AdRequest req = new AdRequest();
			 adView.loadAd(req);
		}catch(Exception e){
		}
		super.onCreate(savedInstanceState);
	}
	
	
	
	/**
	 * Initializes Basic Contents Of Activity Layout
	 */
	public void setBasicContents(){
		btnPlayGame = (Button)findViewById(R.id.btn_play_game);
		btnPlayGame.setOnClickListener(this);
		btnPlayGame.setTypeface(TGBUtil.getTypeFace(this));
		
		btnOptions= (Button)findViewById(R.id.btn_options);
		btnOptions.setOnClickListener(this);
		btnOptions.setTypeface(TGBUtil.getTypeFace(this));
		
		btnMoreGames= (Button)findViewById(R.id.btn_more_games);
		btnMoreGames.setOnClickListener(this);
		btnMoreGames.setTypeface(TGBUtil.getTypeFace(this));
		
		btnRateUs= (Button)findViewById(R.id.btn_rate_us);
		btnRateUs.setOnClickListener(this);
		btnRateUs.setTypeface(TGBUtil.getTypeFace(this));
		
		btnSound= (Button)findViewById(R.id.btn_sound);
		btnSound.setOnClickListener(this);
		btnSound.setTypeface(TGBUtil.getTypeFace(this));
		
		btnMusic= (Button)findViewById(R.id.btn_music);
		btnMusic.setOnClickListener(this);
		btnMusic.setTypeface(TGBUtil.getTypeFace(this));
		
		btnVibration= (Button)findViewById(R.id.btn_vibration);
		btnVibration.setOnClickListener(this);
		btnVibration.setTypeface(TGBUtil.getTypeFace(this));
		
		
		
		btnBack= (Button)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		btnBack.setTypeface(TGBUtil.getTypeFace(this));
		
		smoke=(ImageView) findViewById(R.id.iv_smoke);
		smoke.setVisibility(View.INVISIBLE);
		
		linMainMenu= (LinearLayout)findViewById(R.id.lin_main_menu);
		linOptionsMenu= (LinearLayout)findViewById(R.id.lin_options);
		
		svEpisodes= (ScrollView)findViewById(R.id.sv_episodes);
		svLevels= (ScrollView)findViewById(R.id.sv_levels);
		
		// Starts the smoke loop. From here on it keeps rescheduling itself through mSmokeHandler.
		setEpisodes();
		setLevels();
		runSmokeAnimation();
	}
	
	
	/**
	 * Set Views For Episode Selection Screen
	 */
	public void setEpisodes(){
		mEpisodes= new Button[NO_OF_EPISODES];
		mEpisodes[0]=(Button)findViewById(R.id.btn_episode_1);
		mEpisodes[1]=(Button)findViewById(R.id.btn_episode_2);
		mEpisodes[2]=(Button)findViewById(R.id.btn_episode_3);
		mEpisodes[3]=(Button)findViewById(R.id.btn_episode_4);
		for(int i=0;i<mEpisodes.length;i++){
			mEpisodes[i].setTypeface(TGBUtil.getTypeFace(this));
			mEpisodes[i].setTag(i+"");
			mEpisodes[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String tag= (String)v.getTag();
					if(tag!=null){
						// Tags are 0-based button indexes, while episode numbers are 1-based.
						// Tapping the third button selects episode 3 and reads the preference key
						// "LEVELS3".
						mSelectedEpisode= (Integer.parseInt(tag))+1;
						// Runs before the check below, so the lock state is refreshed even when
						// the last episode only shows a toast.
						setLevelLocked();
						// The last episode never opens its level screen.
						if(mSelectedEpisode==NO_OF_EPISODES){
							Toast.makeText(TGBMainMenu.this, "Coming Soon.. ", Toast.LENGTH_SHORT).show();
						}else{
							setScreen(SCREEN_LEVELS);
						}
					}
					
				}
			});
		}
		
	}
	
	/** Set Locked Level of a Episode And Locked Episode **/
	void setLevelLocked(){
		// A count of N enables levels 1 to N and locks the rest. For example, N = 3 shows 1, 2 and
		// 3 and locks 4 to 12. Before any episode is tapped, mSelectedEpisode is -1 and the key
		// read is "LEVELS-1".
		int unlockedLevels = mPrefrenceManager.getTotalUnLocked(TGBConstants.LEVEL+mSelectedEpisode);
		for(int i=0;i<mLevels.length;i++){
			if(i>=unlockedLevels){
				mLevels[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_lock));
				mLevels[i].setEnabled(false);
				mLevels[i].setText("");
			}else{
				mLevels[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_level));
				mLevels[i].setEnabled(true);
				mLevels[i].setText(""+(i+1));
			}
		}
		
		// The same rule applies to episodes: a count of 2 enables the first two episode buttons
		// and blanks the others.
		int unlockedEpisodes = mPrefrenceManager.getTotalUnLocked(TGBConstants.EPISODES);
		for(int i=0;i<mEpisodes.length;i++){
			if(i>=unlockedEpisodes){
				mEpisodes[i].setEnabled(false);
				mEpisodes[i].setText("");
			}else{
				mEpisodes[i].setEnabled(true);
				mEpisodes[i].setText("Episode " + (i + 1) );
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		// Re-reads the unlock counts on every return, so levels or episodes unlocked during play
		// show up here. mLevels and mEpisodes must already exist, which setBasicContents ensures
		// in onCreate.
		setLevelLocked();
		super.onResume();
	}
	
	/**
	 * Set Views For Level Selection Screen
	 */
	public void setLevels(){
		mLevels= new Button[NO_OF_LEVELS];
		mLevels[0]=(Button)findViewById(R.id.btn_lvl_1);
		mLevels[1]=(Button)findViewById(R.id.btn_lvl_2);
		mLevels[2]=(Button)findViewById(R.id.btn_lvl_3);
		mLevels[3]=(Button)findViewById(R.id.btn_lvl_4);
		mLevels[4]=(Button)findViewById(R.id.btn_lvl_5);
		mLevels[5]=(Button)findViewById(R.id.btn_lvl_6);
		mLevels[6]=(Button)findViewById(R.id.btn_lvl_7);
		mLevels[7]=(Button)findViewById(R.id.btn_lvl_8);
		mLevels[8]=(Button)findViewById(R.id.btn_lvl_9);
		mLevels[9]=(Button)findViewById(R.id.btn_lvl_10);
		mLevels[10]=(Button)findViewById(R.id.btn_lvl_11);
		mLevels[11]=(Button)findViewById(R.id.btn_lvl_12);
		for(int i=0;i<mLevels.length;i++){
			mLevels[i].setTypeface(TGBUtil.getTypeFace(this));
			mLevels[i].setText(i+1+"");
			mLevels[i].setTag(""+i);
			mLevels[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String tag= (String)v.getTag();
					if(tag!=null){
						// Level tags are 0-based, and the game receives a 1-based level number.
						// The seventh button sends LEVEL_NO 7.
						int mSelectedLevel= (Integer.parseInt(tag));
						Bundle bundle = new Bundle();
						/**
						 * Bundle contains information about which episode and level user had selected
						 */
						bundle.putInt("EPIDOSE_NO",mSelectedEpisode);
						bundle.putInt("LEVEL_NO",(mSelectedLevel+1));
						/**
						 * Create Intent and start TGBMainGameActivity.
						 */
						Intent intent = new Intent(TGBMainMenu.this, TGBMainGameActivity.class) ;
						intent.putExtras(bundle);
						startActivity(intent);
					}
					
				}
			});
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			doBack();
			break;
		case R.id.btn_play_game:
			setScreen(SCREEN_EPISODES);
			break;
		case R.id.btn_options:
			setScreen(SCREEN_OPTIONS);
			break;
		case R.id.btn_rate_us:
			try {
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.getApplicationContext().getPackageName()));
				startActivity(browser);
			} catch (Exception e) {
				Toast.makeText(this, "This functionality in not supported in your device", Toast.LENGTH_SHORT).show();
				Log.e("Exception", ""+e.getMessage());
			}
			break;
		case R.id.btn_more_games:
			try {
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(TGBConstants.OTHER_GAMES_MARKET_URL));
				startActivity(browser);
			} catch (Exception e) {
				Toast.makeText(this, "This functionality in not supported in your device", Toast.LENGTH_SHORT).show();
				Log.e("Exception", ""+e.getMessage());
			}
			break;
		// The label is set from the old value, and only then is the inverted value stored. The
		// read must happen before setOn, or the label would show the wrong state.
		case R.id.btn_sound:
			if (mPrefrenceManager.isOn(TGBConstants.SOUND)) {
				((Button) findViewById(R.id.btn_sound)).setTextColor(TGBUtil.getColor(2));
				((Button) findViewById(R.id.btn_sound)).setText("SOUND OFF");
			} else {
				((Button) findViewById(R.id.btn_sound)).setTextColor(TGBUtil.getColor(1));
				((Button) findViewById(R.id.btn_sound)).setText("SOUND ON");
			}
			mPrefrenceManager.setOn(TGBConstants.SOUND, !mPrefrenceManager.isOn(TGBConstants.SOUND));
			break;
		case R.id.btn_music:
			if (mPrefrenceManager.isOn(TGBConstants.MUSIC)) {
				((Button) findViewById(R.id.btn_music)).setTextColor(TGBUtil.getColor(2));
				((Button) findViewById(R.id.btn_music)).setText("MUSIC OFF");
			} else {
				((Button) findViewById(R.id.btn_music)).setTextColor(TGBUtil.getColor(1));
				((Button) findViewById(R.id.btn_music)).setText("MUSIC ON");
			}
			mPrefrenceManager.setOn(TGBConstants.MUSIC, !mPrefrenceManager.isOn(TGBConstants.MUSIC));
			break;
		case R.id.btn_vibration:
			if (mPrefrenceManager.isOn(TGBConstants.VIBRATE)) {
				((Button) findViewById(R.id.btn_vibration)).setTextColor(TGBUtil.getColor(2));
				((Button) findViewById(R.id.btn_vibration)).setText("VIBRATION OFF");
			} else {
				((Button) findViewById(R.id.btn_vibration)).setTextColor(TGBUtil.getColor(1));
				((Button) findViewById(R.id.btn_vibration)).setText("VIBRATION ON");
			}
			mPrefrenceManager.setOn(TGBConstants.VIBRATE, !mPrefrenceManager.isOn(TGBConstants.VIBRATE));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Set Current Screen To Display
	 * @param screenId
	 */
	public void setScreen(int screenId){
		// Hides all four panels first so exactly one is visible. An unknown id leaves everything
		// hidden and mSelectedMenu unchanged.
		linMainMenu.setVisibility(View.GONE);
		linOptionsMenu.setVisibility(View.GONE);
		svEpisodes.setVisibility(View.GONE);
		svLevels.setVisibility(View.GONE);
		switch(screenId){
		case SCREEN_MAIN_MENU:
			mSelectedMenu=SCREEN_MAIN_MENU;
			linMainMenu.setVisibility(View.VISIBLE);
			break;
		case SCREEN_OPTIONS:
			mSelectedMenu=SCREEN_OPTIONS;
			linOptionsMenu.setVisibility(View.VISIBLE);
			break;
		case SCREEN_EPISODES:
			mSelectedMenu=SCREEN_EPISODES;
			svEpisodes.setVisibility(View.VISIBLE);
			break;
		case SCREEN_LEVELS:
			mSelectedMenu=SCREEN_LEVELS;
			svLevels.setVisibility(View.VISIBLE);
			break;
		}
	}
	/**
	 * Go Back To Previous Screen
	 */
	public void doBack(){
		// Back follows the hierarchy: levels go to episodes, episodes and options go to the main
		// menu, and the main menu closes the activity.
		switch(mSelectedMenu){
		case SCREEN_MAIN_MENU:
			finish();
			break;
		case SCREEN_OPTIONS:
			setScreen(SCREEN_MAIN_MENU);
			break;
		case SCREEN_EPISODES:
			setScreen(SCREEN_MAIN_MENU);
			break;
		case SCREEN_LEVELS:
			setScreen(SCREEN_EPISODES);
			break;
		}
	}
	
	@Override
	protected View getRootView() {
		return findViewById(R.id.rlt_main);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back so it steps through the menu panels instead of closing the activity right
		// away.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				doBack();
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Handler class to Run Smoke Animation on the Main Menu Screen
	 */
	class SmokeHandler extends Handler {
		public void handleMessage(Message msg) {
			runSmokeAnimation();
		}

		/**
		 * Clears any pending frame message before posting the next one, so only one frame timer is
		 * ever queued.
		 */
		public void sleep(long delay) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}
	};
	
	public void runSmokeAnimation(){
		smoke.setVisibility(View.VISIBLE);
		smoke.setImageDrawable(getResources().getDrawable(getSmokeFrame()));
	}
	
	/**
	 * Returns the frame to draw and also schedules the next call. The cycle is four frames at 400
	 * ms each, then a transparent frame for 600 ms, for a 2200 ms loop. Any value of smokeFrame
	 * outside 0 to 4 falls through to smoke1 without scheduling a next frame.
	 */
	public int getSmokeFrame(){
		switch(smokeFrame){
		case 0:
			smokeFrame++;
			mSmokeHandler.sleep(400);
			return R.drawable.smoke1;
		case 1:
			smokeFrame++;
			mSmokeHandler.sleep(400);
			return R.drawable.smoke2;
		case 2:
			smokeFrame++;
			mSmokeHandler.sleep(400);
			return R.drawable.smoke3;
		case 3:
			smokeFrame++;
			mSmokeHandler.sleep(400);
			return R.drawable.smoke4;
		case 4:
			smokeFrame=0;
			mSmokeHandler.sleep(600);
			return R.drawable.smoke_transparent;
		}
		return R.drawable.smoke1;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSmokeHandler.removeMessages(0);
		try{
			android.os.Process.killProcess(android.os.Process.myPid());
		}catch(Exception e){}
		try{
			System.gc();
		}catch(Exception e1){}
	}
	
	
}
