/*
 * Declares the application-wide Dagger graph built from AppModule, with inject methods for the App
 * class, activities, fragments, adapters, views, dialogs and a broadcast receiver, plus two direct
 * getters. Because the component is @Singleton, every @Singleton provider in AppModule yields one
 * instance per component, shared by all objects injected through it. Callers build the component
 * with an AppModule that carries a Context and keep that component. A second component would
 * create a second set of singletons, including a second database and a second HTTP client.
 */
package com.prironor.di;

import com.prironor.managers.AnalyticsManager;
import com.prironor.managers.KeyValueStorage;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {

    void inject(com.prironor.App app);
    void inject(com.prironor.activities.ContentActivity contentActivity);
    void inject(com.prironor.activities.FragmentHostActivity fragmentHostActivity);
    void inject(com.prironor.activities.MainActivity mainActivity);
    void inject(com.prironor.adapters.ItemListAdapter itemListAdapter);
    void inject(com.prironor.checklist.CalendarFragment calendarFragment);
    void inject(com.prironor.checklist.ChecklistFragment checklistFragment);
    void inject(com.prironor.checklist.MyFlightFragment myFlightFragment);
    void inject(com.prironor.checklist.NewsletterFragment newsletterFragment);
    void inject(com.prironor.checklist.PackingEssentialsFragment packingEssentialsFragment);
    void inject(com.prironor.deals.DealListFragment dealListFragment);
    void inject(com.prironor.fragments.ItemDetailFragment itemDetailFragment);
    void inject(com.prironor.fragments.MapFragmentImpl mapFragmentImpl);
    void inject(com.prironor.fragments.MyHotelFragment myHotelFragment);
    void inject(com.prironor.gettingaround.GettingAroundFragment gettingAroundFragment);
    void inject(com.prironor.managers.ImagesDownloaderImpl imagesDownloaderImpl);
    void inject(com.prironor.menu.ItemListFragment itemListFragment);
    void inject(com.prironor.menu.MenuFragment menuFragment);
    void inject(com.prironor.menu.MenuHorizontalAdapter menuHorizontalAdapter);
    void inject(com.prironor.mytickets.MyTicketAddFragment myTicketAddFragment);
    void inject(com.prironor.mytickets.MyTicketDetailFragment myTicketDetailFragment);
    void inject(com.prironor.mytickets.MyTicketsFragment myTicketsFragment);
    void inject(com.prironor.mytrip.MyTripFragment myTripFragment);
    void inject(com.prironor.newsletter.NewsletterDialog newsletterDialog);
    void inject(com.prironor.notifications.AlarmReceiver alarmReceiver);
    void inject(com.prironor.planner.AddPlaceFragment addPlaceFragment);
    void inject(com.prironor.planner.ExportTripFragment exportTripFragment);
    void inject(com.prironor.planner.PlannerFragment plannerFragment);
    void inject(com.prironor.settings.LanguagesFragment languagesFragment);
    void inject(com.prironor.settings.SettingsFragment settingsFragment);
    void inject(com.prironor.tiperic.TipEricDialog tipEricDialog);
    void inject(com.prironor.transport.TransportFragment transportFragment);
    void inject(com.prironor.views.BubbleDownload bubbleDownload);
    void inject(com.prironor.walkingroutes.RoutesFragment routesFragment);
    void inject(com.prironor.walkingroutes.packages.detail.PackageDetailFragment packageDetailFragment);
    void inject(com.prironor.walkingroutes.packages.list.PackageListAdapter packageListAdapter);
    void inject(com.prironor.walkingroutes.packages.list.PackageListFragment packageListFragment);
    void inject(com.prironor.walkingroutes.routes.detail.RouteDetailFragment routeDetailFragment);
    void inject(com.prironor.walkingroutes.routes.detail.RouteLocationListAdapter routeLocationListAdapter);
    void inject(com.prironor.walkingroutes.routes.list.RouteListAdapter routeListAdapter);
    void inject(com.prironor.walkingroutes.routes.list.RouteListFragment routeListFragment);

    /**
     * These provision methods let code that cannot use field injection pull the component's shared
     * storage and analytics instances directly.
     */
    KeyValueStorage keyValueStorage();
    AnalyticsManager analyticsManager();
}
