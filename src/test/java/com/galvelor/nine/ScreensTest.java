/*
 * Drives single screens: SetActivity's rows and back button, AboutActivity's back button,
 * CannotConnectInternetActivity's buttons with the network switched off, and NineActivity's
 * banners when its first load ran offline. The checks read recorded analytics and feedback calls,
 * intents through Host.started and Toast text through ShadowToast.
 */
package com.galvelor.nine;

import static com.galvelor.nine.Host.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.ListView;
import com.galvelor.nine.b.CacheDirectory;
import com.galvelor.nine.b.DiskCache;
import com.galvelor.nine.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** The screens that the tabs open (settings, about and no network), and the nine tab offline. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  @Test
  public void settingsOpenTheirPagesAndClearTheCaches() throws Exception {
    SetActivity set = Robolectric.setupActivity(SetActivity.class);
    // Setting the activity up records this analytics event.
    assertTrue(MobclickAgent.reports.contains("event set coming"));
    // Files made in both cache folders let the clear-cache row be checked by their absence.
    File feed = new CacheDirectory(set).getFile("feed");
    File image = new DiskCache(set).getFile("image");
    // createNewFile is true only for a file that did not exist, so both files start out new.
    assertTrue(feed.createNewFile() && image.createNewFile());
    // One row clears both the feed cache and the image cache and confirms with a Toast.
    set.findViewById(R.id.rl2).performClick();
    assertFalse(feed.exists() || image.exists());
    assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
    set.findViewById(R.id.rl1).performClick();
    // started() takes intents in order, so each click is checked against the intent it has just
    // started.
    assertEquals(ApiUrls.accountUrl, started().getDataString());
    set.findViewById(R.id.rl3).performClick();
    assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
    set.findViewById(R.id.rl4).performClick();
    // The feedback row records an open call that names SetActivity.
    assertTrue(FeedbackAgent.calls.contains("open SetActivity"));
    set.findViewById(R.id.back).performClick();
    // The back buttons of this screen and of AboutActivity only finish their own activity.
    assertTrue(set.isFinishing());

    AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
    about.findViewById(R.id.back).performClick();
    assertTrue(about.isFinishing());
  }

  @Test
  public void withoutNetworkTheNoNetworkScreenTriesAgainGoesBackOrExits() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // With no active network, NetworkUtils reports offline, so setting up TabBottomActivity starts
    // the no-network screen.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    Robolectric.setupActivity(TabBottomActivity.class);
    Intent intent = started();
    assertEquals(CannotConnectInternetActivity.class.getName(), intent.getComponent().getClassName());

    // Built from the intent the app started, so it gets exactly the extras that intent carries.
    CannotConnectInternetActivity screen =
        Robolectric.buildActivity(CannotConnectInternetActivity.class, intent).setup().get();
    Button tryAgain = screen.findViewById(R.id.tryAgain);
    assertEquals("重新试试……", tryAgain.getText().toString());
    // Without a flag extra, trying again restarts TabBottomActivity and finishes this screen.
    tryAgain.performClick();
    assertEquals(TabBottomActivity.class.getName(), started().getComponent().getClassName());
    assertTrue(screen.isFinishing());

    // With flag 1, trying again only finishes the screen and starts nothing.
    screen = Robolectric.buildActivity(CannotConnectInternetActivity.class,
        new Intent(intent).putExtra("flag", 1)).setup().get();
    screen.findViewById(R.id.tryAgain).performClick();
    assertNull(started());
    assertTrue(screen.isFinishing());

    // Exit also finishes the screen.
    screen = Robolectric.buildActivity(CannotConnectInternetActivity.class, intent).setup().get();
    screen.findViewById(R.id.exit).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void bannersThatCameAfterTheFirstSwitchStillSwitch() throws Exception {
    Host.startServer();
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Kept so the connected network can be restored after the offline start.
    NetworkInfo online = manager.getActiveNetworkInfo();
    ShadowConnectivityManager network = shadowOf(manager);
    network.setActiveNetworkInfo(null);
    // getCurrentActivity is the first tab's embedded NineActivity.
    NineActivity nine =
        (NineActivity) Robolectric.setupActivity(TabBottomActivity.class).getCurrentActivity();
    // The wait must be longer than 1 s, so that the first banner switch fires while no banners
    // have loaded.
    Thread.sleep(1500); // the first switch, 1 s after the start, finds no banners
    network.setActiveNetworkInfo(online);
    // Back online, opening the menu and picking its first category loads goods and banners again.
    nine.findViewById(R.id.catbu).performClick();
    ((ListView) nine.findViewById(R.id.catlv)).performItemClick(null, 0, 0);
    // Passes only if the banner timer keeps switching after banners arrive late, moving the pager
    // to item 1.
    Host.waitFor(() -> nine.bannerPager.getCurrentItem() == 1);
  }
}
