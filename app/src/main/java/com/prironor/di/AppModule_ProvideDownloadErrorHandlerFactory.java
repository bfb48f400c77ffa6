/*
 * Supplies the DownloadErrorHandler binding from the AnalyticsManager binding. create stores the
 * module and the analytics provider. Each get() resolves an AnalyticsManager, then passes it to
 * the static provideDownloadErrorHandler, which calls AppModule.provideDownloadErrorHandler and
 * rejects a null result. The static method also works without a factory instance when the caller
 * already holds an AnalyticsManager.
 */
package com.prironor.di;

import com.prironor.helpers.DownloadErrorHandler;
import com.prironor.managers.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideDownloadErrorHandler. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideDownloadErrorHandlerFactory implements Factory<DownloadErrorHandler> {
  private final AppModule module;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AppModule_ProvideDownloadErrorHandlerFactory(AppModule module,
      Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DownloadErrorHandler get() {
    // The analytics provider is queried first, so its own binding runs before the module builds
    // the handler.
    return provideDownloadErrorHandler(module, analyticsProvider.get());
  }

  public static AppModule_ProvideDownloadErrorHandlerFactory create(AppModule module,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AppModule_ProvideDownloadErrorHandlerFactory(module, analyticsProvider);
  }

  public static DownloadErrorHandler provideDownloadErrorHandler(AppModule instance,
      AnalyticsManager analytics) {
    // Throws NullPointerException if the module returns null instead of a handler.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadErrorHandler(analytics));
  }
}
