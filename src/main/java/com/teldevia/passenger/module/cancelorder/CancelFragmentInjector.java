/*
 * Declares the single call that fills a CancelFragment's dependencies.
 */
package com.teldevia.passenger.module.cancelorder;

public interface CancelFragmentInjector {

  void inject(CancelFragment fragment);
}
