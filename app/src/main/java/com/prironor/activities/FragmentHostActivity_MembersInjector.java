/*
 * Sets FragmentHostActivity's database and offline manager fields. injectMembers takes one
 * instance from each stored provider, database first, and assigns it through the two static
 * setters, which can also be used alone.
 */
package com.prironor.activities;

import com.prironor.managers.OfflineManager;
import com.prironor.room.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHostActivity_MembersInjector implements
    MembersInjector<FragmentHostActivity> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<OfflineManager> offlineManagerProvider;

  public FragmentHostActivity_MembersInjector(Provider<AppDatabase> appDatabaseProvider,
      Provider<OfflineManager> offlineManagerProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.offlineManagerProvider = offlineManagerProvider;
  }

  public static MembersInjector<FragmentHostActivity> create(
      Provider<AppDatabase> appDatabaseProvider, Provider<OfflineManager> offlineManagerProvider) {
    return new FragmentHostActivity_MembersInjector(appDatabaseProvider, offlineManagerProvider);
  }

  @Override
  public void injectMembers(FragmentHostActivity instance) {
    // The database is fetched before the offline manager; if that first get() throws, both fields
    // are left as they were.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectOfflineManager(instance, offlineManagerProvider.get());
  }

  /**
   * Overwrites any database already set on the activity.
   */
  public static void injectAppDatabase(FragmentHostActivity instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  /**
   * Stores the argument directly, null included.
   */
  public static void injectOfflineManager(FragmentHostActivity instance,
      OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }
}
