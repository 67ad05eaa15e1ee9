/*
 * Switches the menu's visibility and animates the content's horizontal offset in one call, with
 * mDirection choosing which way the content moves.
 */
package com.galvelor.nine.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a menu (its first child) under the content (its second child). toggle() shows the menu
 * and slides the content aside by the menu's width, or hides it and slides the content back.
 */
public class SlideHolder extends FrameLayout {

  /**
   * Defaults to 1, so without setmDirection the content moves left by the menu's width when the
   * menu opens.
   */
  private int mDirection = 1;

  public SlideHolder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** -1: the menu is on the left, so the content slides right; 1: the other way round. */
  public void setmDirection(int direction) {
    mDirection = direction;
  }

  public void toggle() {
    View menu = getChildAt(0);
    // The menu's visibility is the only state kept; anything but VISIBLE counts as closed, so
    // INVISIBLE also opens it.
    boolean open = menu.getVisibility() != VISIBLE;
    menu.setVisibility(open ? VISIBLE : GONE);
    // Reads the layout params' width, so the menu needs a fixed pixel width; MATCH_PARENT or
    // WRAP_CONTENT would give their negative constants. Example: width 320 and direction 1 give
    // -320.
    getChildAt(1).animate().translationX(open ? -mDirection * menu.getLayoutParams().width : 0);
  }
}
