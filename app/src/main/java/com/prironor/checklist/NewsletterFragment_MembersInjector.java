/*
 * Gives a NewsletterFragment its checklist manager, analytics, mail list API client and key-value
 * storage, each taken from a Dagger Provider. The providers are captured once, through the
 * constructor or create. They are then read on every injectMembers call, one get() per field. Each
 * static inject method assigns one field from a caller-supplied value and skips the providers
 * entirely.
 */
package com.prironor.checklist;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.newsletter.api.MailChimpApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsletterFragment_MembersInjector
    implements MembersInjector<NewsletterFragment> {
  private final Provider<ChecklistManager> checklistManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This is the only injector here that supplies a MailChimpApiClient. No value is built until
   * injectMembers asks the provider for it.
   */
  private final Provider<MailChimpApiClient> mailChimpApiClientProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public NewsletterFragment_MembersInjector(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MailChimpApiClient> mailChimpApiClientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.checklistManagerProvider = checklistManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mailChimpApiClientProvider = mailChimpApiClientProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static MembersInjector<NewsletterFragment> create(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MailChimpApiClient> mailChimpApiClientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new NewsletterFragment_MembersInjector(
        checklistManagerProvider,
        analyticsManagerProvider,
        mailChimpApiClientProvider,
        keyValueStorageProvider);
  }

  @Override
  public void injectMembers(NewsletterFragment instance) {
    // Values are requested in declaration order. If the API client's provider throws, the
    // checklist and analytics fields are already set and storage is not.
    instance.checklistManager = checklistManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.mailChimpApiClient = mailChimpApiClientProvider.get();
    instance.keyValueStorage = keyValueStorageProvider.get();
  }

  public static void injectChecklistManager(
      NewsletterFragment instance, ChecklistManager checklistManager) {
    instance.checklistManager = checklistManager;
  }

  public static void injectAnalyticsManager(
      NewsletterFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Sets only the API client field, for example to replace it after injectMembers has run.
   */
  public static void injectMailChimpApiClient(
      NewsletterFragment instance, MailChimpApiClient mailChimpApiClient) {
    instance.mailChimpApiClient = mailChimpApiClient;
  }

  /**
   * Same pattern as the other setters: a direct field write that leaves the remaining three fields
   * alone.
   */
  public static void injectKeyValueStorage(
      NewsletterFragment instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
