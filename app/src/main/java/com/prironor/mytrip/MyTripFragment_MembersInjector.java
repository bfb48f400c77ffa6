/*
 * Supplies a MyTripFragment with five dependencies, each from its own Dagger provider: analytics
 * manager, app database, route repository, key-value storage and checklist manager. The
 * constructor and create take the providers in that order and only store them. injectMembers then
 * calls get on each in the same order and passes the value to the matching static setter, which
 * assigns the fragment field directly. Every provider has a distinct type parameter, so swapped
 * arguments fail to compile.
 */
package com.prironor.mytrip;

import com.prironor.checklist.ChecklistManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTripFragment_MembersInjector implements MembersInjector<MyTripFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<ChecklistManager> checklistManagerProvider;

  public MyTripFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.checklistManagerProvider = checklistManagerProvider;
  }

  public static MembersInjector<MyTripFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider) {
    // The argument order must match the constructor's parameter list.
    return new MyTripFragment_MembersInjector(analyticsManagerProvider, appDatabaseProvider, routeRepositoryProvider, keyValueStorageProvider, checklistManagerProvider);
  }

  @Override
  public void injectMembers(MyTripFragment instance) {
    // Fields are set one after another. If any get throws, earlier fields already hold new values
    // while later ones stay unset. For example, a failure at the route repository leaves analytics
    // and database assigned, but storage and checklist untouched.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    // A provider that yields a fresh object per get gives each injection its own checklist
    // manager, while a scoped one shares it.
    injectChecklistManager(instance, checklistManagerProvider.get());
  }

  public static void injectAnalyticsManager(
      MyTripFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppDatabase(MyTripFragment instance, AppDatabase appDatabase) {
    // Direct field write. The database reference is stored as given, with no null check.
    instance.appDatabase = appDatabase;
  }

  public static void injectRouteRepository(
      MyTripFragment instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }

  public static void injectKeyValueStorage(
      MyTripFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectChecklistManager(
      MyTripFragment instance, ChecklistManager checklistManager) {
    // Like the other setters, this can replace one dependency alone, which helps when supplying a
    // test instance.
    instance.checklistManager = checklistManager;
  }
}
