/*
 * Sets a MyTicketAddFragment's analytics manager and ticket repository from two Dagger providers.
 * create and the constructor store the providers without calling them. injectMembers then fetches
 * from each provider, analytics first, and passes the values to static setters that assign the
 * fragment's fields directly, so those fields cannot be private.
 */
package com.prironor.mytickets;

import com.prironor.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTicketAddFragment_MembersInjector implements MembersInjector<MyTicketAddFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MyTicketsRepository> myTicketsRepositoryProvider;

  public MyTicketAddFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.myTicketsRepositoryProvider = myTicketsRepositoryProvider;
  }

  public static MembersInjector<MyTicketAddFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    return new MyTicketAddFragment_MembersInjector(analyticsManagerProvider, myTicketsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyTicketAddFragment instance) {
    // If the analytics get throws, the exception propagates before the repository field is
    // touched.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMyTicketsRepository(instance, myTicketsRepositoryProvider.get());
  }

  public static void injectAnalyticsManager(
      MyTicketAddFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Can be called on its own to replace only the repository, leaving the analytics field as it
   * was.
   */
  public static void injectMyTicketsRepository(
      MyTicketAddFragment instance, MyTicketsRepository myTicketsRepository) {
    instance.myTicketsRepository = myTicketsRepository;
  }
}
