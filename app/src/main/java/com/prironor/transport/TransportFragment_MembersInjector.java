/*
 * Injects TransportFragment's transport manager, key-value storage and analytics manager.
 * Providers are captured at construction. injectMembers resolves each one with get() in that order
 * and assigns it through a static setter that writes the field directly, so those fields need
 * package-level visibility. The setters can also be used individually to assign one dependency.
 */
package com.prironor.transport;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportFragment_MembersInjector implements MembersInjector<TransportFragment> {
  private final Provider<TransportManager> transportManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TransportFragment_MembersInjector(Provider<TransportManager> transportManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.transportManagerProvider = transportManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<TransportFragment> create(
      Provider<TransportManager> transportManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TransportFragment_MembersInjector(transportManagerProvider, keyValueStorageProvider, analyticsManagerProvider);
  }

  /**
   * Resolves providers on every call, so injecting the same fragment twice replaces all three
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(TransportFragment instance) {
    injectTransportManager(instance, transportManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectTransportManager(TransportFragment instance,
      TransportManager transportManager) {
    instance.transportManager = transportManager;
  }

  public static void injectKeyValueStorage(TransportFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAnalyticsManager(TransportFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
