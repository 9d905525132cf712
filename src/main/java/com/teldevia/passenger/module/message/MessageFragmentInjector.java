/*
 * Declares the injection entry point MessageFragmentComponent implements for MessageFragment.
 */
package com.teldevia.passenger.module.message;

public interface MessageFragmentInjector
{
  void inject(MessageFragment fragment);
}
