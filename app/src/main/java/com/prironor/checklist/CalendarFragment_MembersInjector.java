/*
 * Sets the key-value storage, analytics and database fields of a CalendarFragment from three
 * Dagger Providers. It can set all three at once through injectMembers, or one at a time through
 * the static setters. The constructor and create only store the providers. Values are requested
 * only when injection runs, so one injector can fill any number of fragments.
 */
package com.prironor.checklist;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CalendarFragment_MembersInjector(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CalendarFragment_MembersInjector(
        keyValueStorageProvider, analyticsManagerProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // Each get() is called once per injection, in this order. If one throws, the fields already
    // assigned stay set and the later ones are left untouched.
    instance.keyValueStorage = keyValueStorageProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.appDatabase = appDatabaseProvider.get();
  }

  /**
   * Writes the given value directly, with no provider involved. The field must not be private,
   * because this class assigns it from the same package.
   */
  public static void injectKeyValueStorage(
      CalendarFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAnalyticsManager(
      CalendarFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAppDatabase(
      CalendarFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
