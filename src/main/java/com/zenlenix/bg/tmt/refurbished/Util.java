package com.zenlenix.bg.tmt.refurbished;

import org.anddev.andengine.engine.camera.Camera;

import java.util.Random;

public class Util {

	/**
	 * A camera that can shake: for the given seconds its centre jumps by up to the intensity on
	 * every engine step, then it returns to where it was.
	 */
	public static class ShakeCamera extends Camera {
		private final Random mRandom = new Random();
		private boolean mShaking = false;
		private float mDuration;
		private float mIntensity;
		private float mSecondsElapsed;
		private float mCenterX;
		private float mCenterY;

		public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
			super(pX, pY, pWidth, pHeight);
		}

		public void shake(float pDuration, float pIntensity) {
			if (!mShaking) {
				mCenterX = getCenterX();
				mCenterY = getCenterY();
			}
			mShaking = true;
			mDuration = pDuration;
			mIntensity = pIntensity;
			mSecondsElapsed = 0;
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			super.onUpdate(pSecondsElapsed);
			if (mShaking) {
				mSecondsElapsed += pSecondsElapsed;
				if (mSecondsElapsed < mDuration) {
					setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
							mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
				} else {
					mShaking = false;
					setCenter(mCenterX, mCenterY);
				}
			}
		}
	}
}
