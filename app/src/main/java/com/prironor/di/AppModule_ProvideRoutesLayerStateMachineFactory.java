/*
 * Supplies the RoutesLayerStateMachine from an OfflineManager and an AnalyticsManager, each taken
 * from its Provider when get() runs, and passes them with the module to the static provide method,
 * which rejects a null result.
 */
package com.prironor.di;

import com.prironor.layers.RoutesLayerStateMachine;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.OfflineManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideRoutesLayerStateMachine. @Singleton in AppModule: the component
 * wraps create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideRoutesLayerStateMachineFactory implements Factory<RoutesLayerStateMachine> {
  private final AppModule module;

  /**
   * Held as a Provider so the OfflineManager is resolved only when get() runs, not when this
   * factory is created.
   */
  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppModule_ProvideRoutesLayerStateMachineFactory(AppModule module,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.offlineManagerProvider = offlineManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RoutesLayerStateMachine get() {
    // The offline manager is resolved before the analytics manager; if the first throws, the
    // second is never requested.
    return provideRoutesLayerStateMachine(module, offlineManagerProvider.get(),
        analyticsManagerProvider.get());
  }

  public static AppModule_ProvideRoutesLayerStateMachineFactory create(AppModule module,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppModule_ProvideRoutesLayerStateMachineFactory(module, offlineManagerProvider,
        analyticsManagerProvider);
  }

  /**
   * Callable with values that are already resolved, which bypasses the providers and any scoping
   * they apply.
   */
  public static RoutesLayerStateMachine provideRoutesLayerStateMachine(AppModule instance,
      OfflineManager offlineManager, AnalyticsManager analyticsManager) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideRoutesLayerStateMachine(offlineManager,
        analyticsManager));
  }
}
