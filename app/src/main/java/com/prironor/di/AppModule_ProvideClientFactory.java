/*
 * Supplies the OkHttpClient binding. The component builds this factory with create. Each get()
 * pulls the current KeyValueStorage from its provider and hands both it and the module to the
 * static provideClient, which asks AppModule.provideClient for the client. The static method can
 * also be called directly with a storage in hand.
 */
package com.prironor.di;

import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for AppModule.provideClient. @Singleton in AppModule: the component wraps create(...) in
 * DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideClientFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public OkHttpClient get() {
    // The storage is resolved before the module is asked, on every get() that reaches here.
    return provideClient(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvideClientFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideClientFactory(module, keyValueStorageProvider);
  }

  public static OkHttpClient provideClient(AppModule instance, KeyValueStorage keyValueStorage) {
    // A null return from the module throws NullPointerException here, so no null client enters the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideClient(keyValueStorage));
  }
}
