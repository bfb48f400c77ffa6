/*
 * Builds the application's service objects from one Context: storage, analytics, the Room
 * database, a signing OkHttp client, the Retrofit API, downloaders, managers and repositories.
 * Most providers are @Singleton, so the component keeps one instance of each. The unscoped ones
 * create a fresh object per request: permissions, place autocomplete, settings, email, transport,
 * wifi and tickets repository. KeyValueStorage sits at the root of the graph. Requests flow from
 * it to OkHttpClient, then Retrofit, then ApiV2, then both downloaders, then OfflineManager. The
 * HTTP client, the base URL and the MailChimp client copy values out of the storage when they are
 * first built, so changes stored later do not reach them.
 */
package com.prironor.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.prironor.api.ApiV2;
import com.prironor.billing.BillingManager;
import com.prironor.billing.BillingManagerImpl;
import com.prironor.checklist.ChecklistManager;
import com.prironor.checklist.ChecklistManagerImpl;
import com.prironor.checklist.ChecklistRepository;
import com.prironor.checklist.PackingEssentialsRepository;
import com.prironor.helpers.DownloadErrorHandler;
import com.prironor.helpers.LocaleProvider;
import com.prironor.layers.RoutesLayerStateMachine;
import com.prironor.layers.RoutesLayerStateMachineImpl;
import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.AnalyticsManagerImpl;
import com.prironor.managers.AppReviewManager;
import com.prironor.managers.AppReviewManagerImpl;
import com.prironor.managers.FileReferencesManager;
import com.prironor.managers.FileReferencesManagerImpl;
import com.prironor.managers.ImagesDownloader;
import com.prironor.managers.ImagesDownloaderImpl;
import com.prironor.managers.ImagesLoader;
import com.prironor.managers.ImagesLoaderImpl;
import com.prironor.managers.KeyValueStorage;
import com.prironor.managers.KeyValueStorageImpl;
import com.prironor.managers.MetroDownloader;
import com.prironor.managers.MetroDownloaderImpl;
import com.prironor.managers.MetroManager;
import com.prironor.managers.MetroManagerImpl;
import com.prironor.managers.OfflineManager;
import com.prironor.managers.OfflineManagerImpl;
import com.prironor.managers.WifiManager;
import com.prironor.managers.WifiManagerImpl;
import com.prironor.menu.banner.BannerRepository;
import com.prironor.menu.banner.OnlyThisWeekRepository;
import com.prironor.mytickets.MyTicketsRepository;
import com.prironor.mytickets.MyTicketsRepositoryImpl;
import com.prironor.newsletter.api.MailChimpApiClient;
import com.prironor.newsletter.api.MailChimpApiClientImpl;
import com.prironor.notifications.ScheduledNotificationManager;
import com.prironor.notifications.ScheduledNotificationManagerImpl;
import com.prironor.room.AppDatabase;
import com.prironor.settings.EmailHelper;
import com.prironor.settings.EmailHelperImpl;
import com.prironor.settings.SettingsManager;
import com.prironor.settings.SettingsManagerImpl;
import com.prironor.transport.TransportManager;
import com.prironor.transport.TransportManagerImpl;
import com.prironor.utils.SecurityUtils;
import com.prironor.walkingroutes.repository.RouteRepository;
import com.prironor.walkingroutes.repository.RouteRepositoryImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.search.autocomplete.PlaceAutocomplete;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    /**
     * Timeouts in seconds for the shared OkHttp client: three minutes for reads and writes, thirty
     * seconds to connect.
     */
    public static final int READ_TIMEOUT = 180;
    public static final int CONNECT_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 180;

    /**
     * Handed to every Context-taking object, including singletons that live as long as the
     * component, so whatever Context is passed here stays referenced for that long.
     */
    private final Context appContext;

    public AppModule(Context context) {
        appContext = context;
    }

    @Provides
    @Singleton
    public KeyValueStorage provideKeyValueStorage() {
        return new KeyValueStorageImpl(appContext);
    }

    @Provides
    @Singleton
    public AnalyticsManager provideAnalyticsManager() {
        return new AnalyticsManagerImpl(appContext);
    }

    @Provides
    @Singleton
    public DownloadErrorHandler provideDownloadErrorHandler(AnalyticsManager analytics) {
        return new DownloadErrorHandler(analytics);
    }

    /**
     * Requesting OfflineManager builds the whole network chain and the database, because it needs
     * both downloaders, the API and AppDatabase. Remote config comes from Firebase's process-wide
     * instance, not from the graph.
     */
    @Provides
    @Singleton
    public OfflineManager provideMapOfflineManagerKt(
            AppDatabase appDatabase,
            AnalyticsManager analyticsManager,
            ApiV2 api,
            KeyValueStorage keyValueStorage,
            MetroDownloader metroDownloader,
            ImagesDownloader imagesDownloader
    ) {
        return new OfflineManagerImpl(
                appContext,
                appDatabase,
                analyticsManager,
                api,
                keyValueStorage,
                metroDownloader,
                imagesDownloader,
                FirebaseRemoteConfig.getInstance());
    }

    @Provides
    @Singleton
    public BannerRepository provideBannerRepository() {
        // The locale's language is read only when the repository is first created. With the
        // @Singleton scope, a later locale change is not passed to this repository.
        return new OnlyThisWeekRepository(
                LocaleProvider.INSTANCE.getApplicationLocale().getLanguage(),
                FirebaseRemoteConfig.getInstance());
    }

    @Provides
    @Singleton
    public FileReferencesManager provideFileReferencesManager() {
        return new FileReferencesManagerImpl(appContext);
    }

    /**
     * ImagesDownloader and MetroDownloader take the same five dependencies. Both therefore share
     * one OkHttpClient, one storage and one DownloadErrorHandler.
     */
    @Provides
    @Singleton
    public ImagesDownloader provideFileDownloader(
            ApiV2 api,
            OkHttpClient client,
            KeyValueStorage keyValueStorage,
            FileReferencesManager fileReferencesManager,
            DownloadErrorHandler downloadErrorHandler
    ) {
        return new ImagesDownloaderImpl(
                appContext,
                api,
                client,
                keyValueStorage,
                fileReferencesManager,
                downloadErrorHandler);
    }

    @Provides
    @Singleton
    public MetroDownloader provideMetroDownloader(
            ApiV2 api,
            OkHttpClient client,
            KeyValueStorage keyValueStorage,
            FileReferencesManager fileReferencesManager,
            DownloadErrorHandler downloadErrorHandler
    ) {
        return new MetroDownloaderImpl(
                appContext,
                api,
                client,
                keyValueStorage,
                fileReferencesManager,
                downloadErrorHandler);
    }

    @Provides
    @Singleton
    public OkHttpClient provideClient(KeyValueStorage keyValueStorage) {

        // These three values are captured when the singleton client is built. A user id, key or
        // base path stored afterwards is not used until a new component exists.
        final String userId = keyValueStorage.userId();
        final String apiKey = keyValueStorage.apiKey();
        final String restBasePath = keyValueStorage.restBasePath();

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor stays in the chain but passes requests through
        // without logging.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in the order added: signing first, then logging. Anything logged
        // therefore already carries the signing headers.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    final Request request = chain.request();
                    // Removes the REST base path so the signature covers only the endpoint.
                    // Example: base path "/wp-json/hs-api/v2/" and URL path
                    // "/wp-json/hs-api/v2/routes/12" give "routes/12", so the signed text is
                    // "routes/12" followed by the user id. replace removes every occurrence of the
                    // base path, not just a leading one.
                    final String path = request.url().url().getPath().replace(restBasePath, "");
                    final String stringToSign = path + userId;
                    // The signature depends on the API key, the trimmed path and the order
                    // path-then-user. Changing any of these changes every hs-signature value sent.
                    final String signature = SecurityUtils.sha256HMAC(apiKey, stringToSign);
                    // addHeader appends rather than replaces, so a request that already has one of
                    // these headers sends it twice.
                    final Request newRequest = request.newBuilder()
                            .addHeader("cache-control", "no-cache")
                            .addHeader("hs-user-id", userId)
                            .addHeader("hs-signature", signature)
                            .build();
                    return chain.proceed(newRequest);
                })
                .addInterceptor(loggingInterceptor)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }



    @Provides
    @Singleton
    public ImagesLoader provideImagesLoader(KeyValueStorage keyValueStorage) {return new ImagesLoaderImpl(keyValueStorage, appContext);}

    /**
     * Unscoped, so each injection point gets its own PermissionsManager, constructed with a null
     * listener.
     */
    @Provides
    public PermissionsManager providePermissionsManager() { return new PermissionsManager(null);}

    @Provides
    @Singleton
    public MailChimpApiClient provideMailChimpApiClient(KeyValueStorage keyValueStorage) {
        // The MailChimp key and list id are read once at creation. Values stored afterwards do not
        // reach this singleton.
        return new MailChimpApiClientImpl(
                keyValueStorage.getMailChimpApiKey(),
                keyValueStorage.getMailChimpListID());
    }

    @Provides
    @Singleton
    public MetroManager provideMetroManager(KeyValueStorage keyValueStorage) {return new MetroManagerImpl(appContext, keyValueStorage);}

    @Singleton
    @Provides
    public AppReviewManager provideAppReviewManager(KeyValueStorage keyValueStorage) {
        return new AppReviewManagerImpl(keyValueStorage);
    }

    /**
     * Unscoped: each request creates a new PlaceAutocomplete with the map API key stored at that
     * moment.
     */
    @Provides
    public PlaceAutocomplete providePlaceAutocomplete(KeyValueStorage keyValueStorage) {
        return PlaceAutocomplete.create(keyValueStorage.getMapApiKey());
    }

    @Singleton
    @Provides
    public AppDatabase provideAppDatabase() {
        // Data lives in the file "room_database"; a different name makes Room open a separate,
        // empty database. Without allowMainThreadQueries, Room rejects queries run on the main
        // thread.
        return Room
                .databaseBuilder(appContext, AppDatabase.class, "room_database")
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, KeyValueStorage keyValueStorage) {
        // A null override, or any value other than ACCEPTANCE, keeps the production URL.
        final KeyValueStorage.EnvironmentOverride environment = keyValueStorage.getEnvironmentOverride();
        String url = "https://api.citytrips.example/wp-json/hs-api/v2/";

        if (environment != null) {
            switch (environment) {
                case ACCEPTANCE:
                    url = "https://acceptance.citytrips.example/wp-json/hs-api/v2/";
                    break;
                default:
                    break;

            }
        }

        // Retrofit requires the base URL to end with a slash, and both choices do. The system property
        // api.base.url, when set, replaces both (a local content server for runs and tests). The override is
        // read once, so switching environment needs a new component.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("api.base.url", url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public ApiV2 provideApiV2Kt(Retrofit retrofit) {
        // Retrofit builds the ApiV2 implementation from the interface's annotations; the
        // @Singleton scope makes that happen once per component.
        return retrofit.create(ApiV2.class);
    }

    @Provides
    @Singleton
    public ChecklistManager provideChecklistManager(
            AppDatabase appDatabase,
            KeyValueStorage keyValueStorage,
            AnalyticsManager analyticsManager,
            ScheduledNotificationManager scheduledNotificationManager,
            MyTicketsRepository myTicketsRepository
    ) {
        // The checklist manager gets its own private preferences file named "checklist", separate
        // from the KeyValueStorage object it also receives.
        final SharedPreferences sp = appContext.getSharedPreferences("checklist", Context.MODE_PRIVATE);
        // Each call builds a new ChecklistRepository, while PackingEssentialsRepository is one
        // shared static instance.
        final ChecklistRepository checklistRepository = new ChecklistRepository();
        final PackingEssentialsRepository packingEssentialsRepository = PackingEssentialsRepository.INSTANCE;
        return new ChecklistManagerImpl(
                appContext,
                sp,
                checklistRepository,
                packingEssentialsRepository,
                appDatabase,
                keyValueStorage,
                analyticsManager,
                scheduledNotificationManager,
                myTicketsRepository,
                FirebaseRemoteConfig.getInstance()
        );
    }

    /**
     * SettingsManager, EmailHelper, TransportManager and WifiManager are unscoped, so each
     * injection point receives a new instance.
     */
    @Provides
    public SettingsManager provideSettingsManager(
            KeyValueStorage keyValueStorage,
            AnalyticsManager analyticsManager
    ) {
        return new SettingsManagerImpl(
            appContext.getResources(),
            keyValueStorage,
            analyticsManager
        );
    }

    @Provides
    public EmailHelper provideEmailHelper(KeyValueStorage keyValueStorage) {
        return new EmailHelperImpl(appContext.getResources(), keyValueStorage);
    }

    @Provides
    public TransportManager provideTransportManager() {
        return new TransportManagerImpl();
    }

    @Provides
    public WifiManager provideWifiManager() {
        return new WifiManagerImpl(appContext);
    }

    /**
     * BillingManager depends on ChecklistManager, so creating billing also creates the database,
     * the notification manager and a tickets repository.
     */
    @Singleton
    @Provides
    public BillingManager provideBillingManager(
            KeyValueStorage keyValueStorage,
            ChecklistManager checklistManager) {
        return new BillingManagerImpl(appContext, keyValueStorage, checklistManager);
    }

    @Singleton
    @Provides
    public ScheduledNotificationManager provideScheduledNotificationManager(
            AnalyticsManager analyticsManager
    ) {
        return new ScheduledNotificationManagerImpl(appContext, analyticsManager);
    }

    /**
     * Unscoped: the singleton ChecklistManager keeps the repository it received at creation. Every
     * other injection point gets a new MyTicketsRepositoryImpl.
     */
    @Provides
    public MyTicketsRepository provideMyTicketsRepository() {
        return new MyTicketsRepositoryImpl(appContext);
    }

    @Singleton
    @Provides
    public RoutesLayerStateMachine provideRoutesLayerStateMachine(
            OfflineManager offlineManager,
            AnalyticsManager analyticsManager
    ) {
        return new RoutesLayerStateMachineImpl(offlineManager, analyticsManager);
    }

    @Singleton
    @Provides
    public RouteRepository provideRouteRepository(
            AppDatabase appDatabase,
            BillingManager billingManager,
            KeyValueStorage keyValueStorage) {
        // Building routes also builds BillingManager and, through it, the checklist chain. The
        // "walking" string is passed as the first constructor argument.
        return new RouteRepositoryImpl(
                "walking",
                appDatabase,
                billingManager,
                FirebaseRemoteConfig.getInstance(),
                keyValueStorage);
    }
}
