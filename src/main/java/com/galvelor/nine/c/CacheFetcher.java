/*
 * Opens a stream for a URL from a file cache or from the network, choosing by connectivity and by
 * the age of the cached copy. openStream puts the chosen file into the shared cacheFile field,
 * then either reads that file or calls download, which fills the same file and returns a stream
 * over it, so download depends on openStream having set the file first. A null URL, or no network
 * and no cached copy, gives null.
 */
package com.galvelor.nine.c;

import android.content.Context;

import com.galvelor.nine.b.CacheDirectory;
import com.galvelor.nine.util.NetworkUtils;
import com.galvelor.nine.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CacheFetcher {

  private Context context = null;
  private File cacheFile = null;
  private CacheDirectory cacheDirectory;

  public CacheFetcher(Context context) {
    this.context = context;
    this.cacheDirectory = new CacheDirectory(context);
  }

  public InputStream openStream(String url) throws Exception {
    InputStream inputStream = null;
    if (url != null) {
      cacheFile = cacheDirectory.getFile(url);
      if (NetworkUtils.isNetworkAvailable(context)) {
        if (cacheFile.exists() && cacheFile.isFile()) {
          // Age comes from the file's last-modified time; a time in the future gives a negative
          // age, no branch below runs, and null is returned.
          long age = System.currentTimeMillis() - cacheFile.lastModified();
          if (age >= 0) {
            // cached copy expires after 5 minutes on Wi-Fi, 30 minutes on mobile
            if (NetworkUtils.isWifi(context) && age > 300000L) {
              inputStream = download(url);
            } else if (NetworkUtils.isMobile(context) && age > 1800000L) {
              inputStream = download(url);
            } else {
              // Reached when the copy is still fresh, or whatever its age when NetworkUtils
              // reports neither Wi-Fi nor mobile.
              inputStream = new FileInputStream(cacheFile);
            }
          }
        } else {
          inputStream = download(url);
        }
      } else {
        if (cacheFile.exists() && cacheFile.isFile()) {
          inputStream = new FileInputStream(cacheFile);
        }
      }
    }
    return inputStream;
  }

  public InputStream download(String address) throws Exception {
    URL url = new URL(address);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    conn.setRequestMethod("GET");
    // Only the connect phase is limited, to 6 seconds; no read timeout is set here.
    conn.setConnectTimeout(6 * 1000);
    InputStream inputStream = conn.getInputStream();
    OutputStream outputStream = new FileOutputStream(cacheFile);
    try {
      StreamUtils.copy(inputStream, outputStream);
    } catch (Exception e) {
      // A broken download leaves no partial file to be taken for a fresh copy later.
      inputStream.close();
      outputStream.close();
      cacheFile.delete();
      throw e;
    }
    outputStream.close();
    // The caller reads the saved copy from disk, not the network stream.
    return new FileInputStream(cacheFile);
  }

}
