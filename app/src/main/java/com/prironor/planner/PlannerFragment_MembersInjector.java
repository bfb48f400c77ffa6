/*
 * Injects the same five provider types as the ExportTripFragment injector, here into a
 * PlannerFragment. Construction just keeps the providers. injectMembers asks each one for a value,
 * in the order the fields are declared, and writes it through the matching static setter. Calling
 * a setter by itself changes one field and touches no provider.
 */
package com.prironor.planner;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.ImagesLoader;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PlannerFragment directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlannerFragment_MembersInjector implements MembersInjector<PlannerFragment> {
  // Nothing is resolved when the injector is built; the first get happens in injectMembers.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ImagesLoader> imagesLoaderProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  // The five parameter types differ, so an argument order that does not match these fields will
  // not compile.
  public PlannerFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ImagesLoader> imagesLoaderProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.imagesLoaderProvider = imagesLoaderProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  // Static factory with the constructor's parameter order; it hides the concrete class behind
  // MembersInjector.
  public static MembersInjector<PlannerFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ImagesLoader> imagesLoaderProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new PlannerFragment_MembersInjector(analyticsManagerProvider, appDatabaseProvider, imagesLoaderProvider, routeRepositoryProvider, keyValueStorageProvider);
  }

  @Override
  public void injectMembers(PlannerFragment instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Resolving and assigning alternate, so a failure in appDatabaseProvider.get() leaves only
    // analyticsManager set on the fragment.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectImagesLoader(instance, imagesLoaderProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  // A null instance throws NullPointerException here; from injectMembers that happens after the
  // provider has already produced its value.
  public static void injectAnalyticsManager(
      PlannerFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppDatabase(
      PlannerFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectImagesLoader(
      PlannerFragment instance, ImagesLoader imagesLoader) {
    instance.imagesLoader = imagesLoader;
  }

  public static void injectRouteRepository(
      PlannerFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }

  // Runs last in injectMembers, so once this field is set every other injected field on the
  // fragment has been written too.
  public static void injectKeyValueStorage(
      PlannerFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
