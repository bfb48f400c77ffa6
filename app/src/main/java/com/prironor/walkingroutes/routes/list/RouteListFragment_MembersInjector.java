/*
 * Sets five fields of an existing RouteListFragment (database, billing, analytics, key-value
 * storage and route repository) from Provider objects captured at construction. injectMembers asks
 * each provider for a value and passes it to a static setter that writes the fragment's field
 * directly. The static setters can also be called on their own to set a single field. The only
 * state kept is the set of providers, held for the injector's lifetime.
 */
package com.prironor.walkingroutes.routes.list;

import com.prironor.billing.BillingManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RouteListFragment_MembersInjector implements MembersInjector<RouteListFragment> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public RouteListFragment_MembersInjector(Provider<AppDatabase> appDatabaseProvider,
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

  /**
   * Static factory that simply forwards the five providers to the constructor in the same order.
   */
  public static MembersInjector<RouteListFragment> create(
      Provider<AppDatabase> appDatabaseProvider, Provider<BillingManager> billingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new RouteListFragment_MembersInjector(appDatabaseProvider, billingManagerProvider,
        analyticsManagerProvider, keyValueStorageProvider, routeRepositoryProvider);
  }

  @Override
  public void injectMembers(RouteListFragment instance) {
    // Fields are filled one at a time in this order; if a provider's get() throws, the fields set
    // before it keep their values and the later ones stay unset.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
  }

  /**
   * Writes the field with no null check, so a null instance fails with a NullPointerException
   * here; the field must be visible within the package for this assignment to compile.
   */
  public static void injectAppDatabase(RouteListFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectBillingManager(RouteListFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectAnalyticsManager(RouteListFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectKeyValueStorage(RouteListFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectRouteRepository(RouteListFragment instance,
      RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }
}
