/*
 * Watches each touch before ViewPager handles it: it records where a press began and, on release,
 * calls the listener when the finger moved less than the touch slop on both axes. Paging still
 * works because every event is passed on to ViewPager afterwards.
 */
package com.galvelor.nine.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** A ViewPager that tells its listener of a tap, a touch that ends where it began. */
public class MyViewPager extends ViewPager {

  public interface OnSingleTouchListener {
    void onSingleTouch();
  }

  private OnSingleTouchListener onSingleTouchListener;
  private float downX;
  private float downY;

  public MyViewPager(Context context) {
    super(context);
  }

  public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
    this.onSingleTouchListener = onSingleTouchListener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The slop is the system's scaled distance, in pixels, below which a movement is not a drag;
    // it is read again on every event.
    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
    } else if (event.getAction() == MotionEvent.ACTION_UP && onSingleTouchListener != null
        && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
      // Example: down at (5,5) and up at (5,5) moves 0 on both axes, which is below any slop, so
      // the listener fires.
      onSingleTouchListener.onSingleTouch();
    }
    // Always hands the event to ViewPager, so a tap is both reported and seen by the pager, and
    // the return value is ViewPager's.
    return super.onTouchEvent(event);
  }
}
