/*
 * Declares the app's analytics calls. It has typed methods for categories, items, routes, tickets,
 * favorites, metro stops and welcome notifications, plus generic send overloads taking a bare
 * name, a Bundle or a string map. It also has a user property setter and a debug flag with its
 * getter and setter.
 */
package com.prironor.managers;

import android.os.Bundle;

import com.prironor.models.MetroStop;
import com.prironor.room.Item;
import com.prironor.room.MapCategory;
import com.prironor.room.Route;
import com.prironor.room.Ticket;
import com.prironor.room.dto.MapItemDto;
import com.prironor.room.dto.RouteItemDto;

import java.math.BigDecimal;
import java.util.Map;

public interface AnalyticsManager {
    void sendTicketCategorySelected(String categoryName);
    void sendCategorySelected(MapCategory category);
    void sendScreen(String screenClass, String eventName);
    void sendItemSelected(Item item);
    void sendSearchResultSelected(String searchTerm, MapItemDto mapItemDto);
    void viewItemDetailOnMap(MapItemDto mapItemDto);
    void viewRouteDetailOnMap(RouteItemDto route);
    void sendItemDetail(Item item);
    void sendItem(Item item, Ticket ticket);
    void sendRouteSelected(Route route);
    void sendRouteDetail(Route route);
    void sendBookTicketClick(Item item, Ticket ticket);
    void sendBuyRouteClick(Route route, BigDecimal price);
    void send(String eventName);
    void sendUserSubscribedToNewsletter();
    void sendWelcomeNotificationDisplayed();
    void sendWelcomeNotificationOpened();
    void sendFavoriteAdded(Item item);
    void sendFavoriteRemoved(Item item);
    void setUserProperty(String propertyName, String value);
    /**
     * Debug flag read and written by this pair; what it changes is left to the implementation.
     */
    boolean isDebugEnabled();
    void setDebugEnabled(boolean value);
    void send(String eventName, Bundle bundle);
    /**
     * DownloadErrorHandler sends its events through this overload.
     */
    void send(String eventName, Map<String, String> additionalProperties);
    /**
     * Takes the enum nested in AnalyticsManagerImpl, so the interface refers to that class.
     */
    void sendClosestMetroFunctionUsed(MetroStop closestMetroStop,
                                      AnalyticsManagerImpl.ClosestMetroSource closestMetroSource);
    void sendMetroStopSelected(MetroStop metroStop);
}
