package util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for the rx chains of presenters and repositories, applied with
 * compose(SchedulerProvider.applySchedulers()).
 */
public final class SchedulerProvider {

    private static final Observable.Transformer<Object, Object> IO_TO_MAIN =
            observable -> observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    private SchedulerProvider() {
    }

    /**
     * Subscribes (does the request or disk work) on the io scheduler and delivers every event on
     * the Android main thread, where views may be touched.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return (Observable.Transformer<T, T>) (Observable.Transformer<?, ?>) IO_TO_MAIN;
    }
}
