/*
 * Adapts AppModule.provideAnalyticsManager to Dagger's Factory interface: each get() calls the
 * module method and rejects a null result.
 */
package com.prironor.di;

import com.prironor.managers.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  public AppModule_ProvideAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager(module);
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsManagerFactory(module);
  }

  /**
   * The static form lets the component call the module method without a factory object.
   * checkNotNullFromProvides throws NullPointerException if the method returns null.
   */
  public static AnalyticsManager provideAnalyticsManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager());
  }
}
