/*
 * When the activity is destroyed, it unbinds the drawables of the subclass's root view and asks
 * for garbage collection. Any exception is logged with the class name.
 */
package com.zenlenix.bg.tmt.refurbished;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public abstract class TGBActivity extends Activity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			TGBRefurbishedUtil.unbindDrawables(getRootView());
			System.gc();
		}catch (final Exception e) {
			Log.e("TGB", "Some Exception occured in unbinding drawables in onDestroy()->"+getClass());
		}
	}
	
	protected abstract View getRootView();
}
