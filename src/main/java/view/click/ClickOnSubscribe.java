/*
 * Turns clicks on one view into an RxJava 1 stream that emits null for each click.
 */
package view.click;

import android.view.View;

import rx.Subscriber;
import rx.Observable;

import rx.android.MainThreadSubscription;

final class ClickOnSubscribe implements Observable.OnSubscribe<Void> {
    final View view;

    ClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override public void call(final Subscriber<? super Void> emitter) {
        // Throws unless the subscription happens on the main thread.
        MainThreadSubscription.verifyMainThread();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!emitter.isUnsubscribed()) {
                    emitter.onNext(null);
                }
            }
        };
        // This replaces any click listener already set on the view; unsubscribing sets the
        // listener to null, which also drops any listener set in between.
        view.setOnClickListener(listener);

        emitter.add(new MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.setOnClickListener(null);
            }
        });
    }
}
