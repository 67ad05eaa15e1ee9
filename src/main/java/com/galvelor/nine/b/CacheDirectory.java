/*
 * Maps urls to files in a named folder under the app's cache dir, made when the object is built,
 * and can delete the files in it.
 */
package com.galvelor.nine.b;

import android.content.Context;

import java.io.File;

/** A folder of the app's cache that keeps one file for each url. */
public class CacheDirectory {

  private File directory;

  public CacheDirectory(Context context) {
    this(context, "feeds");
  }

  protected CacheDirectory(Context context, String name) {
    directory = new File(context.getCacheDir(), name);
    // mkdirs leaves an existing folder as it is; its result is ignored.
    directory.mkdirs();
  }

  /** The file for url; it exists once the url has been cached. */
  public File getFile(String url) {
    // Files are named by the url's hashCode, so two urls with the same hash share one file.
    return new File(directory, String.valueOf(url.hashCode()));
  }

  public void clear() {
    File[] files = directory.listFiles();
    // listFiles returns null when the folder is missing or unreadable; in that case nothing is
    // deleted.
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
  }
}
