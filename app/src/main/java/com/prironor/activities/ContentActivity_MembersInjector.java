/*
 * Sets ContentActivity's five injected fields: database, offline manager, banner repository,
 * key-value storage and billing manager. Providers are stored at construction and read only when
 * injectMembers runs. injectMembers fetches one instance from each provider and writes it through
 * the matching static setter, in that fixed order. Each static setter can also be called alone to
 * set a single field.
 */
package com.prironor.activities;

import com.prironor.billing.BillingManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.OfflineManager;
import com.prironor.menu.banner.BannerRepository;
import com.prironor.room.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentActivity_MembersInjector implements MembersInjector<ContentActivity> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<BillingManager> billingManagerProvider;

  /**
   * Stores providers, not instances, so building this object resolves no dependency.
   */
  public ContentActivity_MembersInjector(Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<ContentActivity> create(
      Provider<AppDatabase> appDatabaseProvider, Provider<OfflineManager> offlineManagerProvider,
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new ContentActivity_MembersInjector(appDatabaseProvider, offlineManagerProvider, bannerRepositoryProvider, keyValueStorageProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(ContentActivity instance) {
    // Resolution follows the order of these statements, database first and billing manager last.
    // If one get() throws, the fields after it stay unset for this instance.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectOfflineManager(instance, offlineManagerProvider.get());
    injectBannerRepository(instance, bannerRepositoryProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Each setter writes straight to the activity's field with no null check, so a null argument is
   * stored as is.
   */
  public static void injectAppDatabase(ContentActivity instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectOfflineManager(ContentActivity instance, OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void injectBannerRepository(ContentActivity instance,
      BannerRepository bannerRepository) {
    // Overwrites any banner repository already held, whether it came from injectMembers or a
    // direct call.
    instance.bannerRepository = bannerRepository;
  }

  public static void injectKeyValueStorage(ContentActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * injectMembers calls this last; calling it directly replaces whatever billing manager the
   * activity held.
   */
  public static void injectBillingManager(ContentActivity instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
