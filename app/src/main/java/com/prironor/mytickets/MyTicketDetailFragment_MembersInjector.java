/*
 * Supplies a MyTicketDetailFragment with an analytics manager and a ticket repository, each taken
 * from its own Dagger provider. The providers are held from construction on, while injectMembers
 * performs the lookups and routes each value through a public static setter that writes straight
 * into the fragment's field.
 */
package com.prironor.mytickets;

import com.prironor.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTicketDetailFragment_MembersInjector implements MembersInjector<MyTicketDetailFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MyTicketsRepository> myTicketsRepositoryProvider;

  public MyTicketDetailFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.myTicketsRepositoryProvider = myTicketsRepositoryProvider;
  }

  public static MembersInjector<MyTicketDetailFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    return new MyTicketDetailFragment_MembersInjector(analyticsManagerProvider, myTicketsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyTicketDetailFragment instance) {
    // Analytics is fetched and assigned before the repository. A throwing get stops the sequence
    // at that point, and fields already assigned keep their new values.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMyTicketsRepository(instance, myTicketsRepositoryProvider.get());
  }

  public static void injectAnalyticsManager(
      MyTicketDetailFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMyTicketsRepository(
      MyTicketDetailFragment instance, MyTicketsRepository myTicketsRepository) {
    // Plain assignment with no null check. Repeated calls simply overwrite the field.
    instance.myTicketsRepository = myTicketsRepository;
  }
}
