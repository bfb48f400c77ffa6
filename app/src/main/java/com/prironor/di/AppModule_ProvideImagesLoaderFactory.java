/*
 * Supplies the ImagesLoader binding from KeyValueStorage. The component creates this factory with
 * create. get() resolves a storage from the provider and passes it, with the module, to the static
 * provideImagesLoader. That method calls AppModule.provideImagesLoader and refuses a null result.
 * The static form can be used without a factory instance.
 */
package com.prironor.di;

import com.prironor.managers.ImagesLoader;
import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideImagesLoader. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideImagesLoaderFactory implements Factory<ImagesLoader> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideImagesLoaderFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public ImagesLoader get() {
    // The storage is fetched before the module builds the loader.
    return provideImagesLoader(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvideImagesLoaderFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideImagesLoaderFactory(module, keyValueStorageProvider);
  }

  public static ImagesLoader provideImagesLoader(AppModule instance,
      KeyValueStorage keyValueStorage) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideImagesLoader(keyValueStorage));
  }
}
