package com.prironor.di;

import com.prironor.transport.TransportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideTransportManager. Unscoped in AppModule: every get(), and every
 * direct provide call from the component, calls the module again.
 */
public final class AppModule_ProvideTransportManagerFactory implements Factory<TransportManager> {
  private final AppModule module;

  public AppModule_ProvideTransportManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TransportManager get() {
    return provideTransportManager(module);
  }

  public static AppModule_ProvideTransportManagerFactory create(AppModule module) {
    return new AppModule_ProvideTransportManagerFactory(module);
  }

  public static TransportManager provideTransportManager(AppModule instance) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideTransportManager());
  }
}
