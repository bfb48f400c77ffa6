/*
 * Fills MainActivity's eight injected fields: offline, metro and wifi managers, key-value storage,
 * a routes layer state machine, analytics, scheduled notifications and a route repository. The
 * constructor and create only store the providers. injectMembers then asks each provider for an
 * instance in declaration order and hands it to a static setter that assigns the matching field.
 * Because the setters are public and static, a caller can set one field without touching the rest.
 */
package com.prironor.activities;

import com.prironor.layers.RoutesLayerStateMachine;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroManager;
import com.prironor.managers.OfflineManager;
import com.prironor.managers.WifiManager;
import com.prironor.notifications.ScheduledNotificationManager;
import com.prironor.walkingroutes.repository.RouteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<MetroManager> metroManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<RoutesLayerStateMachine> routesLayerStateMachineProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  /**
   * Keeps eight providers, one per field. Storing them resolves nothing, so no provider is called
   * until injection.
   */
  public MainActivity_MembersInjector(Provider<OfflineManager> offlineManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<MetroManager> metroManagerProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<RoutesLayerStateMachine> routesLayerStateMachineProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.offlineManagerProvider = offlineManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.metroManagerProvider = metroManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.routesLayerStateMachineProvider = routesLayerStateMachineProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.scheduledNotificationManagerProvider = scheduledNotificationManagerProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  /**
   * Returns a new injector on each call; injectors built from the same providers still get
   * whatever those providers hand out.
   */
  public static MembersInjector<MainActivity> create(Provider<OfflineManager> offlineManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<MetroManager> metroManagerProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<RoutesLayerStateMachine> routesLayerStateMachineProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ScheduledNotificationManager> scheduledNotificationManagerProvider,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new MainActivity_MembersInjector(offlineManagerProvider, keyValueStorageProvider, metroManagerProvider, wifiManagerProvider, routesLayerStateMachineProvider, analyticsManagerProvider, scheduledNotificationManagerProvider, routeRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Makes eight get() calls in a fixed sequence, offline manager first and route repository
    // last. A provider that throws stops the sequence, leaving that field and all later ones
    // unset.
    injectOfflineManager(instance, offlineManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectMetroManager(instance, metroManagerProvider.get());
    injectWifiManager(instance, wifiManagerProvider.get());
    injectRoutesLayerStateMachine(instance, routesLayerStateMachineProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectScheduledNotificationManager(instance, scheduledNotificationManagerProvider.get());
    injectRouteRepository(instance, routeRepositoryProvider.get());
  }

  /**
   * Assigns without checks: null is stored as given, and a later call overwrites an earlier one.
   */
  public static void injectOfflineManager(MainActivity instance, OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void injectKeyValueStorage(MainActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * Like the other setters, this writes the field directly, so the field must be reachable from
   * this package.
   */
  public static void injectMetroManager(MainActivity instance, MetroManager metroManager) {
    instance.metroManager = metroManager;
  }

  /**
   * WifiManager here is the class imported from com.prironor.managers, not
   * android.net.wifi.WifiManager.
   */
  public static void injectWifiManager(MainActivity instance, WifiManager wifiManager) {
    instance.wifiManager = wifiManager;
  }

  /**
   * Replaces the activity's state machine reference; injectMembers calls this fifth, after the
   * wifi manager.
   */
  public static void injectRoutesLayerStateMachine(MainActivity instance,
      RoutesLayerStateMachine routesLayerStateMachine) {
    instance.routesLayerStateMachine = routesLayerStateMachine;
  }

  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Seventh in injectMembers, so the notification manager is fetched only after analytics has been
   * resolved.
   */
  public static void injectScheduledNotificationManager(MainActivity instance,
      ScheduledNotificationManager scheduledNotificationManager) {
    instance.scheduledNotificationManager = scheduledNotificationManager;
  }

  /**
   * This is the last setter injectMembers runs, so once it returns all eight fields have been
   * written.
   */
  public static void injectRouteRepository(MainActivity instance,
      RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }
}
