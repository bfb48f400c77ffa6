/*
 * Fills the five injected fields of MyHotelFragment from Dagger providers. create builds an
 * injector that holds one Provider per dependency. MyHotelFragment triggers injectMembers from its
 * onCreate through the app component. injectMembers fetches each value in a fixed order (metro
 * manager, database, analytics, place autocomplete, key-value storage) and assigns it through a
 * static setter per field. InjectedFieldSignature ties each setter to the field it writes, and
 * each setter can also be called alone to set one field.
 */
package com.prironor.fragments;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroManager;
import com.prironor.room.AppDatabase;
import com.mapbox.search.autocomplete.PlaceAutocomplete;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyHotelFragment_MembersInjector implements MembersInjector<MyHotelFragment> {
  // Providers are held rather than values, so each injectMembers call fetches the dependencies
  // again. Whether they are shared instances depends on the provider.
  private final Provider<MetroManager> metroManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlaceAutocomplete> placeAutocompleteProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public MyHotelFragment_MembersInjector(Provider<MetroManager> metroManagerProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlaceAutocomplete> placeAutocompleteProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.metroManagerProvider = metroManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.placeAutocompleteProvider = placeAutocompleteProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static MembersInjector<MyHotelFragment> create(Provider<MetroManager> metroManagerProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlaceAutocomplete> placeAutocompleteProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    // Equivalent to the constructor; this factory is what the Dagger component calls.
    return new MyHotelFragment_MembersInjector(metroManagerProvider, appDatabaseProvider, analyticsManagerProvider, placeAutocompleteProvider, keyValueStorageProvider);
  }

  @Override
  public void injectMembers(MyHotelFragment instance) {
    // Each get runs here, so a provider that fails stops injection and leaves the later fields
    // unset.
    injectMetroManager(instance, metroManagerProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The fragment needs this autocomplete instance before onViewCreated, where it is passed to
    // the view model factory.
    injectPlaceAutocomplete(instance, placeAutocompleteProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  @InjectedFieldSignature("com.prironor.fragments.MyHotelFragment.metroManager")
  public static void injectMetroManager(MyHotelFragment instance, MetroManager metroManager) {
    // The field is written directly, so it must stay visible to this package (not private) in
    // MyHotelFragment.
    instance.metroManager = metroManager;
  }

  @InjectedFieldSignature("com.prironor.fragments.MyHotelFragment.appDatabase")
  public static void injectAppDatabase(MyHotelFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  @InjectedFieldSignature("com.prironor.fragments.MyHotelFragment.analyticsManager")
  public static void injectAnalyticsManager(MyHotelFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.prironor.fragments.MyHotelFragment.placeAutocomplete")
  public static void injectPlaceAutocomplete(MyHotelFragment instance,
      PlaceAutocomplete placeAutocomplete) {
    instance.placeAutocomplete = placeAutocomplete;
  }

  @InjectedFieldSignature("com.prironor.fragments.MyHotelFragment.keyValueStorage")
  public static void injectKeyValueStorage(MyHotelFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
