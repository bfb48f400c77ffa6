/*
 * Small Android helpers for resource lookup by name, a connectivity check and free space on the
 * data partition.
 */
package com.prironor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

public class Utils {

  public static void Log(String s) {
  }

  /**
   * Returns 0 for a null or empty name and, through getIdentifier, when no drawable matches, and
   * "Map_Pin" is looked up as drawable/map_pin.
   */
  public static int getDrawable(String artworkName, Context context) {
    if (artworkName == null || artworkName.isEmpty()) {
      return 0;
    }

    String resourceName = "drawable/" + artworkName.toLowerCase();
    return context.getResources().getIdentifier(resourceName, null, context.getPackageName());
  }

  public static boolean isNetworkAvailable(Context context) {
    if (context == null) {
      return false;
    }

    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

    // False when no network is active as well as when the active one is not connected.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  public static long getAvailableStorageSpaceInByte() {
    final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    // Block size times free blocks, e.g. 4096-byte blocks × 1000 free = 4,096,000 bytes.
    return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
  }
}
