/*
 * Answers network questions from ConnectivityManager's active network: whether one is connected,
 * and whether it is Wi-Fi or mobile. checkNetwork uses isNetworkAvailable to send the user to
 * CannotConnectInternetActivity.
 */
package com.galvelor.nine.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvelor.nine.CannotConnectInternetActivity;

public class NetworkUtils {

  public static boolean isNetworkAvailable(Context context) {
    NetworkInfo info = activeNetwork(context);
    // No active network (null) means offline; an active network that is not yet connected also
    // counts as offline.
    return info != null && info.isConnected();
  }

  public static boolean isWifi(Context context) {
    NetworkInfo info = activeNetwork(context);
    // Checks only the network type, not whether it is connected; isMobile works the same way.
    return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean isMobile(Context context) {
    NetworkInfo info = activeNetwork(context);
    return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  /** Opens CannotConnectInternetActivity when there is no network. */
  public static void checkNetwork(Activity activity) {
    if (!isNetworkAvailable(activity)) {
      // Only starts the screen; the calling activity keeps running and is not finished here.
      activity.startActivity(new Intent(activity, CannotConnectInternetActivity.class));
    }
  }

  private static NetworkInfo activeNetwork(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null when no network is active, which every caller above checks for.
    return manager.getActiveNetworkInfo();
  }
}
