/*
 * Shows a full-screen dialog over the game activity when a level is finished. The constructor
 * inflates the layout, wires the buttons, applies the custom font and computes the score, saving
 * it when it matches or beats the stored best. The buttons and the back key either reload the same
 * level, load the next one, or close the game activity. After the last level of an episode, it
 * unlocks the next episode when that episode is the newest unlocked one.
 */
package com.zenlenix.bg.tmt.views;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.refurbished.TGBDialog;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBUtil;

import java.io.IOException;

public class TGBLevelComplete extends TGBDialog implements View.OnClickListener,
		DialogInterface.OnDismissListener {

	private TGBMainGameActivity mMain;
	private Button btnTryAgain,btnNext;
	private Button btnLevels, btnBack;

	public TGBLevelComplete(TGBMainGameActivity pMain) {
		super(pMain, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// The layout must be set before setBasicContents, setViewsTypeFace and setScore, because
		// all three look up views by id.
		setContentView(R.layout.dialog_level_complete);
		mMain = pMain;
		setBasicContents();
		setViewsTypeFace();
		setScore();
		// Because the dialog is not cancelable, the back key does not simply close it. onKeyDown
		// handles it instead and also finishes the game activity.
		setCancelable(false);
		setOnDismissListener(this);
	}

	public void setBasicContents() {
		btnNext = (Button) findViewById(R.id.btn_Next);
		btnNext.setOnClickListener(this);
		btnTryAgain = (Button) findViewById(R.id.btn_TryAgain);
		btnTryAgain.setOnClickListener(this);
		btnLevels = (Button) findViewById(R.id.btn_levels);
		btnLevels.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
	}
	
	void setScore() {
		// The best score is stored under a key built from SCORE_TEXT followed by the episode and
		// level numbers, so each level keeps its own record.
		int bestScore = mMain.getSharedPrefManager().getTotalScore(
				TGBConstants.SCORE_TEXT + mMain.getEpisodeNo() + mMain.getLevelNo());
		
		// Takes 400 points off SCORE for every 5 units of elapsed time. For example, time 10
		// deducts 800, and the score is clamped to 0 below.
		int score = (int) (TGBConstants.SCORE - ((mMain.getTime() / 5) * 400));

		if (score < 0)
			score = 0;
		
		((TextView) findViewById(R.id.txt_Time)).setText("" + Math.round(mMain.getTime()));
		((TextView) findViewById(R.id.txt_Score)).setText("" + score);
		

		// A strictly higher stored best is shown unchanged. A new score equal to or above the best
		// is saved and shown as the best.
		if (bestScore > score) {
			((TextView) findViewById(R.id.txt_bestScore)).setText("" + bestScore);
		}
		else{
			mMain.getSharedPrefManager().setTotalScore(score,TGBConstants.SCORE_TEXT + mMain.getEpisodeNo() + mMain.getLevelNo());
			((TextView) findViewById(R.id.txt_bestScore)).setText("" + score);
		}

	}

	@Override
	public void show() {
		super.show();
	}

	private void setViewsTypeFace() {
		// getTypeFace may return null, which leaves the platform default font. Any exception here
		// is discarded, so font trouble never blocks the dialog.
		try {
			btnTryAgain.setTypeface(TGBUtil.getTypeFace(getContext()));
			btnLevels.setTypeface(TGBUtil.getTypeFace(getContext()));
			btnNext.setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_Time)).setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_Time_View)).setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_Score)).setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_Score_View)).setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_bestScore)).setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_Complete)).setTypeface(TGBUtil.getTypeFace(getContext()));
			((TextView) findViewById(R.id.txt_bestScore_View)).setTypeface(TGBUtil.getTypeFace(getContext()));
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			dismiss();
			mMain.finish();
			break;
		// Try again reloads the current episode and level. The dialog is dismissed before the
		// reload starts.
		case R.id.btn_TryAgain:
			dismiss();
			try {
				mMain.loadNextLevel(mMain.getEpisodeNo(), mMain.getLevelNo());
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_Next:
			// Levels run from 1 to TOTAL_NO_EPISODE_LEVEL within an episode. Only below that limit
			// is there a next level to load.
			if( mMain.getLevelNo() < TGBConstants.TOTAL_NO_EPISODE_LEVEL ){
				dismiss();
				try {
					mMain.loadNextLevel(mMain.getEpisodeNo(), mMain.getLevelNo()+1);
				} catch (IOException e) {
					TGBLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				}
				catch (Exception e) {
					TGBLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				}
			}
			else {
				// Runs on the UI thread because it shows a Toast and finishes the activity.
				mMain.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Unlocks the next episode only when the current episode is the newest one
						// unlocked, so replaying an older episode leaves the progress unchanged.
						if (mMain.getSharedPrefManager().getTotalUnLocked(TGBConstants.EPISODES) == mMain
								.getEpisodeNo()) {
							mMain.getSharedPrefManager()
									.setTotalUnLocked(
											mMain.getEpisodeNo() + 1,
											TGBConstants.EPISODES);
						}
						Toast.makeText(mMain,
								"You have cleared all levels of Episode "
										+ mMain.getEpisodeNo(),
								Toast.LENGTH_SHORT).show();
						dismiss();
						mMain.finish();
					}
				});
			}
			break;
		case R.id.btn_levels:
			dismiss();
			mMain.finish();
			break;

		}
	}

	@Override
	protected View getRootView() {
		return findViewById(R.id.rlt_main);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch (keyCode) {
		// The back key behaves like the back and levels buttons: it closes the dialog and finishes
		// the game activity, and the event is reported as consumed.
		case KeyEvent.KEYCODE_BACK:
			dismiss();
			mMain.finish();
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}

		return returnValue;
	}

}
