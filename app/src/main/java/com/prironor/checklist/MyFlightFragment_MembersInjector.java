/*
 * Fills a MyFlightFragment's checklist manager, analytics, database and offline manager fields
 * from four Dagger Providers. The constructor and create only store the providers; values are
 * pulled when injectMembers is called on a fragment. Each static inject method sets a single field
 * from a value the caller passes, without consulting any provider.
 */
package com.prironor.checklist;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.OfflineManager;
import com.prironor.room.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFlightFragment_MembersInjector implements MembersInjector<MyFlightFragment> {
  private final Provider<ChecklistManager> checklistManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  public MyFlightFragment_MembersInjector(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    this.checklistManagerProvider = checklistManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineManagerProvider = offlineManagerProvider;
  }

  /**
   * The four providers are positional but of distinct generic types, so a mismatched order is a
   * compile error rather than a wrong injection.
   */
  public static MembersInjector<MyFlightFragment> create(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    return new MyFlightFragment_MembersInjector(
        checklistManagerProvider,
        analyticsManagerProvider,
        appDatabaseProvider,
        offlineManagerProvider);
  }

  @Override
  public void injectMembers(MyFlightFragment instance) {
    // Makes four get() calls in field order. A null instance makes the first assignment throw
    // NullPointerException, and no fields get set.
    instance.checklistManager = checklistManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.appDatabase = appDatabaseProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
  }

  public static void injectChecklistManager(
      MyFlightFragment instance, ChecklistManager checklistManager) {
    instance.checklistManager = checklistManager;
  }

  public static void injectAnalyticsManager(
      MyFlightFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppDatabase(
      MyFlightFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  /**
   * Overwrites only the offline manager field. The other three fields keep whatever they held
   * before.
   */
  public static void injectOfflineManager(
      MyFlightFragment instance, OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }
}
