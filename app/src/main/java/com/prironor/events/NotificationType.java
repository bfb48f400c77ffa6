/*
 * Lists the notification kinds posted through NotificationCenter; MyHotelFragment posts
 * SHOW_MY_HOTEL, HOTEL_CHANGED and SHOW_METRO_STOP.
 */
package com.prironor.events;

public enum NotificationType {
    SHOW_TIPS,
    MY_TRIP_CHANGED,
    MY_TICKETS_CHANGED,
    SHOW_MY_HOTEL,
    HOTEL_CHANGED,
    SHOW_MY_PLACE,
    SEARCH_CHANGED,

    SHOW_METRO_STOP,
    VISIT_DATES_CHANGED,
    MAP_DOWNLOAD,
    IMAGES_DOWNLOAD,
    METRO_DOWNLOAD, SHOW_ITEMS,

    NEWSLETTER_SIGNED_UP,
    PURCHASES_CHANGED,
    START_ROUTE,
    ERIC_TIPPED
}
