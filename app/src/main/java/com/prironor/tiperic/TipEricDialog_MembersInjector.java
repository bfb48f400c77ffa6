/*
 * Populates a TipEricDialog's analytics, billing, key-value storage and scheduled-notification
 * fields from four providers. The constructor and create only keep the providers. injectMembers
 * later calls get() once on each and passes the result to the matching static setter, which writes
 * the dialog's field directly. Because the setters are public and static, any one dependency can
 * be assigned on its own, and all four target fields must be reachable from this package.
 */
package com.prironor.tiperic;

import com.prironor.billing.BillingManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.notifications.ScheduledNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipEricDialog_MembersInjector implements MembersInjector<TipEricDialog> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider;

  /**
   * Only stores the providers, and no dependency is resolved until injectMembers.
   */
  public TipEricDialog_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.scheduledNotificationManagerProvider = scheduledNotificationManagerProvider;
  }

  public static MembersInjector<TipEricDialog> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider) {
    return new TipEricDialog_MembersInjector(analyticsManagerProvider, billingManagerProvider, keyValueStorageProvider, scheduledNotificationManagerProvider);
  }

  /**
   * Resolves the four providers in declaration order, and a provider that throws leaves the fields
   * after it unassigned.
   */
  @Override
  public void injectMembers(TipEricDialog instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectScheduledNotificationManager(instance, scheduledNotificationManagerProvider.get());
  }

  public static void injectAnalyticsManager(TipEricDialog instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Overwrites any billing manager already set on the dialog.
   */
  public static void injectBillingManager(TipEricDialog instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectKeyValueStorage(TipEricDialog instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * Static, so a caller can assign this dependency without going through a provider.
   */
  public static void injectScheduledNotificationManager(TipEricDialog instance,
      ScheduledNotificationManager scheduledNotificationManager) {
    instance.scheduledNotificationManager = scheduledNotificationManager;
  }
}
