/*
 * Fills six dependency fields of an ItemDetailFragment from Dagger providers. The constructor or
 * create() stores one Provider per field, and injectMembers later pulls a value from each and
 * passes it to the matching static setter. Each setter writes the fragment field directly, so
 * those fields cannot be private and must be reachable from this package.
 */
package com.prironor.fragments;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.AppReviewManager;
import com.prironor.managers.ImagesLoader;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroManager;
import com.prironor.room.AppDatabase;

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
public final class ItemDetailFragment_MembersInjector implements MembersInjector<ItemDetailFragment> {
  // Each provider is final, set once by the constructor, and feeds exactly one field of the
  // fragment.
  private final Provider<ImagesLoader> imagesLoaderProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MetroManager> metroManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  // Only the providers are stored here and get() is never called, so no dependency is built until
  // injectMembers runs. Nulls are not checked, so a null provider fails only later with a
  // NullPointerException in injectMembers.
  public ItemDetailFragment_MembersInjector(Provider<ImagesLoader> imagesLoaderProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetroManager> metroManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AppReviewManager> appReviewManagerProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metroManagerProvider = metroManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
  }

  // Static factory for the component. It does the same as the constructor.
  public static MembersInjector<ItemDetailFragment> create(
      Provider<ImagesLoader> imagesLoaderProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetroManager> metroManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AppReviewManager> appReviewManagerProvider) {
    return new ItemDetailFragment_MembersInjector(imagesLoaderProvider, appDatabaseProvider, analyticsManagerProvider, metroManagerProvider, keyValueStorageProvider, appReviewManagerProvider);
  }

  @Override
  public void injectMembers(ItemDetailFragment instance) {
    // get() is called again on every injectMembers call. Whether the same instance comes back
    // depends on how each binding is scoped.
    injectImagesLoader(instance, imagesLoaderProvider.get());
    // The setters run in this fixed order. If one get() throws, for example the database provider,
    // imagesLoader has already been set while the remaining four fields keep their previous
    // values.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMetroManager(instance, metroManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppReviewManager(instance, appReviewManagerProvider.get());
  }

  // The static setters let a component assign one field without building an injector. The
  // signature string names the exact field written.
  @InjectedFieldSignature("com.prironor.fragments.ItemDetailFragment.imagesLoader")
  public static void injectImagesLoader(ItemDetailFragment instance, ImagesLoader imagesLoader) {
    // Plain assignment with no null check: a null from the provider is stored as is and replaces
    // any earlier value.
    instance.imagesLoader = imagesLoader;
  }

  @InjectedFieldSignature("com.prironor.fragments.ItemDetailFragment.appDatabase")
  public static void injectAppDatabase(ItemDetailFragment instance, AppDatabase appDatabase) {
    // Injecting the same fragment twice overwrites this field with whatever the provider returns
    // the second time.
    instance.appDatabase = appDatabase;
  }

  @InjectedFieldSignature("com.prironor.fragments.ItemDetailFragment.analyticsManager")
  public static void injectAnalyticsManager(ItemDetailFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.prironor.fragments.ItemDetailFragment.metroManager")
  public static void injectMetroManager(ItemDetailFragment instance, MetroManager metroManager) {
    instance.metroManager = metroManager;
  }

  @InjectedFieldSignature("com.prironor.fragments.ItemDetailFragment.keyValueStorage")
  public static void injectKeyValueStorage(ItemDetailFragment instance,
      KeyValueStorage keyValueStorage) {
    // The setter neither reads nor depends on any other injected field, so the setters can also be
    // called on their own in any order.
    instance.keyValueStorage = keyValueStorage;
  }

  @InjectedFieldSignature("com.prironor.fragments.ItemDetailFragment.appReviewManager")
  public static void injectAppReviewManager(ItemDetailFragment instance,
      AppReviewManager appReviewManager) {
    // This is the last field written by injectMembers, so it stays unset if any earlier get()
    // throws.
    instance.appReviewManager = appReviewManager;
  }
}
