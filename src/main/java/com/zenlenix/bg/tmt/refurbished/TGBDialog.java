/*
 * A dialog that unbinds its root view's drawables and asks for garbage collection when it is
 * dismissed.
 */
package com.zenlenix.bg.tmt.refurbished;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zenlenix.bg.tmt.utils.TGBLog;

public abstract class TGBDialog extends Dialog implements DialogInterface.OnDismissListener {

	/**
	 * Only this constructor registers the dialog as its own dismiss listener. With the themed
	 * constructor, onDismiss runs only if a caller sets the listener.
	 */
	public TGBDialog(Context context) {
		super(context);
		setOnDismissListener( this );
	}

	public TGBDialog(Context context , int theme){
		super(context , theme);
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		try{
			TGBRefurbishedUtil.unbindDrawables(getRootView());
			System.gc();
		}catch ( Exception e) {
			TGBLog.i("Some Exception occured in unbinding drawables in onDestroy()->");
		}
	}
	
	protected abstract View getRootView();
}
