/*
 * Fills a PackageListFragment's five injected fields from Dagger providers. It takes the same five
 * dependencies in the same order as the RoutesFragment injector. create or the constructor stores
 * the providers, and injectMembers asks each one for a value on every call. Each value goes to a
 * public static inject method that writes one field, so a single field can also be set without an
 * injector instance. Nothing is null-checked on the way.
 */
package com.prironor.walkingroutes.packages.list;

import com.prironor.billing.BillingManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PackageListFragment directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageListFragment_MembersInjector implements MembersInjector<PackageListFragment> {
  // All providers stay untouched until injectMembers, so making the injector has no side effects
  // on the dependency graph.
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  public PackageListFragment_MembersInjector(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  // Does the same as the constructor; callers must pass the providers in the order appDatabase,
  // billing, analytics, key-value storage, route repository.
  public static MembersInjector<PackageListFragment> create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new PackageListFragment_MembersInjector(appDatabaseProvider, billingManagerProvider, analyticsManagerProvider, keyValueStorageProvider, routeRepositoryProvider);
  }

  @Override
  public void injectMembers(PackageListFragment instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectAppDatabase(instance, appDatabaseProvider.get());
    // The order of the writes is fixed, appDatabase first. A provider that throws part way leaves
    // the remaining fields with their old values.
    injectBillingManager(instance, billingManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
  }

  // A plain assignment; a second call replaces the value and null is accepted.
  public static void injectAppDatabase(
      PackageListFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectBillingManager(
      PackageListFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectAnalyticsManager(
      PackageListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectKeyValueStorage(
      PackageListFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectRouteRepository(
      PackageListFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }
}
