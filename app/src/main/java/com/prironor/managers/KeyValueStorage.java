/*
 * Declares the app's persisted state and configuration: server updates, usage counters, prompt
 * flags, visit and tip dates, map settings, download locations, per-dataset cache flags, a
 * database version and an environment choice. The implementation decides how values are stored.
 * ImagesLoaderImpl reads imagesDirectory() to find local image files under the files directory.
 * Most values come as getter and setter pairs. Some flags have only a setter with no argument, so
 * through this interface they can only be turned on.
 */
package com.prironor.managers;

import com.prironor.api.models.ApiMenuSection;
import com.prironor.api.models.ApiUpdates;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CoordinateBounds;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public interface KeyValueStorage {

	void setUpdates(ApiUpdates value);

	ApiUpdates getUpdates();

	void incrementMapboxSearches();

	int todayMapboxSearches();

	boolean hasAskedRating();

	void setHasAskedRating(boolean value);

	void setEricsHeadHasBeenPressed();

	void setEricEmail(String value);

	void setMenuSections(List<ApiMenuSection> sections);

	boolean hasEricsHeadEverBeenPressed();

	String getEricEmail();

	List<ApiMenuSection> getMenuSections();

	List<String> getPurchasedSkus();

	void setPurchasedSkus(List<String> value);

	String userId();

	String apiKey();

	/**
	 * The visit dates, tip dates and current data locale are nullable, and their setters accept
	 * null, so having no value is a valid state.
	 */
	@Nullable LocalDate getVisitStartDate();

	void setVisitStartDate(@Nullable LocalDate newValue);

	@Nullable LocalDate getVisitEndDate();

	void setVisitEndDate(@Nullable LocalDate newValue);

	void resetVisitDate();

	@Nullable LocalDateTime getTipEricDate();

	String getDataLocale();

	void setVisitUsMessage();

	boolean getAskedTipEric();

	void setAskedTipEric(boolean newValue);

	boolean getAskedForNewsletter();

	void setAskedForNewsletter(boolean newValue);

	@Nullable LocalDateTime getTipEricInNYDate();

	void setTipEricInNYDate(@Nullable LocalDateTime newValue);

	@Nullable LocalDateTime getTipEricTripEndDate();

	void setTipEricTripEndDate(@Nullable LocalDateTime newValue);

	void setFirstOpenDate(LocalDateTime newValue);

	LocalDateTime getFirstOpenDate();

	boolean isFirstTimeNotAtCity();

	//region mapbox
	Point getInitLocation();

	Point getNorthEastPoint();

	Point getSouthWestPoint();

	CoordinateBounds getMapBounds();

	String restBasePath();

	/**
	 * This is joined to the app's files directory by ImagesLoaderImpl, so it works as a
	 * subdirectory name, not a full path.
	 */
	String imagesDirectory();

	String imagesArchiveFileName();

	String mapFilesDirectory();

	String mapFilesArchiveFileName();

	String getEventsUrl();

	String getTransfersUrl();

	String getMapApiKey();

	String mapStyle();

	int mapMinZoom();

	int mapMaxZoom();

	/**
	 * Uses long because a byte count for map and image downloads can go past the int range.
	 */
	long getStorageSpaceNeededInByte();
	// endregion mapbox

	Map<String, String> getStaticMapUrls();

	void updateStaticMapUrls(String key, String url);

	void removeStaticMapUrl(String key);

	String getMailChimpApiKey();

	String getMailChimpListID();

	String getPlayStoreWebUrl();

	int getScreenLayoutSize();

	/**
	 * Each dataset has its own cached flag with a matching setter. clearCacheFlags sits alongside
	 * them as the group reset.
	 */
	boolean isImagesCached();

	void setImagesCached(boolean newValue);

	boolean isMenuCategoriesCached();

	void setMenuCategoriesCached(boolean newValue);

	boolean isMapCategoriesCached();

	void setMapCategoriesCached(boolean newValue);

	boolean isItemsCached();

	void setItemsCached(boolean newValue);

	boolean isMapCached();

	void setMapCached(boolean newValue);

	boolean isRoutesCached();

	void setRoutesCached(boolean newValue);

	boolean isMetroCached();

	void setMetroCached(boolean newValue);

	void clearCacheFlags();

	boolean isOnboardingPassed();

	void setOnboardingPassed();

	void setMapPoiOpened();

	boolean hasMapPoiOpened();

	LocalDateTime getLastUpdated();

	void setLastUpdated(LocalDateTime lastUpdated);

	String getApplicationVersion();

	int getRoomVersion();

	void setRoomVersion(int newValue);

	void setMailChimpApiKey(String newValue);

	void setMailChimpListID(String newValue);

	@Nullable String getCurrentDataLocale();

	void updateCurrentDataLocale();

	void setEventsUrl(String newValue);

	void setTransfersUrl(String newValue);

	/**
	 * The getter can return null and the setter accepts null, so there is a third state besides
	 * these two constants.
	 */
	enum EnvironmentOverride {
		PRODUCTION,
		ACCEPTANCE
	}

	int getFavouriteEvents();

	void setFavouriteEvents(int newValue);

	@Nullable
	EnvironmentOverride getEnvironmentOverride();

	void setEnvironmentOverride(@Nullable EnvironmentOverride newValue);
}
