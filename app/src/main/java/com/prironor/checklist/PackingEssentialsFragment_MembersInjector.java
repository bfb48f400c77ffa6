/*
 * Supplies a PackingEssentialsFragment with its checklist manager and analytics manager, the
 * smallest set among these injectors. injectMembers pulls one value from each stored Provider. The
 * two static methods set either field directly from a given value.
 */
package com.prironor.checklist;

import com.prironor.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackingEssentialsFragment_MembersInjector
    implements MembersInjector<PackingEssentialsFragment> {
  private final Provider<ChecklistManager> checklistManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PackingEssentialsFragment_MembersInjector(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.checklistManagerProvider = checklistManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PackingEssentialsFragment> create(
      Provider<ChecklistManager> checklistManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PackingEssentialsFragment_MembersInjector(
        checklistManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PackingEssentialsFragment instance) {
    // The checklist manager is assigned first. If its provider throws, the analytics field is
    // never set.
    instance.checklistManager = checklistManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectChecklistManager(
      PackingEssentialsFragment instance, ChecklistManager checklistManager) {
    instance.checklistManager = checklistManager;
  }

  /**
   * Overwrites just the analytics field; the checklist manager keeps its current value.
   */
  public static void injectAnalyticsManager(
      PackingEssentialsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
