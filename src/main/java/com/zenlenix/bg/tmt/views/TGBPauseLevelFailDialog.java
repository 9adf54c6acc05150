package com.zenlenix.bg.tmt.views;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.refurbished.TGBDialog;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBUtil;

import java.io.IOException;

public class TGBPauseLevelFailDialog extends TGBDialog implements
		android.view.View.OnClickListener, DialogInterface.OnDismissListener {
	private boolean isShowResumeButton;
	private Button btnResume;
	private Button btnTryAgain;
	private Button btnLevels;
	private Button btnSkipLevel;
	private Button btnBack;
	private TGBMainGameActivity mMain;

	public TGBPauseLevelFailDialog(TGBMainGameActivity pMain,
			boolean pIsShowResumeButton) {
		super(pMain,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.dialog_pause_level_fail);
		isShowResumeButton = pIsShowResumeButton;
		mMain = pMain;
		setBasicContents();
		setViewsTypeFace();
		// Back cannot cancel the dialog on its own. onKeyDown decides what Back does.
		setCancelable(false);
		setOnDismissListener(this);
	}

	public void setBasicContents() {
		/** Button to Resume the game **/
		btnResume = (Button) findViewById(R.id.btn_resume);
		btnResume.setOnClickListener(this);

		/** Button to Play again in this level **/
		btnTryAgain = (Button) findViewById(R.id.btn_try_again);
		btnTryAgain.setOnClickListener(this);

		/** Button to Go to Levels Screen **/
		btnLevels = (Button) findViewById(R.id.btn_levels);
		btnLevels.setOnClickListener(this);

		/** Button to Skip current level and modify locked levels **/
		btnSkipLevel = (Button) findViewById(R.id.btn_skip_level);
		btnSkipLevel.setOnClickListener(this);

		/** Button to go back **/
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		if (isShowResumeButton) {
			findViewById(R.id.rlt_resume).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rlt_resume).setVisibility(View.GONE);
		}

	}

	public void show() {

		super.show();
	}

	/**
	 * Sets Custom TypeFace on Views Of Dialog
	 */
	private void setViewsTypeFace() {
		try {
			btnSkipLevel.setTypeface(TGBUtil.getTypeFace(getContext()));
			btnTryAgain.setTypeface(TGBUtil.getTypeFace(getContext()));
			btnLevels.setTypeface(TGBUtil.getTypeFace(getContext()));
			btnResume.setTypeface(TGBUtil.getTypeFace(getContext()));
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_back:
			// With Resume shown, the game is paused and Back only closes the dialog. After a
			// failure, Back also leaves the game activity.
			if (isShowResumeButton) {
				dismiss();
			} else {
				dismiss();
				mMain.finish();
			}
			break;
		case R.id.btn_levels:
			dismiss();
			mMain.finish();
			break;
		case R.id.btn_resume:
			// Sound is resumed before the dialog closes.
			mMain.getSoundManagerCE().doOnResume();
			dismiss();
			break;
		case R.id.btn_try_again:
			dismiss();
			try {
				// Replays the same episode and level. Load errors are only printed and the dialog
				// is already gone.
				mMain.loadNextLevel(mMain.getEpisodeNo(), mMain.getLevelNo());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_skip_level:
			// Skipping is allowed through level 11. Level 12 is the last of the 12 levels in an
			// episode, so it goes to the episode branch instead.
			if (mMain.getLevelNo() < TGBConstants.TOTAL_NO_EPISODE_LEVEL) {
				// Raises the unlock count only when the current level is the highest one unlocked.
				// Skipping level 5 with a count of 5 makes it 6, but a count of 8 stays at 8.
				if (mMain.getSharedPrefManager().getTotalUnLocked(
						TGBConstants.LEVEL + mMain.getEpisodeNo()) == (mMain
						.getLevelNo())) {
					mMain.getSharedPrefManager().setTotalUnLocked(
							mMain.getLevelNo() + 1,
							TGBConstants.LEVEL + mMain.getEpisodeNo());
				}
				dismiss();
				try {
					mMain.loadNextLevel(mMain.getEpisodeNo(),
							mMain.getLevelNo() + 1);
				} catch (IOException e) {
					TGBLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				} catch (Exception e) {
					TGBLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				}
			} else {
				mMain.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The same rule applies to episodes: finishing episode 2 with an episode
						// count of 2 raises it to 3.
						if (mMain.getSharedPrefManager().getTotalUnLocked(
								TGBConstants.EPISODES) == mMain.getEpisodeNo()) {
							mMain.getSharedPrefManager().setTotalUnLocked(
									mMain.getEpisodeNo() + 1, TGBConstants.EPISODES);
						}
						Toast.makeText(
								mMain,
								"You have cleared all levels of Episode "
										+ mMain.getEpisodeNo(),
								Toast.LENGTH_SHORT).show();
						dismiss();
						mMain.finish();
					}
				});
			}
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
		boolean retValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the pause dialog, Back is consumed and the dialog stays open. On the fail dialog,
			// Back closes it and the game activity.
			if (!isShowResumeButton) {
				dismiss();
				mMain.finish();
			}
			TGBLog.i("KEYCODE_BACK");
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

}
