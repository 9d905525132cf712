/*
 * Writes a ready presenter straight into the fragment's package-visible presenter field.
 */
package com.teldevia.passenger.module.detail.move;

public final class MoveDetailFragmentInjector {
	public static void injectPresenter(MoveDetailFragment instance, MoveDetailPresenter presenter) {

		instance.presenter = presenter;
	}
}
