/*
 * Supplies LanguagesFragment with its KeyValueStorage by writing the provider's value straight
 * into the fragment's field. injectMembers reads the provider on each call, and the static
 * injectKeyValueStorage lets a caller set the field with an instance it already holds.
 */
package com.prironor.settings;

import com.prironor.managers.KeyValueStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagesFragment_MembersInjector implements MembersInjector<LanguagesFragment> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public LanguagesFragment_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static MembersInjector<LanguagesFragment> create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new LanguagesFragment_MembersInjector(keyValueStorageProvider);
  }

  @Override
  public void injectMembers(LanguagesFragment instance) {
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  /**
   * Direct field write, so the field must be visible within this package.
   */
  public static void injectKeyValueStorage(LanguagesFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
