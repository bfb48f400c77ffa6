/*
 * Wires a MyTicketsFragment's analytics manager and ticket repository from two Dagger providers.
 * Storing the providers does not resolve them. Only injectMembers calls get, in field order, and
 * passes each result to a static setter that sets the fragment field directly.
 */
package com.prironor.mytickets;

import com.prironor.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTicketsFragment_MembersInjector implements MembersInjector<MyTicketsFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MyTicketsRepository> myTicketsRepositoryProvider;

  public MyTicketsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.myTicketsRepositoryProvider = myTicketsRepositoryProvider;
  }

  public static MembersInjector<MyTicketsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyTicketsRepository> myTicketsRepositoryProvider) {
    return new MyTicketsFragment_MembersInjector(analyticsManagerProvider, myTicketsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyTicketsFragment instance) {
    // Both fields are reassigned on every call. An exception from the analytics provider leaves
    // the repository field untouched.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMyTicketsRepository(instance, myTicketsRepositoryProvider.get());
  }

  public static void injectAnalyticsManager(
      MyTicketsFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMyTicketsRepository(
      MyTicketsFragment instance, MyTicketsRepository myTicketsRepository) {
    // The fragment field must be visible within this package for this assignment to work.
    instance.myTicketsRepository = myTicketsRepository;
  }
}
