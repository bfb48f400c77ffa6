/*
 * Dagger members injector that fills the analyticsManager field of a BubbleDownload with whatever
 * its provider returns at injection time.
 */
package com.prironor.views;

import com.prironor.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BubbleDownload_MembersInjector implements MembersInjector<BubbleDownload> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BubbleDownload_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BubbleDownload> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BubbleDownload_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BubbleDownload instance) {
    // The provider is queried here on every injection rather than in the constructor, so the
    // dependency is resolved only when an instance is actually injected.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(BubbleDownload instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
