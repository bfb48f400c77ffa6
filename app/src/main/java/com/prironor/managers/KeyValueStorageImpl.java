/*
 * Persists the app's flags, dates, counters and small JSON blobs in one private SharedPreferences
 * file, and also hands out fixed configuration values such as map bounds, zoom limits, file names
 * and the storage size. Every setter writes through apply(), so the new value is visible in memory
 * at once and reaches disk asynchronously, while getters read straight from the same preferences.
 * Date-times are kept as epoch milliseconds in the system default zone, with 0 meaning unset, and
 * lists or maps are kept as Gson JSON strings. The stored context supplies string resources, the
 * screen configuration and the preferred locale.
 */
package com.prironor.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.prironor.App_ExtensionsKt;
import com.prironor.BuildConfig;
import com.prironor.R;
import com.prironor.api.models.ApiMenuSection;
import com.prironor.api.models.ApiUpdates;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CoordinateBounds;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class KeyValueStorageImpl implements KeyValueStorage {

  /**
   * Name of the single preferences file that holds every key below; renaming it would leave
   * previously saved values unread.
   */
  private static final String MAIN_STORAGE = "mainStorage";
  /**
   * Prefix for per-day search counters; the full key appends the current date, so each new day
   * starts from a count of 0.
   */
  private static final String MAPBOX_SEARCHES = "mapbox_searches";

  private static final String ONBOARDING_PASSED = "isFirstLaunch";
  private static final String NEWSLETTER_SIGNUP_KEY = "newsletterSignup";
  private static final String POIS_OPENED = "poisOpened";
  private static final String MAILCHIMP_API_KEY = "mailChimpApiKey";
  private static final String MAILCHIMP_LIST_ID = "mailChimpListID";
  private static final String ERIC_EMAIL = "ericEmail";
  private static final String EVENTS_URL = "events_url";

  private static final String IS_MAP_CACHED = "mapCached";
  private static final String IS_MAP_CATEGORIES_CACHED = "mapCategoriesCached";
  private static final String IS_MENU_CATEGORIES_CACHED = "menuCategoriesCached";
  private static final String IS_ITEMS_CACHED = "itemsCached";
  private static final String IS_IMAGES_CACHED = "imagesCached";
  private static final String IS_ROUTES_CACHED = "routesCached";
  private static final String IS_METRO_CACHED = "metroCached";

  private static final String IS_FIRST_TIME_NOT_AT_CITY = "isFirstTimeNotAtCity";
  private static final String DATE_VISIT_START = "visitStartDate";
  private static final String DATE_VISIT_END = "visitEndDate";
  private static final String ASKED_TIP_ERIC = "askedTipEric";
  private static final String DATE_TIP_ERIC_TRIP_END = "tipDateTripEnd";
  private static final String DATE_TIP_ERIC_IN_NY = "tipDateInNy";

  private static final String FIRST_OPEN_DATE = "firstOpenedDate";
  private static final String HAS_ERICS_HEAD_EVER_BEEN_PRESSED = "hasEricsHeadEverBeenPressed";

  private static final String LAST_UPDATED = "lastUpdated";
  private static final String UPDATES_KEY = "updates_key";

  private static final String ROOM_VERSION = "room_version";

  private static final String CURRENT_DATA_LOCALE = "dataForLocale";

  private static final String STATIC_MAP_URLS_KEY = "static_map_urls_key";

  private static final String RATING_ASKED = "ratingAsked_v1";
  private static final String RATING_FAVOURITE_EVENTS = "ratingFavoriteEvent_v1";

  /**
   * 300 * 1024 * 1024 = 314,572,800 bytes, returned as is by getStorageSpaceNeededInByte.
   */
  private static final long STORAGE_SPACE_APP_NEED = 300L * 1024L * 1024L; // 300 MB

  private static final String PURCHASE_SKUS = "purchaseSkus";

  private static final String MENU_SECTIONS = "menuSections";

  private static final String ENVIRONMENT_OVERRIDE = "environmentOverride";

  /**
   * Opened once in the constructor in private mode and shared by every getter and setter in this
   * class.
   */
  private final SharedPreferences prefs;
  /**
   * Kept for resource lookups and the screen configuration after construction, not only for
   * opening the preferences.
   */
  private final Context context;

  public KeyValueStorageImpl(Context appContext) {
    prefs = appContext.getSharedPreferences(MAIN_STORAGE, Context.MODE_PRIVATE);
    context = appContext;
  }

  @Override
  public boolean getAskedForNewsletter() {
    return prefs.getBoolean(NEWSLETTER_SIGNUP_KEY, false);
  }

  @Override
  public void setAskedForNewsletter(boolean isAsked) {
    prefs.edit()
            .putBoolean(NEWSLETTER_SIGNUP_KEY, isAsked)
            .apply();
  }

  @Override
  public boolean hasMapPoiOpened() {
    return prefs.getBoolean(POIS_OPENED, false);
  }

  @Override
  public void setMapPoiOpened() {
    // Only ever stores true; no method in this class clears the flag, so once set it stays set.
    prefs.edit()
            .putBoolean(POIS_OPENED, true)
            .apply();
  }

  /**
   * Unset (0) reads as null, so App stores the date on the first start.
   */
  @Override
  public LocalDateTime getFirstOpenDate() {
    long longVal = prefs.getLong(FIRST_OPEN_DATE, 0);
    if (longVal == 0) {
      return null;
    }
    // Converts the stored milliseconds back through the current system zone, so a zone change
    // between write and read shifts the wall-clock result.
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(longVal), ZoneId.systemDefault());
  }

  @Override
  public void setFirstOpenDate(LocalDateTime date) {
    long longVal = 0;
    if (date != null) {
      // toEpochSecond drops the sub-second part, so a stored value is 0 or a whole multiple of
      // 1000; for example 12:00:00.750 comes back as 12:00:00.000.
      longVal = date.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
    }
    prefs.edit().putLong(FIRST_OPEN_DATE, longVal).apply();
  }

  @Override
  public String getMailChimpApiKey() {
    // Unset reads as an empty string here, whereas getEventsUrl and getEricEmail return null when
    // unset.
    return prefs.getString(MAILCHIMP_API_KEY, "");
  }

  @Override
  public void setMailChimpApiKey(String apiKey) {
    prefs.edit()
            .putString(MAILCHIMP_API_KEY, apiKey)
            .apply();
  }

  @Override
  public String getMailChimpListID() {
    return prefs.getString(MAILCHIMP_LIST_ID, "");
  }

  @Override
  public void setMailChimpListID(String listID) {
    prefs.edit()
            .putString(MAILCHIMP_LIST_ID, listID)
            .apply();
  }

  @Override
  public boolean isOnboardingPassed() {
    return prefs.getBoolean(ONBOARDING_PASSED, false);
  }

  @Override
  public void setOnboardingPassed() {
    // One-way flag like setMapPoiOpened; isOnboardingPassed stays false until this runs.
    prefs.edit().putBoolean(ONBOARDING_PASSED, true).apply();
  }

  @Override
  public boolean hasEricsHeadEverBeenPressed() {
    return prefs.getBoolean(HAS_ERICS_HEAD_EVER_BEEN_PRESSED, false);
  }

  @Override
  public void setEricsHeadHasBeenPressed() {
    prefs.edit()
            .putBoolean(HAS_ERICS_HEAD_EVER_BEEN_PRESSED, true)
            .apply();
  }

  @Override
  public void setVisitUsMessage() {
    // Sets the same key that isFirstTimeNotAtCity reads, which reports false until this has been
    // called once.
    prefs.edit().putBoolean(IS_FIRST_TIME_NOT_AT_CITY, true).apply();
  }

  @Override
  public boolean isFirstTimeNotAtCity() {
    return prefs.getBoolean(IS_FIRST_TIME_NOT_AT_CITY, false);
  }

  @Override
  public void clearCacheFlags() {
    // Drops every cached-content flag in one edit, so each is*Cached getter falls back to false;
    // the stored data locale goes too, so getCurrentDataLocale returns null until
    // updateCurrentDataLocale runs again.
    prefs.edit().remove(IS_MAP_CACHED).remove(IS_METRO_CACHED).remove(IS_ITEMS_CACHED)
            .remove(IS_MAP_CATEGORIES_CACHED).remove(IS_MENU_CATEGORIES_CACHED).remove(IS_IMAGES_CACHED)
            .remove(IS_ROUTES_CACHED).remove(CURRENT_DATA_LOCALE).apply();
  }

  @Override
  public int getRoomVersion() {
    // -1 signals that no version has ever been saved.
    return prefs.getInt(ROOM_VERSION, -1);
  }

  @Override
  public void setRoomVersion(int version) {
    prefs.edit().putInt(ROOM_VERSION, version).apply();
  }

  @Override
  public boolean isMapCached() {
    return prefs.getBoolean(IS_MAP_CACHED, false);
  }

  @Override
  public boolean isMetroCached() {
    return prefs.getBoolean(IS_METRO_CACHED, false);
  }

  @Override
  public boolean isItemsCached() {
    return prefs.getBoolean(IS_ITEMS_CACHED, false);
  }

  @Override
  public boolean isMapCategoriesCached() {
    return prefs.getBoolean(IS_MAP_CATEGORIES_CACHED, false);
  }

  @Override
  public boolean isMenuCategoriesCached() {
    return prefs.getBoolean(IS_MENU_CATEGORIES_CACHED, false);
  }

  @Override
  public boolean isImagesCached() {
    return prefs.getBoolean(IS_IMAGES_CACHED, false);
  }

  @Override
  public void setMapCached(boolean isMapCached) {
    prefs.edit().putBoolean(IS_MAP_CACHED, isMapCached).apply();
  }

  @Override
  public void setItemsCached(boolean isItemsCached) {
    prefs.edit().putBoolean(IS_ITEMS_CACHED, isItemsCached).apply();
  }

  @Override
  public void setMetroCached(boolean isCached) {
    prefs.edit().putBoolean(IS_METRO_CACHED, isCached).apply();
  }

  @Override
  public boolean isRoutesCached() {
    return prefs.getBoolean(IS_ROUTES_CACHED, false);
  }

  @Override
  public void setRoutesCached(boolean isRoutesCached) {
    prefs.edit().putBoolean(IS_ROUTES_CACHED, isRoutesCached).apply();
  }

  @Override
  public void setMapCategoriesCached(boolean isMapCategoriesCached) {
    prefs.edit().putBoolean(IS_MAP_CATEGORIES_CACHED, isMapCategoriesCached).apply();
  }

  @Override
  public void setMenuCategoriesCached(boolean isMenuCategoriesCached) {
    prefs.edit().putBoolean(IS_MENU_CATEGORIES_CACHED, isMenuCategoriesCached).apply();
  }

  @Override
  public void setImagesCached(boolean isImagesCached) {
    prefs.edit().putBoolean(IS_IMAGES_CACHED, isImagesCached).apply();
  }

  @Override
  public Point getInitLocation() {
    // Fixed point in longitude, latitude order, as Point.fromLngLat expects; it is not read from
    // preferences.
    return Point.fromLngLat(-73.98513, 40.758896);
  }

  @Override
  public Point getNorthEastPoint() {
    return Point.fromLngLat(-73.745782, 40.882076);
  }

  @Override
  public Point getSouthWestPoint() {
    return Point.fromLngLat(-74.128107, 40.543533);
  }

  @Override
  public CoordinateBounds getMapBounds() {
    // Rebuilt on every call from the two corner getters, south-west first and north-east second.
    return new CoordinateBounds(getSouthWestPoint(), getNorthEastPoint(), false);
  }

  @Override
  public void setEricEmail(String email) {
    prefs.edit().putString(ERIC_EMAIL, email).apply();
  }

  @Override
  public void setEventsUrl(String eventsUrl) {
    prefs.edit().putString(EVENTS_URL, eventsUrl).apply();
  }

  @Override
  public void setTransfersUrl(String transfersUrl) {
    prefs.edit().putString(context.getString(R.string.transfers_url), transfersUrl).apply();
  }

  @Override
  public void setUpdates(ApiUpdates updates) {
    // A null value writes a null string, which the preferences editor treats as removing the key,
    // so getUpdates then falls back to the empty instance.
    String json = updates == null ? null : new Gson().toJson(updates);
    prefs.edit()
            .putString(UPDATES_KEY, json)
            .apply();
  }

  @Override
  public LocalDateTime getLastUpdated() {
    long longVal = prefs.getLong(LAST_UPDATED, 0);
    if (longVal == 0) {
      // Unlike the other date getters, an unset value yields the current time instead of null, so
      // callers never receive null here.
      return LocalDateTime.now();
    }
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(longVal), ZoneId.systemDefault());
  }

  @Override
  public void setLastUpdated(LocalDateTime date) {
    long longVal = 0;
    if (date != null) {
      // Same whole-second truncation as setFirstOpenDate; a null date stores 0, which the getter
      // then reads as the current time.
      longVal = date.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
    }
    prefs.edit().putLong(LAST_UPDATED, longVal).apply();
  }


  @Override
  public ApiUpdates getUpdates() {
    String json = prefs.getString(UPDATES_KEY, null);
    // Missing JSON yields the shared empty instance from the companion; otherwise Gson builds a
    // new ApiUpdates from the stored string on each call.
    return json == null ? ApiUpdates.Companion.getEMPTY() : new Gson().fromJson(json, ApiUpdates.class);
  }

  @Override
  public String getEventsUrl() {
    return prefs.getString(EVENTS_URL, null);
  }

  @Override
  public String getTransfersUrl() {
    return context.getString(R.string.transfers_url);
  }

  @Override
  public String getEricEmail() {
    return prefs.getString(ERIC_EMAIL, null);
  }

  @Override
  public String getApplicationVersion() {
    // Fills the release-name format with the app name first and the version name second, so the
    // format resource must take its two placeholders in that order.
    Object[] args = new Object[] {
            context.getResources().getString(R.string.app_name),
            BuildConfig.VERSION_NAME
    };
    return String.format(context.getResources().getString(R.string.app_name_with_type_release), args);
  }

  private Locale getPreferredLocale() {
    // Takes the first per-app locale set through AppCompat; when none is set the list is empty,
    // get(0) returns null and the device default is used instead.
    Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
    if (locale == null) {
      return Locale.getDefault();
    }
    return locale;
  }

  @Override
  public String getDataLocale() {
    // Only the first two characters of the locale text are matched, so region and script are
    // ignored: "pt_PT" gives "pt" and maps to "pt_BR", while any unlisted language such as "pl"
    // falls through to "en_GB".
    String localeId = getPreferredLocale().toString().substring(0,2);
    switch (localeId) {
      case "de":
        return "de_DE";
      case "fr":
        return "fr_FR";
      case "it":
        return "it_IT";
      case "es":
        return "es_ES";
      case "ko":
        return "ko_KR";
      case "nl":
        return "nl_NL";
      case "nb":
        return "nb_NO";
      case "ru":
        return "ru_RU";
      case "sv":
        return "sv_SE";
      case "da":
        return "da_DK";
      case "zh":
        return "zh_CN";
      case "pt":
        return "pt_BR";
      case "ja":
        return "ja_JP";
      case "fi":
        return "fi_FI";
      default:
        return "en_GB";
    }
  }

  @Override
  public int getScreenLayoutSize() {
    // Masking keeps only the size bits of screenLayout, so the result compares directly with
    // constants such as Configuration.SCREENLAYOUT_SIZE_LARGE.
    return context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK;
  }

  @Override
  public String apiKey() {
    return "YOUR_API_KEY";
  }

  @Override
  public String userId() {
    return "nyapp";
  }

  @Override
  public String getMapApiKey() {
    return "YOUR_MAPBOX_ACCESS_TOKEN";
  }

  @Override
  public String restBasePath() {
    return "/wp-json/hs-api/v2/";
  }

  @Override
  public String getPlayStoreWebUrl() {
    return "https://play.google.com/store/apps/details?id=com.prironor";
  }

  @Override
  public long getStorageSpaceNeededInByte() {
    return STORAGE_SPACE_APP_NEED;
  }

  @Override
  public String mapStyle() {
    return "asset://offline_map_style_vector.json";
  }

  @Override
  public int mapMaxZoom() {
    return 15;
  }

  @Override
  public int mapMinZoom() {
    return 6;
  }

  @Override
  public String imagesDirectory() {
    return "ny-poi-images";
  }

  @Override
  public String imagesArchiveFileName() {
    return "images.zip";
  }

  @Override
  public String mapFilesDirectory() {
    return "ny-map-files";
  }

  @Override
  public String mapFilesArchiveFileName() {
    return "metro.zip";
  }

  @Override
  public String getCurrentDataLocale() {
    // Null until updateCurrentDataLocale has run, and again after clearCacheFlags.
    return prefs.getString(CURRENT_DATA_LOCALE, null);
  }

  @Override
  public void updateCurrentDataLocale() {
    // Stores the value getDataLocale gives at call time, so comparing it later with a fresh
    // getDataLocale shows whether the preferred language has changed since.
    prefs.edit().putString(CURRENT_DATA_LOCALE, getDataLocale()).apply();
  }


  @Override
  public void setVisitStartDate(LocalDate startDate) {
    // Epoch conversion is delegated to the toEpoch extension; a null date stores 0, which
    // getVisitStartDate maps back to null.
    long longVal = startDate != null ? App_ExtensionsKt.toEpoch(startDate) : 0;
    prefs.edit().putLong(DATE_VISIT_START, longVal).apply();
  }

  @Override
  public LocalDate getVisitStartDate() {
    long longVal = prefs.getLong(DATE_VISIT_START, 0);
    return longVal == 0 ? null : App_ExtensionsKt.toLocalDate(longVal);
  }

  @Override
  public void setVisitEndDate(LocalDate endDate) {
    // Mirrors setVisitStartDate: null stores 0, which getVisitEndDate reads back as null.
    long longVal = endDate != null ? App_ExtensionsKt.toEpoch(endDate) : 0;
    prefs.edit().putLong(DATE_VISIT_END, longVal).apply();
  }

  @Override
  public LocalDate getVisitEndDate() {
    long longVal = prefs.getLong(DATE_VISIT_END, 0);
    return longVal == 0 ? null : App_ExtensionsKt.toLocalDate(longVal);
  }

  @Override
  public void setAskedTipEric(boolean isAsked) {
    prefs.edit().putBoolean(ASKED_TIP_ERIC, isAsked).apply();
  }

  @Override
  public boolean getAskedTipEric() {
    return prefs.getBoolean(ASKED_TIP_ERIC, false);
  }

  @Override
  public void resetVisitDate() {
    // Both dates are cleared in one editor so they change together; storing 0 rather than removing
    // the keys still makes both getters return null.
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(DATE_VISIT_START, 0);
    editor.putLong(DATE_VISIT_END, 0);
    editor.apply();
  }

  @Override
  public LocalDateTime getTipEricDate() {
    // Combines the two tip dates: with a trip-end value at 18:00 and an in-city value at 09:00 on
    // the same day the 09:00 value wins, a single set value is returned as is, and neither set
    // gives null.
    LocalDateTime tripEndDate = getTipEricTripEndDate();
    LocalDateTime inNyDate = getTipEricInNYDate();
    if (tripEndDate == null && inNyDate == null) {
      return null;
    }
    if (tripEndDate != null && inNyDate == null) {
      return tripEndDate;
    }
    if (tripEndDate == null) {
      return inNyDate;
    }
    // Get the earliest of the two if they are not null
    return tripEndDate.isBefore(inNyDate) ? tripEndDate : inNyDate;
  }

  @Override
  public void setTipEricTripEndDate(LocalDateTime tipEric) {
    long longVal = 0;
    if (tipEric != null) {
      // Whole-second truncation as in the other date setters; a null date stores 0, so
      // getTipEricTripEndDate returns null.
      longVal = tipEric.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
    }
    prefs.edit().putLong(DATE_TIP_ERIC_TRIP_END, longVal).apply();

  }

  @Override
  public LocalDateTime getTipEricTripEndDate() {
    long longVal = prefs.getLong(DATE_TIP_ERIC_TRIP_END, 0);
    if (longVal == 0) {
      return null;
    }
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(longVal), ZoneId.systemDefault());
  }

  @Override
  public void setTipEricInNYDate(LocalDateTime tipEric) {
    long longVal = 0;
    if (tipEric != null) {
      // Same conversion as setTipEricTripEndDate; a null date stores 0 and reads back as null.
      longVal = tipEric.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
    }
    prefs.edit().putLong(DATE_TIP_ERIC_IN_NY, longVal).apply();
  }

  @Override
  public LocalDateTime getTipEricInNYDate() {
    long longVal = prefs.getLong(DATE_TIP_ERIC_IN_NY, 0);
    if (longVal == 0) {
      return null;
    }
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(longVal), ZoneId.systemDefault());
  }

  @Override
  public void incrementMapboxSearches() {
    // The key is the prefix plus the current local date formatted as two-digit day, two-digit
    // month and four-digit year, so counts from earlier days stay under their own keys.
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    String key = String.format("%s_%s", MAPBOX_SEARCHES, formatter.format(new Date()));
    int current = prefs.getInt(key, 0);
    current++;
    prefs.edit().putInt(key, current).apply();
  }

  @Override
  public int todayMapboxSearches() {
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    // Must build the key exactly as incrementMapboxSearches does, or today's count reads as 0.
    String key = String.format("%s_%s", MAPBOX_SEARCHES, formatter.format(new Date()));
    return prefs.getInt(key, 0);
  }

  @Override
  public int getFavouriteEvents() {
    return prefs.getInt(RATING_FAVOURITE_EVENTS, 0);
  }

  @Override
  public void setFavouriteEvents(int favouriteEvents) {
    prefs.edit().putInt(RATING_FAVOURITE_EVENTS, favouriteEvents).apply();
  }

  @Override
  public boolean hasAskedRating() {
    return prefs.getBoolean(RATING_ASKED, false);
  }

  @Override
  public void setHasAskedRating(boolean value) {
    prefs.edit().putBoolean(RATING_ASKED, value).apply();
  }

  @Override
  public Map<String, String> getStaticMapUrls() {
    // Absent JSON gives a new empty mutable map; otherwise Gson parses the stored object into a
    // HashMap of its entries.
    String maps = prefs.getString(STATIC_MAP_URLS_KEY, null);
    if (maps == null) {
      return new HashMap<String, String>();
    }

    Gson gson = new Gson();
    return gson.fromJson(maps, HashMap.class);
  }

  @Override
  public void updateStaticMapUrls(String poiId, String url) {
    // Read-modify-write of the whole JSON map: an existing poiId is overwritten with the new url
    // and the full map is stored again.
    Map<String, String> maps = getStaticMapUrls();
    maps.put(poiId, url);
    Gson gson = new Gson();
    String json = gson.toJson(maps);
    prefs.edit().putString(STATIC_MAP_URLS_KEY, json).apply();
  }

  @Override
  public void removeStaticMapUrl(String poiId) {
    String maps = prefs.getString(STATIC_MAP_URLS_KEY, null);
    // When no map was ever stored nothing is written; removing a poiId that is not present still
    // rewrites the same JSON.
    if (maps != null) {
      Gson gson = new Gson();
      HashMap<String, String> realMaps = gson.fromJson(maps, HashMap.class);
      realMaps.remove(poiId);
      String json = gson.toJson(realMaps);
      prefs.edit().putString(STATIC_MAP_URLS_KEY, json).apply();
    }
  }

  @Override
  public void setPurchasedSkus(List<String> purchaseSkus) {
    String skus = purchaseSkus.stream().reduce("", (m, n) -> String.format("%s,%s", m, n));
    prefs.edit().putString(PURCHASE_SKUS, skus).apply();
  }

  @Override
  public List<String> getPurchasedSkus() {
    String skus = prefs.getString(PURCHASE_SKUS, null);
    // Both a null and an empty stored string give a new empty list; otherwise the text is split on
    // commas into a fixed-size list from Arrays.asList.
    if (TextUtils.isEmpty(skus)) {
      return new ArrayList<String>();
    }
    return Arrays.asList(skus.split(","));
  }

  @Override
  public void setMenuSections(List<ApiMenuSection> sections) {
    Gson gson = new Gson();
    // The whole list is serialized into one JSON string that replaces any earlier value.
    prefs.edit()
            .putString(MENU_SECTIONS, gson.toJson(sections))
            .apply();
  }

  @Override
  public List<ApiMenuSection> getMenuSections() {
    if (prefs.contains(MENU_SECTIONS)) {
      Gson gson = new Gson();
      String json = prefs.getString(MENU_SECTIONS, "");
      // The TypeToken keeps the element type, so Gson builds ApiMenuSection objects rather than
      // generic maps.
      Type type = new TypeToken<List<ApiMenuSection>>(){}.getType();
      return gson.fromJson(json, type);
    }
    // Reached only while the key has never been written; the list returned here is immutable.
    return Collections.emptyList();
  }

  @Override
  public void setEnvironmentOverride(EnvironmentOverride override) {
    // Null removes the key, so getEnvironmentOverride then returns null instead of any enum
    // constant.
    if (override == null) {
      prefs.edit().remove(ENVIRONMENT_OVERRIDE).apply();
    } else {
      // Stored by ordinal, so reordering or inserting constants in EnvironmentOverride changes
      // which constant an already saved number maps back to.
      prefs.edit()
              .putInt(ENVIRONMENT_OVERRIDE, override.ordinal())
              .apply();
    }
  }

  @Override
  public EnvironmentOverride getEnvironmentOverride() {
    if (prefs.contains(ENVIRONMENT_OVERRIDE)) {
      int index = prefs.getInt(ENVIRONMENT_OVERRIDE, 0);
      // The 0 default never applies because contains was checked first; a stored index outside the
      // enum's range throws ArrayIndexOutOfBoundsException.
      return EnvironmentOverride.values()[index];
    }
    return null;
  }
}
