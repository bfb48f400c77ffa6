/*
 * Adapts provideApiV2Kt to Factory: each get() takes a Retrofit from its provider, passes it to
 * the module method and rejects a null result.
 */
package com.prironor.di;

import com.prironor.api.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideApiV2KtFactory implements Factory<ApiV2> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiV2KtFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiV2 get() {
    // Retrofit is resolved only when get() runs, so creating this factory does not yet build the
    // HTTP client or Retrofit.
    return provideApiV2Kt(module, retrofitProvider.get());
  }

  public static AppModule_ProvideApiV2KtFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiV2KtFactory(module, retrofitProvider);
  }

  public static ApiV2 provideApiV2Kt(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiV2Kt(retrofit));
  }
}
