// Stand-in for a class of Umeng's SDK, kept under its given name: it records whom it is given.
package com.umeng.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {

  public static final List<Activity> calls = Collections.synchronizedList(new ArrayList<Activity>());

  public static void a(Activity activity) {
    calls.add(activity);
  }
}
