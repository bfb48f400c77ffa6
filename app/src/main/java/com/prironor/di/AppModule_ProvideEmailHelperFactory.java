/*
 * Supplies EmailHelper from the KeyValueStorage binding. Each get() fetches a storage from its
 * provider, then calls the static provideEmailHelper, which asks AppModule.provideEmailHelper for
 * the helper and throws if it gets null. The static method lets the component build a helper
 * directly from a storage it already holds.
 */
package com.prironor.di;

import com.prironor.managers.KeyValueStorage;
import com.prironor.settings.EmailHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideEmailHelper. Unscoped in AppModule: every get(), and every direct
 * provide call from the component, calls the module again.
 */
public final class AppModule_ProvideEmailHelperFactory implements Factory<EmailHelper> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideEmailHelperFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public EmailHelper get() {
    // The storage provider is queried again on each call, before the module runs, so each helper
    // gets whatever storage that provider returns at that moment.
    return provideEmailHelper(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvideEmailHelperFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideEmailHelperFactory(module, keyValueStorageProvider);
  }

  public static EmailHelper provideEmailHelper(AppModule instance,
      KeyValueStorage keyValueStorage) {
    // A null from the module becomes a NullPointerException here rather than reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailHelper(keyValueStorage));
  }
}
