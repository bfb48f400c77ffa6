/*
 * Supplies the MetroDownloader by passing the API, the OkHttp client, key-value storage, the
 * file-references manager and the download error handler to the module method. The factory holds
 * only Providers. Each get() resolves all five and hands them, with the module, to the static
 * provide method, which applies the not-null check.
 */
package com.prironor.di;

import com.prironor.api.ApiV2;
import com.prironor.helpers.DownloadErrorHandler;
import com.prironor.managers.FileReferencesManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for AppModule.provideMetroDownloader. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideMetroDownloaderFactory implements Factory<MetroDownloader> {
  private final AppModule module;

  private final Provider<ApiV2> apiProvider;

  /**
   * The OkHttpClient comes from its own provider at get() time; this factory passes it through
   * without configuring it.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<FileReferencesManager> fileReferencesManagerProvider;

  private final Provider<DownloadErrorHandler> downloadErrorHandlerProvider;

  public AppModule_ProvideMetroDownloaderFactory(AppModule module, Provider<ApiV2> apiProvider,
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
  public MetroDownloader get() {
    // Arguments are evaluated left to right, so the API provider is asked first and the error
    // handler last. An exception from any provider stops the rest and skips the module call.
    return provideMetroDownloader(module, apiProvider.get(), clientProvider.get(),
        keyValueStorageProvider.get(), fileReferencesManagerProvider.get(),
        downloadErrorHandlerProvider.get());
  }

  /**
   * Only stores the providers, so calling create twice gives two factories over the same
   * providers.
   */
  public static AppModule_ProvideMetroDownloaderFactory create(AppModule module,
      Provider<ApiV2> apiProvider, Provider<OkHttpClient> clientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<FileReferencesManager> fileReferencesManagerProvider,
      Provider<DownloadErrorHandler> downloadErrorHandlerProvider) {
    return new AppModule_ProvideMetroDownloaderFactory(module, apiProvider, clientProvider,
        keyValueStorageProvider, fileReferencesManagerProvider, downloadErrorHandlerProvider);
  }

  /**
   * Takes resolved values, so a caller that already holds them can build the downloader without
   * going through providers.
   */
  public static MetroDownloader provideMetroDownloader(AppModule instance, ApiV2 api,
      OkHttpClient client, KeyValueStorage keyValueStorage,
      FileReferencesManager fileReferencesManager, DownloadErrorHandler downloadErrorHandler) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideMetroDownloader(api, client,
        keyValueStorage, fileReferencesManager, downloadErrorHandler));
  }
}
