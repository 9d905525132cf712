/*
 * Shared single Func1 instances for RxJava operators: alwaysTrue answers true for any input, and
 * identity returns its input. Each is an enum constant, so one instance serves every type
 * parameter.
 */
package subscriptions;

import rx.functions.Func1;

public final class Functions {

    enum AlwaysTrue implements Func1<Object, Boolean> {
        INSTANCE;

        @Override
        public Boolean call(Object obj) {
            return true;
        }
    }

    public static <T> Func1<? super T, Boolean> alwaysTrue() {
        return AlwaysTrue.INSTANCE;
    }

    enum Identity implements Func1<Object, Object> {
        INSTANCE;

        @Override
        public Object call(Object value) {
            return value;
        }
    }

    /**
     * The cast holds because call returns its argument unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> Func1<T, T> identity() {
        return (Func1<T, T>) Identity.INSTANCE;
    }
}
