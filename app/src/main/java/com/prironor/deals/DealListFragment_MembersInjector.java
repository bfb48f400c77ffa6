/*
 * Fills a DealListFragment's analyticsManager field after the fragment exists, instead of through
 * its constructor.
 */
package com.prironor.deals;

import com.prironor.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealListFragment_MembersInjector implements MembersInjector<DealListFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public DealListFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<DealListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DealListFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(DealListFragment instance) {
    // The provider is asked at injection time, so the AnalyticsManager is resolved once per
    // injectMembers call.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(DealListFragment instance,
      AnalyticsManager analyticsManager) {
    // Assigns the field directly, so DealListFragment must keep analyticsManager visible to this
    // package rather than private.
    instance.analyticsManager = analyticsManager;
  }
}
