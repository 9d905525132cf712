/*
 * Assigns a presenter to a MessageFragment's package-visible presenter field.
 */
package com.teldevia.passenger.module.message;

public final class MessagePresenterBinder
{
  public static void injectPresenter(MessageFragment fragment, MessagePresenter presenter)
  {
    fragment.presenter = presenter;
  }
}
