/*
 * Fills a RoutesFragment's five injected fields from Dagger providers. A component builds the
 * injector through create or the constructor, handing over one Provider per dependency, and later
 * calls injectMembers with each fragment instance. injectMembers pulls one value from each
 * provider and passes it to the matching static inject method, which only assigns the field. The
 * inject methods are public and static, so a single field can be set without an injector instance.
 * Nothing here checks for null, so whatever a provider returns is written as is.
 */
package com.prironor.walkingroutes;

import com.prironor.billing.BillingManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of RoutesFragment directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoutesFragment_MembersInjector implements MembersInjector<RoutesFragment> {
  // The providers are held for the injector's lifetime; get is not called on any of them until
  // injectMembers runs, so building the injector creates no dependency.
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  public RoutesFragment_MembersInjector(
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

  // Does the same as the constructor but returns the injector typed as
  // MembersInjector<RoutesFragment>.
  public static MembersInjector<RoutesFragment> create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new RoutesFragment_MembersInjector(appDatabaseProvider, billingManagerProvider, analyticsManagerProvider, keyValueStorageProvider, routeRepositoryProvider);
  }

  @Override
  public void injectMembers(RoutesFragment instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectAppDatabase(instance, appDatabaseProvider.get());
    // Fields are set one after another, appDatabase first. If a get throws, the fields after it
    // keep whatever they held before.
    injectBillingManager(instance, billingManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
  }

  // A plain assignment with no null check; calling it again replaces the earlier value.
  public static void injectAppDatabase(
      RoutesFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectBillingManager(
      RoutesFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectAnalyticsManager(
      RoutesFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectKeyValueStorage(
      RoutesFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectRouteRepository(
      RoutesFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }
}
