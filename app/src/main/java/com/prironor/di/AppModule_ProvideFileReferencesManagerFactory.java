/*
 * Supplies FileReferencesManager, which needs no other binding. get() simply forwards to the
 * static provideFileReferencesManager, which calls the no-argument
 * AppModule.provideFileReferencesManager and checks the result for null.
 */
package com.prironor.di;

import com.prironor.managers.FileReferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.provideFileReferencesManager. @Singleton in AppModule: the component wraps
 * create(...) in DoubleCheck, so get() runs once per component.
 */
public final class AppModule_ProvideFileReferencesManagerFactory implements Factory<FileReferencesManager> {
  private final AppModule module;

  public AppModule_ProvideFileReferencesManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FileReferencesManager get() {
    return provideFileReferencesManager(module);
  }

  public static AppModule_ProvideFileReferencesManagerFactory create(AppModule module) {
    return new AppModule_ProvideFileReferencesManagerFactory(module);
  }

  public static FileReferencesManager provideFileReferencesManager(AppModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileReferencesManager());
  }
}
