package com.prironor.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AlarmReceiver directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider;

  public AlarmReceiver_MembersInjector(
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider) {
    this.scheduledNotificationManagerProvider = scheduledNotificationManagerProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider) {
    return new AlarmReceiver_MembersInjector(scheduledNotificationManagerProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectScheduledNotificationManager(instance, scheduledNotificationManagerProvider.get());
  }

  public static void injectScheduledNotificationManager(
      AlarmReceiver instance, ScheduledNotificationManager scheduledNotificationManager) {
    instance.scheduledNotificationManager = scheduledNotificationManager;
  }
}
