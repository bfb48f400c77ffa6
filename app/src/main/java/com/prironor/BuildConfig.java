package com.prironor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.prironor";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final int VERSION_CODE = 240;

  public static final String VERSION_NAME = "2.32";

  public static final String LAST_COMMIT_HASH = "bef4087c";

  public static final String V2_BASE_URL_ACC = "https://acceptance.example/wp-json/hs-api/v2/";

  public static final String V2_BASE_URL_PRD = "https://production.example/wp-json/hs-api/v2/";

  public static final int MAPBOX_SEARCH_LIMIT = 50;

  public static final boolean ONLINE_MAP = true;

  public static final long REMOTE_CONFIG_FETCH_INTERVAL = 3600L;
}
