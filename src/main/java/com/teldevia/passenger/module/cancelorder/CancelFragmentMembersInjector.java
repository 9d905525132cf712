/*
 * Sets a fragment's presenter field directly, which is possible because both classes share this
 * package.
 */
package com.teldevia.passenger.module.cancelorder;

@SuppressWarnings("all")
public final class CancelFragmentMembersInjector {

  public static void injectPresenter(CancelFragment fragment, CancelPresenter presenter) {
    fragment.presenter = presenter;
  }
}
