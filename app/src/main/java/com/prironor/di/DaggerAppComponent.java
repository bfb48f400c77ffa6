/*
 * Builds the app's object graph and hands those objects out. Build a component through builder(),
 * passing an AppModule; the constructor then links one Provider per shared service, each feeding
 * the providers built after it. Most services are created lazily on the first get() and then
 * cached for the life of that component. The public inject methods fill the fields of activities,
 * fragments, dialogs, adapters, a view, a receiver and the App by handing each object to its own
 * injector. A few values are never cached and are rebuilt on every injection: place autocomplete,
 * settings manager, email helper, Wi-Fi manager, transport manager and the tickets repository.
 */
package com.prironor.di;

import com.prironor.App;
import com.prironor.App_MembersInjector;
import com.prironor.activities.ContentActivity;
import com.prironor.activities.ContentActivity_MembersInjector;
import com.prironor.activities.FragmentHostActivity;
import com.prironor.activities.FragmentHostActivity_MembersInjector;
import com.prironor.activities.MainActivity;
import com.prironor.activities.MainActivity_MembersInjector;
import com.prironor.adapters.ItemListAdapter;
import com.prironor.adapters.ItemListAdapter_MembersInjector;
import com.prironor.api.ApiV2;
import com.prironor.billing.BillingManager;
import com.prironor.checklist.CalendarFragment;
import com.prironor.checklist.CalendarFragment_MembersInjector;
import com.prironor.checklist.ChecklistFragment;
import com.prironor.checklist.ChecklistFragment_MembersInjector;
import com.prironor.checklist.ChecklistManager;
import com.prironor.checklist.MyFlightFragment;
import com.prironor.checklist.MyFlightFragment_MembersInjector;
import com.prironor.checklist.NewsletterFragment;
import com.prironor.checklist.NewsletterFragment_MembersInjector;
import com.prironor.checklist.PackingEssentialsFragment;
import com.prironor.checklist.PackingEssentialsFragment_MembersInjector;
import com.prironor.deals.DealListFragment;
import com.prironor.deals.DealListFragment_MembersInjector;
import com.prironor.fragments.ItemDetailFragment;
import com.prironor.fragments.ItemDetailFragment_MembersInjector;
import com.prironor.fragments.MapFragmentImpl;
import com.prironor.fragments.MapFragmentImpl_MembersInjector;
import com.prironor.fragments.MyHotelFragment;
import com.prironor.fragments.MyHotelFragment_MembersInjector;
import com.prironor.gettingaround.GettingAroundFragment;
import com.prironor.helpers.DownloadErrorHandler;
import com.prironor.layers.RoutesLayerStateMachine;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.AppReviewManager;
import com.prironor.managers.FileReferencesManager;
import com.prironor.managers.ImagesDownloader;
import com.prironor.managers.ImagesDownloaderImpl;
import com.prironor.managers.ImagesLoader;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.MetroDownloader;
import com.prironor.managers.MetroManager;
import com.prironor.managers.OfflineManager;
import com.prironor.menu.ItemListFragment;
import com.prironor.menu.ItemListFragment_MembersInjector;
import com.prironor.menu.MenuFragment;
import com.prironor.menu.MenuFragment_MembersInjector;
import com.prironor.menu.MenuHorizontalAdapter;
import com.prironor.menu.MenuHorizontalAdapter_MembersInjector;
import com.prironor.menu.banner.BannerRepository;
import com.prironor.mytickets.MyTicketAddFragment;
import com.prironor.mytickets.MyTicketAddFragment_MembersInjector;
import com.prironor.mytickets.MyTicketDetailFragment;
import com.prironor.mytickets.MyTicketDetailFragment_MembersInjector;
import com.prironor.mytickets.MyTicketsFragment;
import com.prironor.mytickets.MyTicketsFragment_MembersInjector;
import com.prironor.mytickets.MyTicketsRepository;
import com.prironor.mytrip.MyTripFragment;
import com.prironor.mytrip.MyTripFragment_MembersInjector;
import com.prironor.newsletter.NewsletterDialog;
import com.prironor.newsletter.NewsletterDialog_MembersInjector;
import com.prironor.newsletter.api.MailChimpApiClient;
import com.prironor.notifications.AlarmReceiver;
import com.prironor.notifications.AlarmReceiver_MembersInjector;
import com.prironor.notifications.ScheduledNotificationManager;
import com.prironor.planner.AddPlaceFragment;
import com.prironor.planner.AddPlaceFragment_MembersInjector;
import com.prironor.planner.ExportTripFragment;
import com.prironor.planner.ExportTripFragment_MembersInjector;
import com.prironor.planner.PlannerFragment;
import com.prironor.planner.PlannerFragment_MembersInjector;
import com.prironor.room.AppDatabase;
import com.prironor.settings.EmailHelper;
import com.prironor.settings.LanguagesFragment;
import com.prironor.settings.LanguagesFragment_MembersInjector;
import com.prironor.settings.SettingsFragment;
import com.prironor.settings.SettingsFragment_MembersInjector;
import com.prironor.settings.SettingsManager;
import com.prironor.tiperic.TipEricDialog;
import com.prironor.tiperic.TipEricDialog_MembersInjector;
import com.prironor.transport.TransportFragment;
import com.prironor.transport.TransportFragment_MembersInjector;
import com.prironor.views.BubbleDownload;
import com.prironor.views.BubbleDownload_MembersInjector;
import com.prironor.walkingroutes.RoutesFragment;
import com.prironor.walkingroutes.RoutesFragment_MembersInjector;
import com.prironor.walkingroutes.packages.detail.PackageDetailFragment;
import com.prironor.walkingroutes.packages.detail.PackageDetailFragment_MembersInjector;
import com.prironor.walkingroutes.packages.list.PackageListAdapter;
import com.prironor.walkingroutes.packages.list.PackageListAdapter_MembersInjector;
import com.prironor.walkingroutes.packages.list.PackageListFragment;
import com.prironor.walkingroutes.packages.list.PackageListFragment_MembersInjector;
import com.prironor.walkingroutes.repository.RouteRepository;
import com.prironor.walkingroutes.routes.detail.RouteDetailFragment;
import com.prironor.walkingroutes.routes.detail.RouteDetailFragment_MembersInjector;
import com.prironor.walkingroutes.routes.detail.RouteLocationListAdapter;
import com.prironor.walkingroutes.routes.detail.RouteLocationListAdapter_MembersInjector;
import com.prironor.walkingroutes.routes.list.RouteListAdapter;
import com.prironor.walkingroutes.routes.list.RouteListAdapter_MembersInjector;
import com.prironor.walkingroutes.routes.list.RouteListFragment;
import com.prironor.walkingroutes.routes.list.RouteListFragment_MembersInjector;
import com.mapbox.search.autocomplete.PlaceAutocomplete;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent {
  // Private so the class is never instantiated; the only way in is the static builder() below.
  private DaggerAppComponent() {
  }

  // Returns a fresh Builder each call; nothing is shared between builders, so every built
  // component owns its own cached services.
  public static Builder builder() {
    return new Builder();
  }

  // The one concrete component. All cached services live in its Provider fields, so two instances
  // built from two builders hold two separate sets of singletons, even if both were given the same
  // AppModule.
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept after construction because the uncached values (Wi-Fi manager, transport manager,
     * tickets repository, and the three private helper methods) call the module directly at
     * injection time, long after initialize has run.
     */
    private final AppModule appModule;

    /**
     * Read by most of the graph: the HTTP client, Retrofit, the downloaders, offline manager,
     * metro manager, checklist, billing, route repository and several other services all take it.
     * It is therefore assigned first in initialize, before any provider that needs it.
     */
    private Provider<KeyValueStorage> provideKeyValueStorageProvider;

    private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Declared ahead of the Retrofit and client providers but assigned after them in initialize,
     * because its factory takes the Retrofit provider, which in turn takes the client provider.
     */
    private Provider<ApiV2> provideApiV2KtProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<FileReferencesManager> provideFileReferencesManagerProvider;

    private Provider<DownloadErrorHandler> provideDownloadErrorHandlerProvider;

    private Provider<MetroDownloader> provideMetroDownloaderProvider;

    /**
     * Built by the file-downloader factory but typed as ImagesDownloader; it is one of the two
     * downloaders that feed the offline manager.
     */
    private Provider<ImagesDownloader> provideFileDownloaderProvider;

    /**
     * The widest node in the graph: its factory takes six providers (database, analytics, API,
     * key-value storage and both downloaders), so its first get() builds all of them that are not
     * yet cached.
     */
    private Provider<OfflineManager> provideMapOfflineManagerKtProvider;

    private Provider<MetroManager> provideMetroManagerProvider;

    private Provider<RoutesLayerStateMachine> provideRoutesLayerStateMachineProvider;

    private Provider<ScheduledNotificationManager> provideScheduledNotificationManagerProvider;

    /**
     * The only Provider field not wrapped in DoubleCheck, so each get() goes back to the module.
     * In the code shown it is read only while building the checklist manager; the ticket fragments
     * call the module method directly instead.
     */
    private Provider<MyTicketsRepository> provideMyTicketsRepositoryProvider;

    private Provider<ChecklistManager> provideChecklistManagerProvider;

    private Provider<BillingManager> provideBillingManagerProvider;

    private Provider<RouteRepository> provideRouteRepositoryProvider;

    private Provider<BannerRepository> provideBannerRepositoryProvider;

    private Provider<MailChimpApiClient> provideMailChimpApiClientProvider;

    private Provider<AppReviewManager> provideAppReviewManagerProvider;

    private Provider<ImagesLoader> provideImagesLoaderProvider;

    /**
     * The module is stored before initialize runs, and initialize must finish before any inject or
     * provision method is used, since those read the Provider fields it assigns; a field still
     * null would throw NullPointerException on get().
     */
    private AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);

    }

    /**
     * Not cached: each call runs the module method again with the shared key-value storage. Both
     * the hotel fragment and the add-place fragment call this, so injecting both triggers two
     * module calls.
     */
    private PlaceAutocomplete placeAutocomplete() {
      return AppModule_ProvidePlaceAutocompleteFactory.providePlaceAutocomplete(appModule, provideKeyValueStorageProvider.get());
    }

    /**
     * Not cached: every settings fragment injection gets a settings manager from a new module
     * call, built from the cached key-value storage and analytics manager.
     */
    private SettingsManager settingsManager() {
      return AppModule_ProvideSettingsManagerFactory.provideSettingsManager(appModule, provideKeyValueStorageProvider.get(), provideAnalyticsManagerProvider.get());
    }

    /**
     * Not cached, like the two helpers above; the module is called once per settings fragment
     * injection with the shared key-value storage.
     */
    private EmailHelper emailHelper() {
      return AppModule_ProvideEmailHelperFactory.provideEmailHelper(appModule, provideKeyValueStorageProvider.get());
    }

    /**
     * Links every Provider field. Only Provider objects are passed here; an instance comes into
     * being when get() is first called on its wrapping provider. Order matters because each
     * factory receives the current value of the fields it depends on: moving a line above the
     * providers it uses would hand that factory a null provider and fail on first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
      // DoubleCheck.provider caches the first object its delegate returns, so every later get() on
      // this field returns that same key-value storage for the whole component.
      this.provideKeyValueStorageProvider = DoubleCheck.provider(AppModule_ProvideKeyValueStorageFactory.create(appModuleParam));
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsManagerFactory.create(appModuleParam));
      // The database provider has no inputs besides the module, so it can be placed anywhere
      // before its first user, the offline manager.
      this.provideAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDatabaseFactory.create(appModuleParam));
      this.provideClientProvider = DoubleCheck.provider(AppModule_ProvideClientFactory.create(appModuleParam, provideKeyValueStorageProvider));
      // Retrofit needs both the client and the key-value storage, so the chain is storage, then
      // client, then Retrofit, then the API below.
      this.provideRetrofitProvider = DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(appModuleParam, provideClientProvider, provideKeyValueStorageProvider));
      // The API interface is built only from Retrofit; its first get() also builds the client and
      // storage if nothing has used them yet.
      this.provideApiV2KtProvider = DoubleCheck.provider(AppModule_ProvideApiV2KtFactory.create(appModuleParam, provideRetrofitProvider));
      this.provideFileReferencesManagerProvider = DoubleCheck.provider(AppModule_ProvideFileReferencesManagerFactory.create(appModuleParam));
      // The error handler takes analytics, so analytics must already be assigned; it is shared by
      // both downloaders below.
      this.provideDownloadErrorHandlerProvider = DoubleCheck.provider(AppModule_ProvideDownloadErrorHandlerFactory.create(appModuleParam, provideAnalyticsManagerProvider));
      // The metro downloader and the file downloader on the next line get the same five providers
      // (API, client, storage, file references, error handler). Because all five are cached, both
      // downloaders share the same instances of them.
      this.provideMetroDownloaderProvider = DoubleCheck.provider(AppModule_ProvideMetroDownloaderFactory.create(appModuleParam, provideApiV2KtProvider, provideClientProvider, provideKeyValueStorageProvider, provideFileReferencesManagerProvider, provideDownloadErrorHandlerProvider));
      this.provideFileDownloaderProvider = DoubleCheck.provider(AppModule_ProvideFileDownloaderFactory.create(appModuleParam, provideApiV2KtProvider, provideClientProvider, provideKeyValueStorageProvider, provideFileReferencesManagerProvider, provideDownloadErrorHandlerProvider));
      // Assigned only after both downloaders exist, since it takes their providers. Example: if
      // MainActivity is the first thing injected, its first get() on this provider builds
      // database, analytics, storage, client, Retrofit, API, file references, error handler and
      // both downloaders, then the offline manager, about a dozen objects in one call.
      this.provideMapOfflineManagerKtProvider = DoubleCheck.provider(AppModule_ProvideMapOfflineManagerKtFactory.create(appModuleParam, provideAppDatabaseProvider, provideAnalyticsManagerProvider, provideApiV2KtProvider, provideKeyValueStorageProvider, provideMetroDownloaderProvider, provideFileDownloaderProvider));
      this.provideMetroManagerProvider = DoubleCheck.provider(AppModule_ProvideMetroManagerFactory.create(appModuleParam, provideKeyValueStorageProvider));
      this.provideRoutesLayerStateMachineProvider = DoubleCheck.provider(AppModule_ProvideRoutesLayerStateMachineFactory.create(appModuleParam, provideMapOfflineManagerKtProvider, provideAnalyticsManagerProvider));
      this.provideScheduledNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideScheduledNotificationManagerFactory.create(appModuleParam, provideAnalyticsManagerProvider));
      // Left unwrapped, so this provider calls the module on every get(). The checklist manager
      // below is cached, so in practice it asks this provider once per component.
      this.provideMyTicketsRepositoryProvider = AppModule_ProvideMyTicketsRepositoryFactory.create(appModuleParam);
      // The checklist manager takes five providers, including the notification manager and tickets
      // repository, so both must be assigned above it.
      this.provideChecklistManagerProvider = DoubleCheck.provider(AppModule_ProvideChecklistManagerFactory.create(appModuleParam, provideAppDatabaseProvider, provideKeyValueStorageProvider, provideAnalyticsManagerProvider, provideScheduledNotificationManagerProvider, provideMyTicketsRepositoryProvider));
      // Billing depends on the checklist manager, and the route repository on the next line
      // depends on billing, giving the order checklist, billing, routes.
      this.provideBillingManagerProvider = DoubleCheck.provider(AppModule_ProvideBillingManagerFactory.create(appModuleParam, provideKeyValueStorageProvider, provideChecklistManagerProvider));
      this.provideRouteRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRouteRepositoryFactory.create(appModuleParam, provideAppDatabaseProvider, provideBillingManagerProvider, provideKeyValueStorageProvider));
      this.provideBannerRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBannerRepositoryFactory.create(appModuleParam));
      this.provideMailChimpApiClientProvider = DoubleCheck.provider(AppModule_ProvideMailChimpApiClientFactory.create(appModuleParam, provideKeyValueStorageProvider));
      this.provideAppReviewManagerProvider = DoubleCheck.provider(AppModule_ProvideAppReviewManagerFactory.create(appModuleParam, provideKeyValueStorageProvider));
      this.provideImagesLoaderProvider = DoubleCheck.provider(AppModule_ProvideImagesLoaderFactory.create(appModuleParam, provideKeyValueStorageProvider));
    }

    /**
     * Exposes the cached key-value storage to callers that hold the component, without going
     * through members injection.
     */
    @Override
    public KeyValueStorage keyValueStorage() {
      return provideKeyValueStorageProvider.get();
    }

    /**
     * Returns the same cached analytics manager that every injector in this class receives.
     */
    @Override
    public AnalyticsManager analyticsManager() {
      return provideAnalyticsManagerProvider.get();
    }

    /**
     * Each public inject method hands off to a private helper that sets that type's fields through
     * its own injector class; the helper's return value is discarded here.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(ContentActivity contentActivity) {
      injectContentActivity(contentActivity);
    }

    @Override
    public void inject(FragmentHostActivity fragmentHostActivity) {
      injectFragmentHostActivity(fragmentHostActivity);
    }

    @Override
    public void inject(TipEricDialog tipEricDialog) {
      injectTipEricDialog(tipEricDialog);
    }

    @Override
    public void inject(NewsletterDialog newsletterDialog) {
      injectNewsletterDialog(newsletterDialog);
    }

    @Override
    public void inject(AlarmReceiver alarmReceiver) {
      injectAlarmReceiver(alarmReceiver);
    }

    @Override
    public void inject(MenuFragment menuFragment) {
      injectMenuFragment(menuFragment);
    }

    @Override
    public void inject(MapFragmentImpl nyMapView) {
      injectMapFragmentImpl(nyMapView);
    }

    /**
     * Fills the App object itself with the storage, checklist manager and database. If this is the
     * first injection made, it is the call that builds those services.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(RouteListAdapter adapter) {
      injectRouteListAdapter(adapter);
    }

    @Override
    public void inject(PackageListAdapter adapter) {
      injectPackageListAdapter(adapter);
    }

    @Override
    public void inject(RouteLocationListAdapter adapter) {
      injectRouteLocationListAdapter(adapter);
    }

    @Override
    public void inject(ItemListAdapter adapter) {
      injectItemListAdapter(adapter);
    }

    @Override
    public void inject(ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(PackageDetailFragment fragment) {
      injectPackageDetailFragment(fragment);
    }

    @Override
    public void inject(ItemDetailFragment fragment) {
      injectItemDetailFragment(fragment);
    }

    @Override
    public void inject(CalendarFragment fragment) {
      injectCalendarFragment(fragment);
    }

    @Override
    public void inject(MyHotelFragment myHotelFragment) {
      injectMyHotelFragment(myHotelFragment);
    }

    @Override
    public void inject(BubbleDownload bubbleDownload) {
      injectBubbleDownload(bubbleDownload);
    }

    @Override
    public void inject(ChecklistFragment checklistFragment) {
      injectChecklistFragment(checklistFragment);
    }

    @Override
    public void inject(PackingEssentialsFragment packingEssentialsFragment) {
      injectPackingEssentialsFragment(packingEssentialsFragment);
    }

    @Override
    public void inject(NewsletterFragment newsletterFragment) {
      injectNewsletterFragment(newsletterFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(TransportFragment transportFragment) {
      injectTransportFragment(transportFragment);
    }

    @Override
    public void inject(LanguagesFragment languagesFragment) {
      injectLanguagesFragment(languagesFragment);
    }

    @Override
    public void inject(ImagesDownloaderImpl imagesDownloaderImpl) {
    }

    @Override
    public void inject(RoutesFragment routeListFragment) {
      injectRoutesFragment(routeListFragment);
    }

    @Override
    public void inject(RouteListFragment routeListFragment) {
      injectRouteListFragment(routeListFragment);
    }

    @Override
    public void inject(PackageListFragment routeListFragment) {
      injectPackageListFragment(routeListFragment);
    }

    @Override
    public void inject(GettingAroundFragment gettingAroundFragment) {
    }

    @Override
    public void inject(RouteDetailFragment routeDetailFragment) {
      injectRouteDetailFragment(routeDetailFragment);
    }

    @Override
    public void inject(DealListFragment dealListFragment) {
      injectDealListFragment(dealListFragment);
    }

    @Override
    public void inject(MyFlightFragment myFlightFragment) {
      injectMyFlightFragment(myFlightFragment);
    }

    @Override
    public void inject(PlannerFragment plannerFragment) {
      injectPlannerFragment(plannerFragment);
    }

    @Override
    public void inject(MyTripFragment myTripFragment) {
      injectMyTripFragment(myTripFragment);
    }

    @Override
    public void inject(ExportTripFragment exportTripFragment) {
      injectExportTripFragment(exportTripFragment);
    }

    @Override
    public void inject(AddPlaceFragment addPlaceFragment) {
      injectAddPlaceFragment(addPlaceFragment);
    }

    @Override
    public void inject(MyTicketsFragment myTicketsFragment) {
      injectMyTicketsFragment(myTicketsFragment);
    }

    @Override
    public void inject(MyTicketDetailFragment myTicketDetailFragment) {
      injectMyTicketDetailFragment(myTicketDetailFragment);
    }

    @Override
    public void inject(MyTicketAddFragment myTicketAddFragmentFragment) {
      injectMyTicketAddFragment(myTicketAddFragmentFragment);
    }

    @Override
    public void inject(MenuHorizontalAdapter adapter) {
      injectMenuHorizontalAdapter(adapter);
    }

    /**
     * Sets eight fields in the order shown. Each get() builds its service on first use, so when
     * this is the first injection the offline manager call builds most of the graph, and the later
     * calls then reuse cached objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      MainActivity_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      MainActivity_MembersInjector.injectMetroManager(instance, provideMetroManagerProvider.get());
      // The Wi-Fi manager is not cached: the module method runs on every MainActivity injection,
      // and again for each settings fragment.
      MainActivity_MembersInjector.injectWifiManager(instance, AppModule_ProvideWifiManagerFactory.provideWifiManager(appModule));
      MainActivity_MembersInjector.injectRoutesLayerStateMachine(instance, provideRoutesLayerStateMachineProvider.get());
      MainActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MainActivity_MembersInjector.injectScheduledNotificationManager(instance, provideScheduledNotificationManagerProvider.get());
      // The route repository's first get() also builds billing and the checklist manager, which in
      // turn pulls in the notification manager and the tickets repository provider.
      MainActivity_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects the database, offline manager, banner repository, storage and billing; all five are
     * cached, so this activity shares them with every other injected object.
     */
    private ContentActivity injectContentActivity(ContentActivity instance) {
      ContentActivity_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      ContentActivity_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      ContentActivity_MembersInjector.injectBannerRepository(instance, provideBannerRepositoryProvider.get());
      ContentActivity_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      ContentActivity_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      return instance;
    }

    /**
     * Only the database and offline manager are set here; both are the same cached instances
     * MainActivity receives.
     */
    private FragmentHostActivity injectFragmentHostActivity(FragmentHostActivity instance) {
      FragmentHostActivity_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      FragmentHostActivity_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      return instance;
    }

    /**
     * Gives this dialog analytics, billing, storage and the notification manager; the billing
     * get() may build the checklist manager first if neither exists yet.
     */
    private TipEricDialog injectTipEricDialog(TipEricDialog instance) {
      TipEricDialog_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      TipEricDialog_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      TipEricDialog_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      TipEricDialog_MembersInjector.injectScheduledNotificationManager(instance, provideScheduledNotificationManagerProvider.get());
      return instance;
    }

    /**
     * The newsletter dialog and the newsletter fragment further down receive the same four cached
     * services, including one shared API client instance.
     */
    private NewsletterDialog injectNewsletterDialog(NewsletterDialog instance) {
      NewsletterDialog_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      NewsletterDialog_MembersInjector.injectMailChimpApiClient(instance, provideMailChimpApiClientProvider.get());
      NewsletterDialog_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      NewsletterDialog_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      return instance;
    }

    /**
     * The receiver gets only the notification manager, whose first get() also builds the analytics
     * manager it depends on.
     */
    private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectScheduledNotificationManager(instance, provideScheduledNotificationManagerProvider.get());
      return instance;
    }

    private MenuFragment injectMenuFragment(MenuFragment instance) {
      MenuFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      MenuFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The map fragment shares the cached app-review manager with the item detail fragment; both
     * get the same instance from this component.
     */
    private MapFragmentImpl injectMapFragmentImpl(MapFragmentImpl instance) {
      MapFragmentImpl_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      MapFragmentImpl_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MapFragmentImpl_MembersInjector.injectAppReviewManager(instance, provideAppReviewManagerProvider.get());
      MapFragmentImpl_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      return instance;
    }

    private App injectApp(App instance) {
      App_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      App_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      App_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      return instance;
    }

    /**
     * All five list adapters and the menu adapter take only the image loader, and since it is
     * cached they all draw on one loader per component.
     */
    private RouteListAdapter injectRouteListAdapter(RouteListAdapter instance) {
      RouteListAdapter_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      return instance;
    }

    private PackageListAdapter injectPackageListAdapter(PackageListAdapter instance) {
      PackageListAdapter_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      return instance;
    }

    private RouteLocationListAdapter injectRouteLocationListAdapter(
        RouteLocationListAdapter instance) {
      RouteLocationListAdapter_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      return instance;
    }

    private ItemListAdapter injectItemListAdapter(ItemListAdapter instance) {
      ItemListAdapter_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      return instance;
    }

    /**
     * Sets the offline manager before analytics; both are cached, so the call order changes only
     * which call pays for first construction.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment instance) {
      ItemListFragment_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      ItemListFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The package detail screen receives billing and the route repository; billing is cached, so
     * its state is the same object the route repository was built with.
     */
    private PackageDetailFragment injectPackageDetailFragment(PackageDetailFragment instance) {
      PackageDetailFragment_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      PackageDetailFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      PackageDetailFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      PackageDetailFragment_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      return instance;
    }

    /**
     * The widest fragment injection in the file, six fields. The metro manager and app-review
     * manager each need only the key-value storage, so they are cheap if storage is already built.
     */
    private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
      ItemDetailFragment_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      ItemDetailFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      ItemDetailFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ItemDetailFragment_MembersInjector.injectMetroManager(instance, provideMetroManagerProvider.get());
      ItemDetailFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      ItemDetailFragment_MembersInjector.injectAppReviewManager(instance, provideAppReviewManagerProvider.get());
      return instance;
    }

    /**
     * Only cached services here: storage, analytics and the database.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      CalendarFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      CalendarFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      CalendarFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      return instance;
    }

    /**
     * Unlike its other four fields, the place autocomplete set here is fresh for each injection of
     * this fragment.
     */
    private MyHotelFragment injectMyHotelFragment(MyHotelFragment instance) {
      MyHotelFragment_MembersInjector.injectMetroManager(instance, provideMetroManagerProvider.get());
      MyHotelFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      MyHotelFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MyHotelFragment_MembersInjector.injectPlaceAutocomplete(instance, placeAutocomplete());
      MyHotelFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      return instance;
    }

    private BubbleDownload injectBubbleDownload(BubbleDownload instance) {
      BubbleDownload_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The checklist fragment gets the checklist manager and the offline manager; after first use
     * both return the same objects every other screen sees.
     */
    private ChecklistFragment injectChecklistFragment(ChecklistFragment instance) {
      ChecklistFragment_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      ChecklistFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      ChecklistFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ChecklistFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      ChecklistFragment_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      return instance;
    }

    /**
     * Two cached services only; the checklist manager is the same one the App object receives.
     */
    private PackingEssentialsFragment injectPackingEssentialsFragment(
        PackingEssentialsFragment instance) {
      PackingEssentialsFragment_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      PackingEssentialsFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    private NewsletterFragment injectNewsletterFragment(NewsletterFragment instance) {
      NewsletterFragment_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      NewsletterFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      NewsletterFragment_MembersInjector.injectMailChimpApiClient(instance, provideMailChimpApiClientProvider.get());
      NewsletterFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      return instance;
    }

    /**
     * Two of the five values are rebuilt per injection (settings manager and email helper) and one
     * comes straight from the module (Wi-Fi manager); only storage and analytics are cached.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectSettingsManager(instance, settingsManager());
      SettingsFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      SettingsFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      SettingsFragment_MembersInjector.injectEmailHelper(instance, emailHelper());
      SettingsFragment_MembersInjector.injectWifiManager(instance, AppModule_ProvideWifiManagerFactory.provideWifiManager(appModule));
      return instance;
    }

    private TransportFragment injectTransportFragment(TransportFragment instance) {
      // The transport manager comes straight from the module on every injection; the module method
      // takes no other dependencies.
      TransportFragment_MembersInjector.injectTransportManager(instance, AppModule_ProvideTransportManagerFactory.provideTransportManager(appModule));
      TransportFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      TransportFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Only the key-value storage is injected, which is enough to build it on first use if nothing
     * else has.
     */
    private LanguagesFragment injectLanguagesFragment(LanguagesFragment instance) {
      LanguagesFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      return instance;
    }

    /**
     * This method and the two after it set the same five fields in the same order, so the three
     * route screens share one database, billing, analytics, storage and route repository.
     */
    private RoutesFragment injectRoutesFragment(RoutesFragment instance) {
      RoutesFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      RoutesFragment_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      RoutesFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      RoutesFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      RoutesFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      return instance;
    }

    private RouteListFragment injectRouteListFragment(RouteListFragment instance) {
      RouteListFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      RouteListFragment_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      RouteListFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      RouteListFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      RouteListFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      return instance;
    }

    private PackageListFragment injectPackageListFragment(PackageListFragment instance) {
      PackageListFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      PackageListFragment_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      PackageListFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      PackageListFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      PackageListFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      return instance;
    }

    /**
     * Adds the image loader to the route screens' usual set; every value here is cached.
     */
    private RouteDetailFragment injectRouteDetailFragment(RouteDetailFragment instance) {
      RouteDetailFragment_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      RouteDetailFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      RouteDetailFragment_MembersInjector.injectBillingManager(instance, provideBillingManagerProvider.get());
      RouteDetailFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      RouteDetailFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      return instance;
    }

    /**
     * The deals list needs only analytics.
     */
    private DealListFragment injectDealListFragment(DealListFragment instance) {
      DealListFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same four cached services as the checklist fragment minus storage; the offline manager get()
     * may build most of the graph if this is the first injection.
     */
    private MyFlightFragment injectMyFlightFragment(MyFlightFragment instance) {
      MyFlightFragment_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      MyFlightFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MyFlightFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      MyFlightFragment_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      return instance;
    }

    /**
     * The planner, trip and export screens all receive the route repository and storage; the route
     * repository's first get() builds billing and the checklist manager.
     */
    private PlannerFragment injectPlannerFragment(PlannerFragment instance) {
      PlannerFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      PlannerFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      PlannerFragment_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      PlannerFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      PlannerFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      return instance;
    }

    /**
     * This is the only planner-side screen given the checklist manager directly.
     */
    private MyTripFragment injectMyTripFragment(MyTripFragment instance) {
      MyTripFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MyTripFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      MyTripFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      MyTripFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      MyTripFragment_MembersInjector.injectChecklistManager(instance, provideChecklistManagerProvider.get());
      return instance;
    }

    /**
     * Same five fields as the planner fragment, in the same order.
     */
    private ExportTripFragment injectExportTripFragment(ExportTripFragment instance) {
      ExportTripFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ExportTripFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      ExportTripFragment_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      ExportTripFragment_MembersInjector.injectRouteRepository(instance, provideRouteRepositoryProvider.get());
      ExportTripFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      return instance;
    }

    /**
     * As with the hotel fragment, the place autocomplete is rebuilt on every injection while the
     * other four fields are cached.
     */
    private AddPlaceFragment injectAddPlaceFragment(AddPlaceFragment instance) {
      AddPlaceFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      AddPlaceFragment_MembersInjector.injectOfflineManager(instance, provideMapOfflineManagerKtProvider.get());
      AddPlaceFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      AddPlaceFragment_MembersInjector.injectPlaceAutocomplete(instance, placeAutocomplete());
      AddPlaceFragment_MembersInjector.injectKeyValueStorage(instance, provideKeyValueStorageProvider.get());
      return instance;
    }

    /**
     * The repository is taken straight from the module rather than from the provider field, so
     * each of the three ticket screens gets its own module call and nothing here caches the
     * result.
     */
    private MyTicketsFragment injectMyTicketsFragment(MyTicketsFragment instance) {
      MyTicketsFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MyTicketsFragment_MembersInjector.injectMyTicketsRepository(instance, AppModule_ProvideMyTicketsRepositoryFactory.provideMyTicketsRepository(appModule));
      return instance;
    }

    /**
     * Same two fields as the ticket list; analytics is shared, while the repository comes from a
     * new module call.
     */
    private MyTicketDetailFragment injectMyTicketDetailFragment(MyTicketDetailFragment instance) {
      MyTicketDetailFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MyTicketDetailFragment_MembersInjector.injectMyTicketsRepository(instance, AppModule_ProvideMyTicketsRepositoryFactory.provideMyTicketsRepository(appModule));
      return instance;
    }

    /**
     * Follows the same pattern as the two ticket screens above.
     */
    private MyTicketAddFragment injectMyTicketAddFragment(MyTicketAddFragment instance) {
      MyTicketAddFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MyTicketAddFragment_MembersInjector.injectMyTicketsRepository(instance, AppModule_ProvideMyTicketsRepositoryFactory.provideMyTicketsRepository(appModule));
      return instance;
    }

    /**
     * The horizontal menu adapter shares the one cached image loader with the other adapters.
     */
    private MenuHorizontalAdapter injectMenuHorizontalAdapter(MenuHorizontalAdapter instance) {
      MenuHorizontalAdapter_MembersInjector.injectImagesLoader(instance, provideImagesLoaderProvider.get());
      return instance;
    }
  }

  // Collects the single required input, the AppModule, then builds the component. build() may be
  // called more than once; each call creates a separate component with its own caches.
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks for that.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once, rather than failing later inside build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule(...) was never called; otherwise creates a
     * component, which links all providers in its constructor before returning.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }
}
