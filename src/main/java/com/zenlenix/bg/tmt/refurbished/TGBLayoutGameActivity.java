/*
 * A layout game activity that unbinds the drawables of the view returned by getRootViewId after
 * super.onDestroy, then asks for garbage collection, and logs any exception.
 */
package com.zenlenix.bg.tmt.refurbished;

import android.util.Log;
import android.view.View;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class TGBLayoutGameActivity extends LayoutGameActivity {

	@Override
	protected void onDestroy() {

		super.onDestroy();
		try {
			TGBRefurbishedUtil.unbindDrawables(getRootViewId());
			System.gc();
		} catch (final Exception e) {
			Log.e("TGB", "Some Exception occured in unbinding drawables in onDestroy()->"+getClass());
		}

	}

	protected abstract View getRootViewId() ;
}
