/*
 * Fills five dependency fields of SettingsFragment from providers held since construction.
 * injectMembers calls get() once on each provider, in the order settings manager, key-value
 * storage, analytics, email helper, Wi-Fi manager. It hands each value to a static setter that
 * assigns the field directly. The setters can also be called on their own to replace one
 * dependency without touching the others, and each assigned field has to be accessible from this
 * package.
 */
package com.prironor.settings;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.WifiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EmailHelper> emailHelperProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * Providers are stored, not resolved, and nothing is fetched until injectMembers runs, so one
   * injector can serve several fragment instances.
   */
  public SettingsFragment_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EmailHelper> emailHelperProvider, Provider<WifiManager> wifiManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.emailHelperProvider = emailHelperProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the injector typed by its interface.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EmailHelper> emailHelperProvider, Provider<WifiManager> wifiManagerProvider) {
    return new SettingsFragment_MembersInjector(settingsManagerProvider, keyValueStorageProvider, analyticsManagerProvider, emailHelperProvider, wifiManagerProvider);
  }

  /**
   * Every call pulls values from the providers again, and whether those are shared instances
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    // If a provider throws, the fields assigned after it in this sequence keep their previous
    // values.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectEmailHelper(instance, emailHelperProvider.get());
    injectWifiManager(instance, wifiManagerProvider.get());
  }

  public static void injectSettingsManager(SettingsFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectKeyValueStorage(SettingsFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAnalyticsManager(SettingsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectEmailHelper(SettingsFragment instance, EmailHelper emailHelper) {
    instance.emailHelper = emailHelper;
  }

  public static void injectWifiManager(SettingsFragment instance, WifiManager wifiManager) {
    instance.wifiManager = wifiManager;
  }
}
