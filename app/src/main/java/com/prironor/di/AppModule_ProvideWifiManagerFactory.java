package com.prironor.di;

import com.prironor.managers.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideWifiManager. Unscoped in AppModule: every get(), and every direct
 * provide call from the component, calls the module again.
 */
public final class AppModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final AppModule module;

  public AppModule_ProvideWifiManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(module);
  }

  public static AppModule_ProvideWifiManagerFactory create(AppModule module) {
    return new AppModule_ProvideWifiManagerFactory(module);
  }

  public static WifiManager provideWifiManager(AppModule instance) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager());
  }
}
