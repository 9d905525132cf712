/*
 * Provider whose get and static provide both return the Context stored in AppModule. Both throw
 * NullPointerException with the message below when that Context is null.
 */
package app.inject;

import android.content.Context;

public final class ContextFactory implements javax.inject.Provider<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(module);
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    /**
     * The static form lets callers skip building a factory instance.
     */
    public static Context provide(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNull(
                instance.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
