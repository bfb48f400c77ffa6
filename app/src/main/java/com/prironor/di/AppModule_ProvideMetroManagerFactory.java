/*
 * Supplies MetroManager from KeyValueStorage. The component builds the factory through create.
 * Each get() pulls a storage from the provider and passes it to the static provideMetroManager,
 * which calls AppModule.provideMetroManager and checks the result for null. The static method also
 * serves callers that already hold a storage.
 */
package com.prironor.di;

import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideMetroManager. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideMetroManagerFactory implements Factory<MetroManager> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideMetroManagerFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public MetroManager get() {
    // The storage provider runs first, so its binding is satisfied before the manager is built.
    return provideMetroManager(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvideMetroManagerFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideMetroManagerFactory(module, keyValueStorageProvider);
  }

  public static MetroManager provideMetroManager(AppModule instance,
      KeyValueStorage keyValueStorage) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMetroManager(keyValueStorage));
  }
}
