// Stand-in for Umeng's analytics SDK, whose service can't be had here: it records each report.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

  /** Each report in order, as "resume Screen", "pause Screen" or "event name label". */
  public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

  /**
   * Only logs here; Umeng's agent also sends session data to its service.
   */
  public static void onResume(Context context) {
    reports.add("resume " + context.getClass().getSimpleName());
  }

  public static void onPause(Context context) {
    reports.add("pause " + context.getClass().getSimpleName());
  }

  public static void onEvent(Context context, String event, String label) {
    reports.add("event " + event + " " + label);
  }
}
