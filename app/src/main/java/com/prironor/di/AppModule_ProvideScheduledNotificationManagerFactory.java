/*
 * Supplies the ScheduledNotificationManager binding: get() takes an AnalyticsManager from its
 * provider and passes it, with the module, to the static provide method, which calls the module.
 */
package com.prironor.di;

import com.prironor.managers.AnalyticsManager;
import com.prironor.notifications.ScheduledNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideScheduledNotificationManager. @Singleton in AppModule: the component
 * wraps create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideScheduledNotificationManagerFactory implements Factory<ScheduledNotificationManager> {
  private final AppModule module;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppModule_ProvideScheduledNotificationManagerFactory(AppModule module,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ScheduledNotificationManager get() {
    // The analytics provider is queried on each call, so which AnalyticsManager the module
    // receives follows that binding's own scope.
    return provideScheduledNotificationManager(module, analyticsManagerProvider.get());
  }

  public static AppModule_ProvideScheduledNotificationManagerFactory create(AppModule module,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppModule_ProvideScheduledNotificationManagerFactory(module,
        analyticsManagerProvider);
  }

  public static ScheduledNotificationManager provideScheduledNotificationManager(AppModule instance,
      AnalyticsManager analyticsManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null manager never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduledNotificationManager(analyticsManager));
  }
}
