/*
 * Reports download failures to analytics, with one event name per download kind. Each public
 * logError picks the event name from the DownloadErrorType. It then hands a message or a Throwable
 * to a private log, which packs it into a string map and sends it through the injected
 * AnalyticsManager.
 */
package com.prironor.helpers;

import android.util.Log;

import com.prironor.managers.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class DownloadErrorHandler {

    private static final String MAP_DOWNLOAD_ERROR = "MAP_DOWNLOAD_ERROR";
    private static final String IMAGE_DOWNLOAD_ERROR = "IMAGE_DOWNLOAD_ERROR";
    private static final String METRO_DOWNLOAD_ERROR = "METRO_DOWNLOAD_ERROR";

    private static final String ERROR_MESSAGE_KEY = "ERROR_MESSAGE";
    private static final String STACK_TRACE_KEY = "STACK_TRACE";

    /**
     * Each constant matches one event-name constant above. A new constant needs a case in both
     * logError methods, since neither switch has a default.
     */
    public enum DownloadErrorType {
        MAP,
        IMAGES,
        METRO,
    }

    private final AnalyticsManager analyticsManager;

    public DownloadErrorHandler(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
     * A null downloadErrorType throws NullPointerException when the switch reads it.
     */
    public void logError(DownloadErrorType downloadErrorType, String message) {
        switch (downloadErrorType) {
            case MAP:
                log(MAP_DOWNLOAD_ERROR, message);

                break;
            case IMAGES:
                log(IMAGE_DOWNLOAD_ERROR, message);

                break;
            case METRO:
                log(METRO_DOWNLOAD_ERROR, message);

                break;
        }
    }


    public void logError(DownloadErrorType downloadErrorType, Throwable throwable) {
        switch (downloadErrorType) {
            case MAP:
                log(MAP_DOWNLOAD_ERROR, throwable);

                break;
            case IMAGES:
                log(IMAGE_DOWNLOAD_ERROR, throwable);

                break;
            case METRO:
                log(METRO_DOWNLOAD_ERROR, throwable);

                break;
        }
    }

    /**
     * Only ERROR_MESSAGE is set, so the event carries the text alone.
     */
    private void log(String analyticsEventName, String message) {
        Map<String, String> property = new HashMap<>();
        property.put(ERROR_MESSAGE_KEY, message);

        analyticsManager.send(analyticsEventName, property);
    }

    /**
     * Sends the full trace from Log.getStackTraceString plus the throwable's message. The message
     * is null for exceptions built without one.
     */
    private void log(String analyticsEventName, Throwable throwable) {
        Map<String, String> property = new HashMap<>();
        property.put(STACK_TRACE_KEY, Log.getStackTraceString(throwable));
        property.put(ERROR_MESSAGE_KEY, throwable.getMessage());

        analyticsManager.send(analyticsEventName, property);
    }
}
