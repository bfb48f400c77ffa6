/*
 * Supplies the RouteRepository from the database, the billing manager and key-value storage. get()
 * pulls each from its Provider and passes them, with the module, to the static provide method,
 * which rejects a null result.
 */
package com.prironor.di;

import com.prironor.billing.BillingManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.room.AppDatabase;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideRouteRepository. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideRouteRepositoryFactory implements Factory<RouteRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * A Provider defers obtaining the billing manager until get() runs, so creating this factory
   * builds none of its dependencies.
   */
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppModule_ProvideRouteRepositoryFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<BillingManager> billingManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public RouteRepository get() {
    // The database, the billing manager and then storage are resolved in that order; if one
    // throws, the module method is not called.
    return provideRouteRepository(module, appDatabaseProvider.get(), billingManagerProvider.get(),
        keyValueStorageProvider.get());
  }

  public static AppModule_ProvideRouteRepositoryFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<BillingManager> billingManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppModule_ProvideRouteRepositoryFactory(module, appDatabaseProvider,
        billingManagerProvider, keyValueStorageProvider);
  }

  /**
   * A null instance throws NullPointerException when the module method is called, before the
   * not-null check.
   */
  public static RouteRepository provideRouteRepository(AppModule instance, AppDatabase appDatabase,
      BillingManager billingManager, KeyValueStorage keyValueStorage) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteRepository(appDatabase,
        billingManager, keyValueStorage));
  }
}
