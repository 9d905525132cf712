package subscriptions;

import functions.Function;

public final class Functions {

    /**
     * One shared instance serves every type argument.
     */
    enum AlwaysTrue implements Function<Object, Boolean> {
        INSTANCE;

        @Override
        public Boolean apply(Object obj) {
            return true;
        }
    }

    public static <T> Function<? super T, Boolean> alwaysTrue() {
        return AlwaysTrue.INSTANCE;
    }

    enum Identity implements Function<Object, Object> {
        INSTANCE;

        @Override
        public Object apply(Object value) {
            return value;
        }
    }

    /**
     * The cast holds because apply returns its argument unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> Function<T, T> identity() {
        return (Function<T, T>) Identity.INSTANCE;
    }
}
