/*
 * Checked exception for game errors, with the four standard Exception constructors handed straight
 * to the superclass.
 */
package com.zenlenix.bg.tmt.exception;

public class TGBException extends Exception {
	private static final long serialVersionUID = 1L;

	public TGBException() {
		super();
	}

	public TGBException(String detailMessage) {
		super(detailMessage);
	}

	public TGBException(Throwable throwable) {
		super(throwable);
	}

	public TGBException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
