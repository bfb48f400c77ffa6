/*
 * Adapts provideAppDatabase to Factory. Each get() calls the module again, so a single shared
 * database relies on the component caching the result under its @Singleton scope.
 */
package com.prironor.di;

import com.prironor.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  public AppModule_ProvideAppDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module);
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideAppDatabaseFactory(module);
  }

  public static AppDatabase provideAppDatabase(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase());
  }
}
