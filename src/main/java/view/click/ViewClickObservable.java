package view.click;

import android.view.View;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;

public final class ViewClickObservable {

    /**
     * 转化视图点击事件为{@link Observable}。
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
     * to free this reference.
     */
    public static Observable<Void> clicks(View view) {
        // Rejects a null view when the observable is created, before anyone subscribes.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ClickOnSubscribe(view));
    }
}
