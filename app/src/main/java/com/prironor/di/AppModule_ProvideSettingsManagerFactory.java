/*
 * Supplies a SettingsManager from key-value storage and an AnalyticsManager, each taken from its
 * Provider, through the static provide method and its not-null check.
 */
package com.prironor.di;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideSettingsManager. Unscoped in AppModule: every get(), and every
 * direct provide call from the component, calls the module again.
 */
public final class AppModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final AppModule module;

  /**
   * Neither provider is called at construction; both are asked only inside get().
   */
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppModule_ProvideSettingsManagerFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SettingsManager get() {
    // Being unscoped, each call asks both providers again and calls the module again, so whether
    // two callers share one manager depends only on what the module returns.
    return provideSettingsManager(module, keyValueStorageProvider.get(),
        analyticsManagerProvider.get());
  }

  public static AppModule_ProvideSettingsManagerFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppModule_ProvideSettingsManagerFactory(module, keyValueStorageProvider,
        analyticsManagerProvider);
  }

  /**
   * A null instance throws NullPointerException on the module call, before the not-null check
   * runs.
   */
  public static SettingsManager provideSettingsManager(AppModule instance,
      KeyValueStorage keyValueStorage, AnalyticsManager analyticsManager) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsManager(keyValueStorage,
        analyticsManager));
  }
}
