package com.prironor.di;

import com.prironor.mytickets.MyTicketsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideMyTicketsRepository. Unscoped in AppModule: every get(), and every
 * direct provide call from the component, calls the module again.
 */
public final class AppModule_ProvideMyTicketsRepositoryFactory implements Factory<MyTicketsRepository> {
  private final AppModule module;

  public AppModule_ProvideMyTicketsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyTicketsRepository get() {
    return provideMyTicketsRepository(module);
  }

  public static AppModule_ProvideMyTicketsRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideMyTicketsRepositoryFactory(module);
  }

  public static MyTicketsRepository provideMyTicketsRepository(AppModule instance) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideMyTicketsRepository());
  }
}
