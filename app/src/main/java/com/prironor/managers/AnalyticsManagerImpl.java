/*
 * Sends app events to Firebase Analytics. Event methods build an event name and, where needed, a
 * Bundle of parameters, then funnel into sendLog. sendLog logs the event and, when the debug flag
 * is on, posts a Toast with the event name and parameter count to the main thread. Several actions
 * fire two events: a generic one and a variant whose name is built from a category slug or name,
 * with hyphens turned into underscores. Purchase-related calls also emit lead-potential events
 * carrying the price as a double.
 */
package com.prironor.managers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prironor.models.MetroStop;
import com.prironor.room.Item;
import com.prironor.room.MapCategory;
import com.prironor.room.Route;
import com.prironor.room.Ticket;
import com.prironor.room.dto.MapItemDto;
import com.prironor.room.dto.RouteItemDto;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public class AnalyticsManagerImpl implements AnalyticsManager {
    /**
     * Labels placed in CONTENT_TYPE or ITEM_CATEGORY to tell which kind of object an event refers
     * to.
     */
    private static final String ITEM_CONTENT_TYPE = "Item";
    private static final String POI_CONTENT_TYPE = "Hotspot";
    private static final String WALKING_ROUTE_TYPE = "WalkingRoute";
    private static final String TICKET_LINK_TYPE = "TicketLink";
    private static final String METRO_CONTENT_TYPE = "MetroStop";

    // Custom Events
    public static final String MENU_CATEGORY_SELECTED = "menu_category_selected";
    public static final String FILTER_ON_MAP = "filter_on_map";
    public static final String VIEW_POI_ON_MAP = "view_poi_on_map";
    public static final String PURCHASABLE_DETAILS_SCREEN = "purchasable_details_screen";
    public static final String DETAILS_SCREEN = "details_screen";
    public static final String NO_NETWORK_CONNECTION = "NoNetworkConnection";
    public static final String ERICS_EMAIL = "EmailGuide";
    public static final String ERICS_HEAD = "GuideHeadButton";
    public static final String ERICS_HEAD_ONBOARDING_SHOWN = "GuideHeadOnboardingMessage";
    public static final String GPS_BUTTON = "GPSButton";
    public static final String BROWSE = "browse";
    public static final String TOTAL_LEAD_POTENTIAL = "total_lead_potential";
    public static final String DELIVERED_LEAD_POTENTIAL = "delivered_lead_potential";
    public static final String METRO_MAP_ENABLE = "MetroMapButton";
    public static final String HAMBURGER_MENU = "map_open_hamburger";
    public static final String CANARY_MODE_ENABLED = "CanaryModeEnabled";
    public static final String CANARY_MODE_DISABLED = "CanaryModeDisabled";
    public static final String CONTENT_SERVER_DOWNLOAD_FAILED = "MapDownloadFailed";


    private final FirebaseAnalytics firebaseAnalytics;
    private final Context appContext;
    /**
     * Off by default. It only controls the Toast preview, not whether the event is logged.
     */
    private boolean debugEnabled = false;

    /**
     * The same context is kept and reused for debug Toasts.
     */
    public AnalyticsManagerImpl(Context appContext) {
        this.appContext = appContext;
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
    }

    /**
     * Example: category "day-trips" sends menu_category_selected and then
     * menu_day_trips_category_selected.
     */
    public void sendTicketCategorySelected(String categoryName) {
        send(MENU_CATEGORY_SELECTED);
        send("menu_"+categoryName.replace("-", "_")+"_category_selected");
    }

    /**
     * Example: slug "free-entry" sends filter_on_map and then filter_on_map_free_entry.
     */
    public void sendCategorySelected(MapCategory category) {
        send(FILTER_ON_MAP);
        send(FILTER_ON_MAP+"_"+category.getSlug().replace("-", "_"));
    }

    // The bundle is built but no event is logged
    public void sendScreen(String screenClass, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, eventName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
    }

    @Override
    public void send(String eventName, Bundle bundle) {
        sendLog(eventName, bundle);
    }

    @Override
    public void send(String eventName, Map<String, String> additionalProperties) {
        Bundle extras = new Bundle();

        for (String key : additionalProperties.keySet()) {
            extras.putString(key, additionalProperties.get(key));
        }

        sendLog(eventName, extras);
    }

    /**
     * Logs with a null bundle, so the event carries its name alone.
     */
    public void send(String eventName) {
        sendLog(eventName, null);
    }

    /**
     * Records a map item pick as the standard SELECT_CONTENT event with content type Hotspot.
     */
    public void sendItemSelected(Item hotspot) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, POI_CONTENT_TYPE);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, hotspot.getItemId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, hotspot.getName());

        sendLog(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Uses SELECT_CONTENT; sendClosestMetroFunctionUsed shares the same bundle builder under a
     * custom name.
     */
    public void sendMetroStopSelected(MetroStop metroStop) {
        sendMetroStopSelectedInternal(metroStop, FirebaseAnalytics.Event.SELECT_CONTENT);
    }

    /**
     * Items with locations are reported as Hotspot and others as TicketLink, inside Firebase's
     * SEARCH event alongside the search term.
     */
    public void sendSearchResultSelected(String searchTerm, MapItemDto mapItemDto) {
        Bundle bundle = new Bundle();
        String categoryName = mapItemDto.getHasLocations()
                ? POI_CONTENT_TYPE
                : TICKET_LINK_TYPE;

        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, mapItemDto.getItem().getName());
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);

        sendLog(FirebaseAnalytics.Event.SEARCH, bundle);
    }

    /**
     * The generic event is sent before the category check, so items without categories still
     * produce view_poi_on_map.
     */
    public void viewItemDetailOnMap(MapItemDto mapItemDto) {
        send(VIEW_POI_ON_MAP);

        if (mapItemDto.getCategories() == null || mapItemDto.getCategories().isEmpty()) {
            return;
        }

        // Only the first category is reported
        MapCategory category = mapItemDto.getCategories().get(0);
        // Example: slug "boat-tour" gives view_boat_tour_poi_on_map.
        String customEvent = "view_" + category.getSlug().replace("-", "_") + "_poi_on_map";

        send(customEvent);
    }

    public void viewRouteDetailOnMap(RouteItemDto route) {

    }

    /**
     * Unlike sendItemDetail, both screen events are sent regardless of price, and the lead
     * potential uses the ticket's price. A null ticket throws NullPointerException.
     */
    public void sendItem(Item item, Ticket ticket) {
        send(DETAILS_SCREEN);
        send(PURCHASABLE_DETAILS_SCREEN);

        if (ticket.getPrice() != null) {
            Bundle potentialPrice = new Bundle();
            potentialPrice.putDouble("price", ticket.getPrice().doubleValue());

            sendLog(TOTAL_LEAD_POTENTIAL, potentialPrice);
        }
    }

    /**
     * purchasable_details_screen and total_lead_potential are sent only when the item has a price.
     */
    public void sendItemDetail(Item item) {
        send(DETAILS_SCREEN);

        if (item.getPrice() != null) {
            send(PURCHASABLE_DETAILS_SCREEN);

            Bundle potentialPrice = new Bundle();
            potentialPrice.putDouble("price", item.getPrice().doubleValue());

            sendLog(TOTAL_LEAD_POTENTIAL, potentialPrice);
        }
    }

    /**
     * Same SELECT_CONTENT shape as sendItemSelected, with WalkingRoute as the content type.
     */
    @Override
    public void sendRouteSelected(Route route) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, WALKING_ROUTE_TYPE);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, route.getRouteId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, route.getName());

        sendLog(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void sendRouteDetail(Route route) {

    }

    /**
     * A null route sends nothing. With a price, delivered_lead_potential is logged before
     * ADD_TO_CART and the price also fills ADD_TO_CART's PRICE parameter. Without a price,
     * ADD_TO_CART goes out without PRICE.
     */
    public void sendBuyRouteClick(Route route, BigDecimal price) {
        if (route == null) {
            return;
        }

        Bundle add_to_cart = new Bundle();
        add_to_cart.putString(FirebaseAnalytics.Param.ITEM_ID, route.getRouteId());
        add_to_cart.putString(FirebaseAnalytics.Param.ITEM_NAME, route.getName());
        // Quantity is fixed at one per click.
        add_to_cart.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        add_to_cart.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, WALKING_ROUTE_TYPE);

        if (price != null) {
            add_to_cart.putDouble(FirebaseAnalytics.Param.PRICE, price.doubleValue());

            Bundle potentialPriceBundle = new Bundle();
            potentialPriceBundle.putDouble("price", price.doubleValue());

            sendLog(DELIVERED_LEAD_POTENTIAL, potentialPriceBundle);
        }

        sendLog(FirebaseAnalytics.Event.ADD_TO_CART, add_to_cart);
    }

    /**
     * Same shape as sendBuyRouteClick, using item fields and TicketLink as the category. Only item
     * is null-checked, and ticket.getPrice is read unconditionally.
     */
    public void sendBookTicketClick(Item item, Ticket ticket) {
        if (item == null) {
            return;
        }

        Bundle add_to_cart = new Bundle();
        add_to_cart.putString(FirebaseAnalytics.Param.ITEM_ID, item.getItemId());
        add_to_cart.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
        add_to_cart.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        add_to_cart.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, TICKET_LINK_TYPE);

        if (ticket.getPrice() != null) {
            add_to_cart.putDouble(FirebaseAnalytics.Param.PRICE, ticket.getPrice().doubleValue());

            Bundle potentialPriceBundle = new Bundle();
            potentialPriceBundle.putDouble("price", ticket.getPrice().doubleValue());

            sendLog(DELIVERED_LEAD_POTENTIAL, potentialPriceBundle);
        }

        sendLog(FirebaseAnalytics.Event.ADD_TO_CART, add_to_cart);
    }

    @Override
    public void sendUserSubscribedToNewsletter() {
        send("NewsletterSubscription");
    }

    /**
     * Both welcome-notification events reuse standard Firebase event names and are told apart by
     * the notification parameter.
     */
    @Override
    public void sendWelcomeNotificationDisplayed() {
        Bundle welcomeNotification = new Bundle();
        welcomeNotification.putString("notification", "displayed");

        sendLog(FirebaseAnalytics.Event.VIEW_ITEM, welcomeNotification);
    }

    @Override
    public void sendWelcomeNotificationOpened() {
        Bundle welcomeNotification = new Bundle();
        welcomeNotification.putString("notification", "opened");

        sendLog(FirebaseAnalytics.Event.APP_OPEN, welcomeNotification);
    }

    @Override
    public void sendFavoriteAdded(Item item) {
        Bundle favourite = new Bundle();
        favourite.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ITEM_CONTENT_TYPE);
        favourite.putString(FirebaseAnalytics.Param.ITEM_ID, item.getItemId());
        favourite.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());

        // The custom events favorite and unfavorite carry the same parameter set.
        sendLog("favorite", favourite);
    }

    @Override
    public void sendFavoriteRemoved(Item item) {
        Bundle favourite = new Bundle();
        favourite.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ITEM_CONTENT_TYPE);
        favourite.putString(FirebaseAnalytics.Param.ITEM_ID, item.getItemId());
        favourite.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());

        sendLog("unfavorite", favourite);
    }

    /**
     * The event name comes from the lower-cased enum constant, e.g. MY_HOTEL gives
     * closest_metro_my_hotel and POI gives closest_metro_poi. Locale.ENGLISH keeps the lowering
     * independent of the device locale.
     */
    public void sendClosestMetroFunctionUsed(MetroStop closestMetroStop, ClosestMetroSource source) {
        sendMetroStopSelectedInternal(closestMetroStop,
                String.format("closest_metro_%s", source.name().toLowerCase(Locale.ENGLISH)));
    }

    public void setUserProperty(String propertyName, String value) {
        // Passed straight to Firebase, bypassing sendLog, so no debug Toast is shown.
        firebaseAnalytics.setUserProperty(propertyName, value);
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean value) {
        debugEnabled = value;
    }

    private void sendLog(String eventName, @Nullable Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);

        if (!debugEnabled) {
            return;
        }

        // Posting to the main looper lets sendLog be called from any thread while the Toast is
        // still shown from the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            String message = eventName;

            if (bundle != null) {
                // Example: an event with three parameters shows its name, then "Properties: 3" on
                // a second line.
                message += "\nProperties: " + bundle.size();
            }

            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * The content type is set even when metroStop is null, so a missing stop still logs the event
     * with that single parameter.
     */
    private void sendMetroStopSelectedInternal(@Nullable MetroStop metroStop, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, METRO_CONTENT_TYPE);

        if (metroStop != null) {
            // ITEM_ID joins the name and the id with each "subway" substring removed, e.g. name
            // Central and id subway42 give Central-42.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, metroStop.getName() + "-" + metroStop.getId().replace("subway", ""));
        }

        sendLog(eventName, bundle);
    }

    /**
     * Selects the suffix of the closest-metro event name.
     */
    public enum ClosestMetroSource {
        MY_HOTEL,
        POI
    }
}
