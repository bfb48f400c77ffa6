/*
 * Builds a BillingManager by pulling a KeyValueStorage and a ChecklistManager from their providers
 * and handing both to the AppModule method. create and the constructor only store the module and
 * the two providers, so no dependency is resolved until get() runs, and building this factory
 * triggers no work elsewhere in the graph.
 */
package com.prironor.di;

import com.prironor.billing.BillingManager;
import com.prironor.checklist.ChecklistManager;
import com.prironor.managers.KeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideBillingManager. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final AppModule module;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<ChecklistManager> checklistManagerProvider;

  public AppModule_ProvideBillingManagerFactory(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider) {
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.checklistManagerProvider = checklistManagerProvider;
  }

  @Override
  public BillingManager get() {
    // The storage provider is asked before the checklist manager provider, in argument order; if
    // either throws, the module method is never called.
    return provideBillingManager(module, keyValueStorageProvider.get(),
        checklistManagerProvider.get());
  }

  public static AppModule_ProvideBillingManagerFactory create(AppModule module,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ChecklistManager> checklistManagerProvider) {
    return new AppModule_ProvideBillingManagerFactory(module, keyValueStorageProvider,
        checklistManagerProvider);
  }

  /**
   * Static and free of providers, so a caller already holding both instances can build a
   * BillingManager directly; it adds nothing beyond forwarding and the null check.
   */
  public static BillingManager provideBillingManager(AppModule instance,
      KeyValueStorage keyValueStorage, ChecklistManager checklistManager) {
    // A null from the module method throws NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingManager(keyValueStorage,
        checklistManager));
  }
}
