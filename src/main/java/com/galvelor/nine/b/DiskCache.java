/*
 * Points CacheDirectory at an "images" subfolder of the app's cache and adds nothing else, so
 * every file method comes from CacheDirectory.
 */
package com.galvelor.nine.b;

import android.content.Context;

/** The images' folder of the app's cache. */
public class DiskCache extends CacheDirectory {

  public DiskCache(Context context) {
    super(context, "images");
  }
}
