// Stand-in for Umeng's feedback SDK, whose service can't be had here: it records each call.
package com.umeng.fb;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackAgent {

  /** Each call in order, as "c Screen" or "open Screen". */
  public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

  private Context context;

  public FeedbackAgent(Context context) {
    this.context = context;
  }

  public void c() {
    calls.add("c " + context.getClass().getSimpleName());
  }

  /** Where the real service would take over with its own feedback screen. */
  public void openFeedback() {
    calls.add("open " + context.getClass().getSimpleName());
  }
}
