/*
 * Supplies Retrofit from two bindings. Each get() resolves the OkHttpClient provider, then the
 * KeyValueStorage provider, and passes both with the module to the static provideRetrofit. That
 * method calls AppModule.provideRetrofit and rejects a null result. The component gives the client
 * provider to create, so the Retrofit is built on whichever OkHttpClient that provider returns.
 */
package com.prironor.di;

import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Factory for AppModule.provideRetrofit. @Singleton in AppModule: the component wraps create(...)
 * in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideRetrofitFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client is resolved before the storage. The
    // client's own factory also pulls a KeyValueStorage, so storage may be reached through the
    // client before it is reached here.
    return provideRetrofit(module, okHttpClientProvider.get(), keyValueStorageProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideRetrofitFactory(module, okHttpClientProvider,
        keyValueStorageProvider);
  }

  public static Retrofit provideRetrofit(AppModule instance, OkHttpClient okHttpClient,
      KeyValueStorage keyValueStorage) {
    // Throws NullPointerException if the module returns null instead of a Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient,
        keyValueStorage));
  }
}
