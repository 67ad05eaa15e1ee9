/*
 * Keeps bitmaps by url in a synchronized map of soft references, so several threads can put and
 * get at once, and the garbage collector may free a bitmap when memory runs low.
 */
package com.galvelor.nine.b;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Bitmaps by url, kept while memory allows. */
public class MemoryCache {

  private Map<String, SoftReference<Bitmap>> cache = Collections
      .synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

  public Bitmap get(String url) {
    SoftReference<Bitmap> reference = cache.get(url);
    // Returns null both for a url that was never put and for one whose bitmap was already
    // collected, so callers cannot tell the two apart and must reload either way.
    return reference == null ? null : reference.get();
  }

  public void put(String url, Bitmap bitmap) {
    cache.put(url, new SoftReference<Bitmap>(bitmap));
  }
}
