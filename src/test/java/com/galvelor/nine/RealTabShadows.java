/*
 * Lets real tab code run under Robolectric. Empty shadows replace the built-in tab fakes, one
 * shadow answers a sandbox check that the real launch path cannot pass, and a chain of Activity
 * shadows gives embedded children their real parent. Activity, ActivityGroup and TabActivity share
 * the getParent fallback through that chain.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric ships legacy shadows for TabHost, TabHost.TabSpec, TabActivity and ActivityGroup
 * that fake tabs (no LocalActivityManager, child activities never start). Registering these
 * empty shadows for the same classes via @Config(shadows=...) replaces them, so the real
 * Android code runs.
 */
public final class RealTabShadows {
  private RealTabShadows() {}

  /**
   * API 35's ActivityThread.performLaunchActivity (reached through LocalActivityManager ->
   * ActivityThread.startActivityNow) asks SdkSandboxActivityAuthority whether the intent is an
   * SDK-sandbox activity; in Robolectric that NPEs (ActivityThread.mSystemContext is null) or hits
   * an unsupported IPackageManager call. An app's child activity is never a sandbox activity.
   */
  @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
      isInAndroidSdk = false, minSdk = 34)
  public static class NoSdkSandbox {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
      // Always false, so a launch through LocalActivityManager goes on as it would for any app
      // activity.
      return false;
    }
  }

  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {}

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {}

  /**
   * ShadowActivity.getParent() returns a field that only shadowOf(a).setParent(..) sets, so an
   * embedded child would see null. Fall back to the real Activity.mParent (set by Activity.attach).
   */
  @Implements(Activity.class)
  public static class RealParentActivity extends ShadowActivity {
    @Implementation
    @Override
    protected Activity getParent() {
      Activity p = super.getParent();
      // super's field wins when a test set it with setParent; otherwise the field is read from
      // realActivity, the instance this shadow belongs to.
      return p != null ? p : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
    }
  }

  /**
   * Subclassing RealParentActivity gives ActivityGroup instances the same getParent fallback.
   */
  @Implements(ActivityGroup.class)
  public static class RealActivityGroup extends RealParentActivity {}

  /**
   * TabActivity in turn inherits the fallback from RealActivityGroup.
   */
  @SuppressWarnings("deprecation")
  @Implements(TabActivity.class)
  public static class RealTabActivity extends RealActivityGroup {}
}
