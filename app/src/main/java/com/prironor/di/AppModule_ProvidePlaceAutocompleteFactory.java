/*
 * Supplies PlaceAutocomplete from KeyValueStorage. create stores the module and the storage
 * provider. Each get() fetches a storage and delegates to the static providePlaceAutocomplete,
 * which calls AppModule.providePlaceAutocomplete and throws if the result is null. The static
 * method lets a caller with a storage already in hand skip the factory.
 */
package com.prironor.di;

import com.prironor.managers.KeyValueStorage;
import com.mapbox.search.autocomplete.PlaceAutocomplete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.providePlaceAutocomplete. Unscoped in AppModule: every get(), and every
 * direct provide call from the component, calls the module again.
 */
public final class AppModule_ProvidePlaceAutocompleteFactory implements Factory<PlaceAutocomplete> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvidePlaceAutocompleteFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public PlaceAutocomplete get() {
    // The storage is fetched anew before each module call, so every PlaceAutocomplete request uses
    // the storage the provider returns then.
    return providePlaceAutocomplete(module, keyValueStorageProvider.get());
  }

  public static AppModule_ProvidePlaceAutocompleteFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvidePlaceAutocompleteFactory(module, keyValueStorageProvider);
  }

  public static PlaceAutocomplete providePlaceAutocomplete(AppModule instance,
      KeyValueStorage keyValueStorage) {
    // A null from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providePlaceAutocomplete(keyValueStorage));
  }
}
