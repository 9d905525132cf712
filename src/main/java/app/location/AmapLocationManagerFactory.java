/*
 * Supplies AmapLocationManager instances for javax.inject. Each call to get() builds a new manager
 * from the context provider, which starts location in its constructor, then hands it the cache
 * store from the store provider through StoreInjector.
 */
package app.location;

import android.content.Context;

import javax.inject.Provider;

import cache.CacheStore;

public final class AmapLocationManagerFactory implements Provider<AmapLocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CacheStore> storeProvider;

  public AmapLocationManagerFactory(Provider<Context> contextProvider, Provider<CacheStore> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static AmapLocationManagerFactory create(Provider<Context> contextProvider, Provider<CacheStore> storeProvider) {
    return new AmapLocationManagerFactory(contextProvider, storeProvider);
  }

  public static AmapLocationManager provide(Context context) {
    return new AmapLocationManager(context);
  }

  @Override
  public AmapLocationManager get() {
    AmapLocationManager instance = provide(contextProvider.get());
    // Injection happens after the constructor, so store is still null while the constructor starts
    // location.
    StoreInjector.injectStore(instance, storeProvider.get());
    return instance;
  }
}
