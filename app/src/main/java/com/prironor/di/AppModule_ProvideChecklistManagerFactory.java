/*
 * Builds a ChecklistManager from five dependencies (the Room AppDatabase, KeyValueStorage,
 * AnalyticsManager, ScheduledNotificationManager and MyTicketsRepository), each pulled from its
 * own Provider when get() runs and then passed to the AppModule method. The constructor and create
 * only keep the module and the providers, so this factory can be wired before any of those objects
 * exist. The static provide method is the single place where the module is called, and get() is
 * only a thin step that resolves the providers first.
 */
package com.prironor.di;

import com.prironor.checklist.ChecklistManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.mytickets.MyTicketsRepository;
import com.prironor.notifications.ScheduledNotificationManager;
import com.prironor.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideChecklistManager. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideChecklistManagerFactory implements Factory<ChecklistManager> {
  private final AppModule module;

  /**
   * Each provider field is read only inside get(), so holding a Provider rather than the object
   * keeps resolution lazy until a ChecklistManager is actually requested.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider;

  private final Provider<MyTicketsRepository> myTicketsRepositoryProvider;

  public AppModule_ProvideChecklistManagerFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.scheduledNotificationManagerProvider = scheduledNotificationManagerProvider;
    this.myTicketsRepositoryProvider = myTicketsRepositoryProvider;
  }

  @Override
  public ChecklistManager get() {
    // Providers are resolved left to right in parameter order, from the database to the tickets
    // repository; if one throws, the ones after it are never asked and the module method does not
    // run.
    return provideChecklistManager(module, appDatabaseProvider.get(), keyValueStorageProvider.get(),
        analyticsManagerProvider.get(), scheduledNotificationManagerProvider.get(),
        myTicketsRepositoryProvider.get());
  }

  /**
   * Takes exactly the constructor's arguments in the same order and adds no checks, so a null
   * provider passed here only fails later, when get() calls it.
   */
  public static AppModule_ProvideChecklistManagerFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    return new AppModule_ProvideChecklistManagerFactory(module, appDatabaseProvider,
        keyValueStorageProvider, analyticsManagerProvider, scheduledNotificationManagerProvider,
        myTicketsRepositoryProvider);
  }

  /**
   * Static and provider-free, so it can be called with already resolved instances; the five
   * objects are forwarded positionally to the module without being inspected.
   */
  public static ChecklistManager provideChecklistManager(AppModule instance,
      AppDatabase appDatabase, KeyValueStorage keyValueStorage, AnalyticsManager analyticsManager,
      ScheduledNotificationManager scheduledNotificationManager,
      MyTicketsRepository myTicketsRepository) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideChecklistManager(appDatabase,
        keyValueStorage, analyticsManager, scheduledNotificationManager, myTicketsRepository));
  }
}
