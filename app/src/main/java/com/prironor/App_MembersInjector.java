/*
 * Fills App's three injected fields (key-value storage, checklist manager and database) from
 * providers kept since construction. injectMembers takes one instance from each provider and
 * assigns it through the matching static setter. The order is fixed: storage, then checklist
 * manager, then database. The static setters can also set a single field on their own.
 */
package com.prironor;

import com.prironor.checklist.ChecklistManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<ChecklistManager> checklistManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public App_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.checklistManagerProvider = checklistManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Does the same as the constructor: it keeps the given providers and fetches nothing until
   * injectMembers runs.
   */
  public static MembersInjector<App> create(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new App_MembersInjector(keyValueStorageProvider, checklistManagerProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each get() runs once per injected App and whatever it returns is stored as given. If one
    // get() throws, the fields after it stay unset for that instance.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectChecklistManager(instance, checklistManagerProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectKeyValueStorage(App instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectChecklistManager(App instance, ChecklistManager checklistManager) {
    instance.checklistManager = checklistManager;
  }

  public static void injectAppDatabase(App instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
