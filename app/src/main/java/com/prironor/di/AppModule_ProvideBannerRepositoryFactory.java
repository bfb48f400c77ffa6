/*
 * Adapts provideBannerRepository to Factory. It needs no graph dependencies, because the module
 * method reads the locale and Firebase remote config itself.
 */
package com.prironor.di;

import com.prironor.menu.banner.BannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBannerRepositoryFactory implements Factory<BannerRepository> {
  private final AppModule module;

  public AppModule_ProvideBannerRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BannerRepository get() {
    return provideBannerRepository(module);
  }

  public static AppModule_ProvideBannerRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideBannerRepositoryFactory(module);
  }

  public static BannerRepository provideBannerRepository(AppModule instance) {
    // The language is read when this runs, so the repository reflects the locale at the moment it
    // is first created.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerRepository());
  }
}
