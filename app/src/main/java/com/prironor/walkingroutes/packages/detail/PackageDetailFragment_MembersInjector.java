/*
 * Fills a PackageDetailFragment's four injected fields from Dagger providers. create or the
 * constructor stores one Provider per dependency without calling it. injectMembers later fetches a
 * value from each provider and hands it to the matching public static inject method, which assigns
 * the field. Because those methods are static, one field can be set on its own without an
 * injector. No value is checked for null.
 */
package com.prironor.walkingroutes.packages.detail;

import com.prironor.billing.BillingManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.ImagesLoader;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PackageDetailFragment directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageDetailFragment_MembersInjector implements MembersInjector<PackageDetailFragment> {
  // The providers are kept unused until injectMembers, so building the injector resolves nothing.
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ImagesLoader> imagesLoaderProvider;

  public PackageDetailFragment_MembersInjector(
      Provider<BillingManager> billingManagerProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ImagesLoader> imagesLoaderProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.imagesLoaderProvider = imagesLoaderProvider;
  }

  // Does the same as the constructor; the parameter order, billing manager first, matches the
  // constructor's.
  public static MembersInjector<PackageDetailFragment> create(
      Provider<BillingManager> billingManagerProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ImagesLoader> imagesLoaderProvider) {
    return new PackageDetailFragment_MembersInjector(billingManagerProvider, routeRepositoryProvider, analyticsManagerProvider, imagesLoaderProvider);
  }

  @Override
  public void injectMembers(PackageDetailFragment instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectBillingManager(instance, billingManagerProvider.get());
    // The billing manager is set first, then these in order. A provider that throws leaves the
    // later fields as they were.
    injectRouteRepository(instance, routeRepositoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectImagesLoader(instance, imagesLoaderProvider.get());
  }

  // Each inject method is a single field write that overwrites any earlier value and accepts null.
  public static void injectBillingManager(
      PackageDetailFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectRouteRepository(
      PackageDetailFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }

  public static void injectAnalyticsManager(
      PackageDetailFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectImagesLoader(
      PackageDetailFragment instance, ImagesLoader imagesLoader) {
    instance.imagesLoader = imagesLoader;
  }
}
