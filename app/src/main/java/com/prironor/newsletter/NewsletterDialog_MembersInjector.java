/*
 * Fills the four injected fields of a NewsletterDialog from providers given at construction.
 * injectMembers takes one value from each provider and passes it to the matching static setter, in
 * the order analytics, mail client, storage, checklist. Each static setter writes a single field
 * and can also be called on its own to set just that dependency.
 */
package com.prironor.newsletter;

import com.prironor.checklist.ChecklistManager;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.newsletter.api.MailChimpApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewsletterDialog directly, so they must stay non-private (a Kotlin
 * lateinit var exposes its backing field with the setter's visibility).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsletterDialog_MembersInjector implements MembersInjector<NewsletterDialog> {
  // Providers are kept, not values, so each value is fetched when a dialog is injected, not when
  // the injector is built.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MailChimpApiClient> mailChimpApiClientProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<ChecklistManager> checklistManagerProvider;

  public NewsletterDialog_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MailChimpApiClient> mailChimpApiClientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mailChimpApiClientProvider = mailChimpApiClientProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.checklistManagerProvider = checklistManagerProvider;
  }

  // Static factory that has the same effect as calling the constructor with the same four
  // providers.
  public static MembersInjector<NewsletterDialog> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MailChimpApiClient> mailChimpApiClientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider) {
    // A new injector is made on each call, and the providers are passed through unchanged.
    return new NewsletterDialog_MembersInjector(analyticsManagerProvider, mailChimpApiClientProvider, keyValueStorageProvider, checklistManagerProvider);
  }

  @Override
  public void injectMembers(NewsletterDialog instance) {
    // Each provider is queried on every call; sharing follows the binding's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMailChimpApiClient(instance, mailChimpApiClientProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectChecklistManager(instance, checklistManagerProvider.get());
  }

  public static void injectAnalyticsManager(
      NewsletterDialog instance, AnalyticsManager analyticsManager) {
    // A direct field write with no null check: whatever the provider returned is stored as given.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMailChimpApiClient(
      NewsletterDialog instance, MailChimpApiClient mailChimpApiClient) {
    instance.mailChimpApiClient = mailChimpApiClient;
  }

  public static void injectKeyValueStorage(
      NewsletterDialog instance, KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectChecklistManager(
      NewsletterDialog instance, ChecklistManager checklistManager) {
    instance.checklistManager = checklistManager;
  }
}
