/*
 * Fills a RouteDetailFragment's five injected fields from Dagger providers. Unlike the
 * RoutesFragment and PackageListFragment injectors, it starts with an ImagesLoader and has no
 * KeyValueStorage. The constructor or create stores the providers. injectMembers takes one value
 * from each provider per call and passes it to a public static inject method that assigns one
 * field. That method can also be called on its own, without an injector instance. No value is
 * checked for null.
 */
package com.prironor.walkingroutes.routes.detail;

import com.prironor.billing.BillingManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.ImagesLoader;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of RouteDetailFragment directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteDetailFragment_MembersInjector implements MembersInjector<RouteDetailFragment> {
  // The providers are not asked for anything until injectMembers runs.
  private final Provider<ImagesLoader> imagesLoaderProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  public RouteDetailFragment_MembersInjector(
      Provider<ImagesLoader> imagesLoaderProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  // Does the same as the constructor; the imagesLoader provider comes first, matching the
  // constructor's parameter order.
  public static MembersInjector<RouteDetailFragment> create(
      Provider<ImagesLoader> imagesLoaderProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new RouteDetailFragment_MembersInjector(imagesLoaderProvider, appDatabaseProvider, billingManagerProvider, analyticsManagerProvider, routeRepositoryProvider);
  }

  @Override
  public void injectMembers(RouteDetailFragment instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectImagesLoader(instance, imagesLoaderProvider.get());
    // The images loader is written first and the route repository last. An exception from any get
    // stops the rest, leaving those fields unchanged.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
  }

  // A single field write that replaces any earlier value; null passes through.
  public static void injectImagesLoader(
      RouteDetailFragment instance, ImagesLoader imagesLoader) {
    instance.imagesLoader = imagesLoader;
  }

  public static void injectAppDatabase(
      RouteDetailFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectBillingManager(
      RouteDetailFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectAnalyticsManager(
      RouteDetailFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRouteRepository(
      RouteDetailFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }
}
