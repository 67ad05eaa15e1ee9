// Stand-in for the JPush SDK, whose push service can't be had here: it records the tags it is given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

  /** The tags this device was last given. */
  public static Set<String> tags = new HashSet<String>();

  public static void setTags(Context context, Set<String> tags) {
    // Keeps a copy; sends nothing to JPush.
    JPushInterface.tags = new HashSet<String>(tags);
  }
}
