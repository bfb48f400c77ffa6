/*
 * Fills the four injected fields of MapFragmentImpl from Dagger providers. create builds an
 * injector that holds one Provider per dependency. injectMembers asks each provider for a value in
 * a fixed order: key-value storage, analytics, app review, then offline. It assigns each value
 * through a static setter for that field, and InjectedFieldSignature ties each setter to the field
 * it writes. The setters can also be called on their own to set a single field.
 */
package com.prironor.fragments;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.AppReviewManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.OfflineManager;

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
public final class MapFragmentImpl_MembersInjector implements MembersInjector<MapFragmentImpl> {
  // Providers are held rather than their values, so each injectMembers call fetches fresh values.
  // Whether those are shared instances depends on the provider.
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  public MapFragmentImpl_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.offlineManagerProvider = offlineManagerProvider;
  }

  public static MembersInjector<MapFragmentImpl> create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    // Equivalent to calling the constructor; this factory is the entry point the Dagger component
    // uses.
    return new MapFragmentImpl_MembersInjector(keyValueStorageProvider, analyticsManagerProvider, appReviewManagerProvider, offlineManagerProvider);
  }

  @Override
  public void injectMembers(MapFragmentImpl instance) {
    // Each provider's get runs here, so a provider that fails stops injection and leaves the later
    // fields unset.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAppReviewManager(instance, appReviewManagerProvider.get());
    injectOfflineManager(instance, offlineManagerProvider.get());
  }

  @InjectedFieldSignature("com.prironor.fragments.MapFragmentImpl.keyValueStorage")
  public static void injectKeyValueStorage(MapFragmentImpl instance,
      KeyValueStorage keyValueStorage) {
    // The field is written directly, so it must stay visible to this package (not private) in
    // MapFragmentImpl.
    instance.keyValueStorage = keyValueStorage;
  }

  @InjectedFieldSignature("com.prironor.fragments.MapFragmentImpl.analyticsManager")
  public static void injectAnalyticsManager(MapFragmentImpl instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.prironor.fragments.MapFragmentImpl.appReviewManager")
  public static void injectAppReviewManager(MapFragmentImpl instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }

  @InjectedFieldSignature("com.prironor.fragments.MapFragmentImpl.offlineManager")
  public static void injectOfflineManager(MapFragmentImpl instance,
      OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }
}
