/*
 * Declares the single injection entry point that fills a MoveDetailFragment's dependencies.
 */
package com.teldevia.passenger.module.detail.move;

public interface MoveDetailComponent {

	void inject(MoveDetailFragment moveDetailFragment);
}
