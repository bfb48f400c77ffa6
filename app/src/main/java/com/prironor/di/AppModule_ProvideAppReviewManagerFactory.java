/*
 * Adapts provideAppReviewManager to Factory: each get() pulls KeyValueStorage from its provider
 * and returns the module's result after a null check.
 */
package com.prironor.di;

import com.prironor.managers.AppReviewManager;
import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppReviewManagerFactory implements Factory<AppReviewManager> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideAppReviewManagerFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public AppReviewManager get() {
    // Every get() builds a new AppReviewManagerImpl. One shared instance relies on the component
    // wrapping this factory for the @Singleton scope.
    return provideAppReviewManager(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvideAppReviewManagerFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideAppReviewManagerFactory(module, keyValueStorageProvider);
  }

  public static AppReviewManager provideAppReviewManager(AppModule instance,
      KeyValueStorage keyValueStorage) {
    // A null from the module method throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppReviewManager(keyValueStorage));
  }
}
