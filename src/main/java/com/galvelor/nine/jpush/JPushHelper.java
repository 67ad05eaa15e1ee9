/*
 * Gathers tags in a set, so a repeated tag counts once, and sends the whole set to JPush only when
 * apply runs; setTag alone sends nothing.
 */
package com.galvelor.nine.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/** Collects the tags for this device and hands them to JPush. */
public class JPushHelper {

  private Context context;
  private Set<String> tags = new HashSet<String>();

  public JPushHelper(Context context) {
    this.context = context;
  }

  public void setTag(String tag) {
    tags.add(tag);
  }

  public void apply() {
    // Sends every tag added so far; the set is kept, so a later apply sends them again along with
    // any new ones.
    JPushInterface.setTags(context, tags);
  }
}
