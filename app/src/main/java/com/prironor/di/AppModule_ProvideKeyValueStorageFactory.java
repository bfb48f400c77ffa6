package com.prironor.di;

import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideKeyValueStorage. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideKeyValueStorageFactory implements Factory<KeyValueStorage> {
  private final AppModule module;

  public AppModule_ProvideKeyValueStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public KeyValueStorage get() {
    return provideKeyValueStorage(module);
  }

  public static AppModule_ProvideKeyValueStorageFactory create(AppModule module) {
    return new AppModule_ProvideKeyValueStorageFactory(module);
  }

  public static KeyValueStorage provideKeyValueStorage(AppModule instance) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueStorage());
  }
}
