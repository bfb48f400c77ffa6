/*
 * Fills a ChecklistFragment's checklist manager, key-value storage, analytics, database and
 * offline manager fields from five Dagger Providers. The constructor and the create factory only
 * keep the providers. The providers are read when injectMembers is called with a fragment, which
 * gets one value from each of them. Each static inject method sets just one of those fields, from
 * a value the caller already holds, and leaves the other four as they are.
 */
package com.prironor.checklist;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.OfflineManager;
import com.prironor.room.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChecklistFragment_MembersInjector implements MembersInjector<ChecklistFragment> {
  /**
   * The field keeps a provider rather than a value, so no checklist manager is resolved until
   * injectMembers runs.
   */
  private final Provider<ChecklistManager> checklistManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  public ChecklistFragment_MembersInjector(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    this.checklistManagerProvider = checklistManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineManagerProvider = offlineManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type. The providers
   * have distinct generic types, so passing them in the wrong order fails to compile.
   */
  public static MembersInjector<ChecklistFragment> create(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    return new ChecklistFragment_MembersInjector(
        checklistManagerProvider,
        keyValueStorageProvider,
        analyticsManagerProvider,
        appDatabaseProvider,
        offlineManagerProvider);
  }

  @Override
  public void injectMembers(ChecklistFragment instance) {
    // Assignments run in declaration order, and each provider is queried once. Calling
    // injectMembers a second time on the same fragment overwrites all five fields with whatever
    // the providers return at that point.
    instance.checklistManager = checklistManagerProvider.get();
    instance.keyValueStorage = keyValueStorageProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.appDatabase = appDatabaseProvider.get();
    instance.offlineManager = offlineManagerProvider.get();
  }

  public static void injectChecklistManager(
      ChecklistFragment instance, ChecklistManager checklistManager) {
    instance.checklistManager = checklistManager;
  }

  public static void injectKeyValueStorage(
      ChecklistFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAnalyticsManager(
      ChecklistFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppDatabase(
      ChecklistFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  /**
   * Replaces only the offline manager. Calling it after injectMembers swaps out the value that the
   * provider had supplied.
   */
  public static void injectOfflineManager(
      ChecklistFragment instance, OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }
}
