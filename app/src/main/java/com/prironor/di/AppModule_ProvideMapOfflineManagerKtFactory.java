/*
 * Supplies the OfflineManager for the dependency graph by passing six dependencies, each taken
 * from its own Provider, to the module method of the same name. The constructor and create only
 * store the providers, so nothing is built until get() runs. get() then resolves all six and hands
 * them, with the module, to the static provide method, which the component can also call directly
 * with values it already holds.
 */
package com.prironor.di;

import com.prironor.api.ApiV2;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.ImagesDownloader;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroDownloader;
import com.prironor.managers.OfflineManager;
import com.prironor.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideMapOfflineManagerKt. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideMapOfflineManagerKtFactory implements Factory<OfflineManager> {
  private final AppModule module;

  /**
   * Held as a Provider, not an instance, so the database is obtained only when get() runs, not
   * when the factory is wired.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ApiV2> apiProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<MetroDownloader> metroDownloaderProvider;

  private final Provider<ImagesDownloader> imagesDownloaderProvider;

  public AppModule_ProvideMapOfflineManagerKtFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiV2> apiProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<MetroDownloader> metroDownloaderProvider,
      Provider<ImagesDownloader> imagesDownloaderProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiProvider = apiProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.metroDownloaderProvider = metroDownloaderProvider;
    this.imagesDownloaderProvider = imagesDownloaderProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in field order,
   * database first and images downloader last. If one throws, the later ones are not asked and the
   * module method is never reached.
   */
  @Override
  public OfflineManager get() {
    return provideMapOfflineManagerKt(module, appDatabaseProvider.get(),
        analyticsManagerProvider.get(), apiProvider.get(), keyValueStorageProvider.get(),
        metroDownloaderProvider.get(), imagesDownloaderProvider.get());
  }

  /**
   * Works like the constructor: none of the providers is called here, so wiring this factory
   * forces no dependency to be built.
   */
  public static AppModule_ProvideMapOfflineManagerKtFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiV2> apiProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<MetroDownloader> metroDownloaderProvider,
      Provider<ImagesDownloader> imagesDownloaderProvider) {
    return new AppModule_ProvideMapOfflineManagerKtFactory(module, appDatabaseProvider,
        analyticsManagerProvider, apiProvider, keyValueStorageProvider, metroDownloaderProvider,
        imagesDownloaderProvider);
  }

  /**
   * A null instance throws NullPointerException on the module call, before the not-null check
   * runs.
   */
  public static OfflineManager provideMapOfflineManagerKt(AppModule instance,
      AppDatabase appDatabase, AnalyticsManager analyticsManager, ApiV2 api,
      KeyValueStorage keyValueStorage, MetroDownloader metroDownloader,
      ImagesDownloader imagesDownloader) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideMapOfflineManagerKt(appDatabase,
        analyticsManager, api, keyValueStorage, metroDownloader, imagesDownloader));
  }
}
