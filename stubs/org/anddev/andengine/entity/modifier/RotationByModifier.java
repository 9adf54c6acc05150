/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Turns the entity by the given angle from wherever it stands when the modifier starts. */
public class RotationByModifier extends EntityModifier {
	private final float mRotation;
	private float mFrom;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, null, null);
		mRotation = pRotation;
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		mFrom = pItem.getRotation();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(mFrom + mRotation * pPercentage);
	}
}
