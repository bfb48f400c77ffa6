/*
 * Sets the offline manager and analytics manager fields of an ItemListFragment from two Dagger
 * providers. The constructor and the static create factory only store the providers. Nothing is
 * fetched until injectMembers runs: it calls get on each provider and passes the result to the
 * matching static setter, which writes the fragment's field directly.
 */
package com.prironor.menu;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.OfflineManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListFragment_MembersInjector implements MembersInjector<ItemListFragment> {
  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ItemListFragment_MembersInjector(
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.offlineManagerProvider = offlineManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ItemListFragment> create(
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ItemListFragment_MembersInjector(offlineManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ItemListFragment instance) {
    // The offline manager is assigned first. If either get call throws, the exception propagates,
    // and a failure on the analytics provider leaves only the offline field set.
    injectOfflineManager(instance, offlineManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectOfflineManager(
      ItemListFragment instance, OfflineManager offlineManager) {
    // The field is assigned as-is, so it must not be private. Nothing here checks for null.
    instance.offlineManager = offlineManager;
  }

  public static void injectAnalyticsManager(
      ItemListFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
