/*
 * Supplies MailChimpApiClient from KeyValueStorage. create stores the module and the storage
 * provider. get() resolves the storage first, then delegates to the static
 * provideMailChimpApiClient, which calls AppModule.provideMailChimpApiClient and throws on a null
 * result. The component can also call the static method directly when it already has a storage
 * instance.
 */
package com.prironor.di;

import com.prironor.managers.KeyValueStorage;
import com.prironor.newsletter.api.MailChimpApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideMailChimpApiClient. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideMailChimpApiClientFactory implements Factory<MailChimpApiClient> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideMailChimpApiClientFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public MailChimpApiClient get() {
    // The storage is resolved from its provider each time this runs, before the module is asked
    // for the client.
    return provideMailChimpApiClient(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvideMailChimpApiClientFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideMailChimpApiClientFactory(module, keyValueStorageProvider);
  }

  public static MailChimpApiClient provideMailChimpApiClient(AppModule instance,
      KeyValueStorage keyValueStorage) {
    // A null client from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMailChimpApiClient(keyValueStorage));
  }
}
