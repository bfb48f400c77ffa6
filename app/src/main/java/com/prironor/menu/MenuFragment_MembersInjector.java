/*
 * Fills a MenuFragment's key-value storage and analytics manager fields from two Dagger providers.
 * Providers are only kept at construction or through create. injectMembers asks each one for a
 * value and hands it to a static setter that assigns the fragment field directly.
 */
package com.prironor.menu;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MenuFragment_MembersInjector(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MenuFragment_MembersInjector(keyValueStorageProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Each get is resolved again on every call, so injecting the same fragment twice overwrites
    // both fields with whatever the providers return at that time.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectKeyValueStorage(
      MenuFragment instance, KeyValueStorage keyValueStorage) {
    // Public and static, so one field can be set without going through a provider.
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAnalyticsManager(
      MenuFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
