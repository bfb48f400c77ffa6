/*
 * Builds the ImagesDownloader returned by AppModule.provideFileDownloader from an ApiV2, an
 * OkHttpClient, a KeyValueStorage, a FileReferencesManager and a DownloadErrorHandler. The
 * constructor and create only store the module and the five providers. get() resolves every
 * provider and passes the results to the static provide method, which calls the module and rejects
 * a null result, so construction of the downloader is deferred until the first request.
 */
package com.prironor.di;

import com.prironor.api.ApiV2;
import com.prironor.helpers.DownloadErrorHandler;
import com.prironor.managers.FileReferencesManager;
import com.prironor.managers.ImagesDownloader;
import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for AppModule.provideFileDownloader. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideFileDownloaderFactory implements Factory<ImagesDownloader> {
  private final AppModule module;

  private final Provider<ApiV2> apiProvider;

  /**
   * Stored as a Provider, not as the object, like every dependency here, so no client is obtained
   * until get() is called.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<FileReferencesManager> fileReferencesManagerProvider;

  private final Provider<DownloadErrorHandler> downloadErrorHandlerProvider;

  public AppModule_ProvideFileDownloaderFactory(AppModule module, Provider<ApiV2> apiProvider,
      Provider<OkHttpClient> clientProvider, Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<FileReferencesManager> fileReferencesManagerProvider,
      Provider<DownloadErrorHandler> downloadErrorHandlerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.fileReferencesManagerProvider = fileReferencesManagerProvider;
    this.downloadErrorHandlerProvider = downloadErrorHandlerProvider;
  }

  @Override
  public ImagesDownloader get() {
    // Resolution follows parameter order: api, client, storage, file references, then error
    // handler; an exception from any provider aborts the call before the module method runs.
    return provideFileDownloader(module, apiProvider.get(), clientProvider.get(),
        keyValueStorageProvider.get(), fileReferencesManagerProvider.get(),
        downloadErrorHandlerProvider.get());
  }

  /**
   * Takes the same six arguments as the constructor in the same order and performs no validation
   * of them.
   */
  public static AppModule_ProvideFileDownloaderFactory create(AppModule module,
      Provider<ApiV2> apiProvider, Provider<OkHttpClient> clientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<FileReferencesManager> fileReferencesManagerProvider,
      Provider<DownloadErrorHandler> downloadErrorHandlerProvider) {
    return new AppModule_ProvideFileDownloaderFactory(module, apiProvider, clientProvider,
        keyValueStorageProvider, fileReferencesManagerProvider, downloadErrorHandlerProvider);
  }

  /**
   * Static and provider-free, so it can be called with instances already in hand; it only forwards
   * the five arguments unchanged to the module.
   */
  public static ImagesDownloader provideFileDownloader(AppModule instance, ApiV2 api,
      OkHttpClient client, KeyValueStorage keyValueStorage,
      FileReferencesManager fileReferencesManager, DownloadErrorHandler downloadErrorHandler) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloader(api, client,
        keyValueStorage, fileReferencesManager, downloadErrorHandler));
  }
}
