/*
 * Fills the five dependency fields of an AddPlaceFragment from Dagger providers. The providers are
 * captured once, through the constructor or the create factory, and nothing is resolved until
 * injectMembers runs. That method then calls get on each provider and hands the result to the
 * matching static setter, in the order the fields are declared. The static setters also work
 * alone, to set one field without any provider.
 */
package com.prironor.planner;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.OfflineManager;
import com.prironor.room.AppDatabase;
import com.mapbox.search.autocomplete.PlaceAutocomplete;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AddPlaceFragment directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPlaceFragment_MembersInjector implements MembersInjector<AddPlaceFragment> {
  // Held only; get is not called here, so building the injector resolves no AppDatabase.
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlaceAutocomplete> placeAutocompleteProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  // The five parameter types all differ, so passing the providers in the wrong order fails to
  // compile rather than crossing bindings.
  public AddPlaceFragment_MembersInjector(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlaceAutocomplete> placeAutocompleteProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.placeAutocompleteProvider = placeAutocompleteProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  // Same as calling the constructor, but returned as the MembersInjector interface so callers do
  // not depend on this class.
  public static MembersInjector<AddPlaceFragment> create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlaceAutocomplete> placeAutocompleteProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AddPlaceFragment_MembersInjector(appDatabaseProvider, offlineManagerProvider, analyticsManagerProvider, placeAutocompleteProvider, keyValueStorageProvider);
  }

  @Override
  public void injectMembers(AddPlaceFragment instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectAppDatabase(instance, appDatabaseProvider.get());
    // Fields are written one by one as each value is obtained, so if a provider throws, the fields
    // before it are set and those after it are not.
    injectOfflineManager(instance, offlineManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPlaceAutocomplete(instance, placeAutocompleteProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  // When called from injectMembers with a null instance, this throws NullPointerException after
  // appDatabaseProvider.get() has already run, because the argument is evaluated first.
  public static void injectAppDatabase(
      AddPlaceFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectOfflineManager(
      AddPlaceFragment instance, OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void injectAnalyticsManager(
      AddPlaceFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPlaceAutocomplete(
      AddPlaceFragment instance, PlaceAutocomplete placeAutocomplete) {
    instance.placeAutocomplete = placeAutocomplete;
  }

  public static void injectKeyValueStorage(
      AddPlaceFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
