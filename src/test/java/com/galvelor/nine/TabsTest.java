/*
 * Exercises the whole app under Robolectric. Before each test, StubServer is started,
 * TabBottomActivity is set up and the test waits for NineActivity's first goods and banners. The
 * tests then drive tabs, lists, menus and dialogs, read the activities' fields directly, and check
 * started intents, Toasts, dialogs and recorded analytics, push and feedback calls. Host.waitFor
 * runs the main looper, so background loads and timed posts finish before the asserts.
 */
package com.galvelor.nine;

import static com.galvelor.nine.Host.row;
import static com.galvelor.nine.Host.started;
import static com.galvelor.nine.Host.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import cn.jpush.android.api.JPushInterface;
import com.galvelor.nine.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app as it starts: TabBottomActivity and its four tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {
  private TabBottomActivity tabs;
  private NineActivity nine;
  /**
   * Wall time taken just before setup, used to time the ad bar.
   */
  private long started;

  @Before
  public void start() throws Exception {
    Host.startServer();
    started = System.currentTimeMillis();
    // setupActivity creates, starts, resumes and shows the activity, so the first tab's activity
    // already exists right after.
    tabs = Robolectric.setupActivity(TabBottomActivity.class);
    nine = (NineActivity) tabs.getCurrentActivity();
    // Every test starts from a first tab that has loaded.
    Host.waitFor(() -> nine.products != null && nine.banners != null);
  }

  private <T extends Activity> T tab(int index, Class<T> type) throws Exception {
    // Tabs are the children of tabGroup in the order 0 to 3; the click starts the switch, and the
    // wait covers its end.
    tabs.tabGroup.getChildAt(index).performClick();
    Host.waitFor(() -> type.isInstance(tabs.getCurrentActivity()));
    return type.cast(tabs.getCurrentActivity());
  }

  @Test
  public void buttonsSwitchTabsAndTomorrowShowsLoveCounts() throws Exception {
    TomorrowActivity tomorrow = tab(1, TomorrowActivity.class);
    // The adapter is set only once the tomorrow data has loaded.
    Host.waitFor(() -> tomorrow.listView.getAdapter() != null);
    View first = row(tomorrow.listView, 0);
    assertEquals("无线鼠标", text(first, R.id.title));
    // Each row shows two goods, under R.id.left and R.id.right, each with its love count after a
    // ♥.
    assertEquals("♥ 12", text(first.findViewById(R.id.left), R.id.love));
    assertEquals("♥ 34", text(first.findViewById(R.id.right), R.id.love));
    // The other tabs only need to open, and tab 0 then brings NineActivity back.
    tab(2, ShoppingActivity.class);
    tab(3, MeActivity.class);
    tab(0, NineActivity.class);
  }

  @Test
  public void adBarShowsTheAdOpensItsUrlAndCloses() throws Exception {
    assertEquals(View.VISIBLE, tabs.adLayout.getVisibility());
    // Waits until the image view holds the loaded ad bitmap, which is 60 pixels wide.
    Host.waitFor(() -> ((BitmapDrawable) tabs.adImageView.getDrawable()).getBitmap().getWidth() == 60);
    tabs.adImageView.performClick();
    // The ad opened is the one keyed 1024, as in FeedRulesTest's loadAd check.
    assertEquals(ApiUrls.itemUrl + "ad1024", started().getDataString());
    // The close button hides the bar right away, well within the four seconds.
    tabs.findViewById(R.id.closed_iv).performClick();
    assertEquals(View.GONE, tabs.adLayout.getVisibility());
  }

  @Test
  public void adBarHidesAfterFourSeconds() throws Exception {
    // Nothing is clicked here: the bar hides by itself, and the time since setup shows that this
    // took at least four seconds.
    Host.waitFor(() -> tabs.adLayout.getVisibility() == View.GONE);
    assertTrue(System.currentTimeMillis() - started >= 4000);
  }

  @Test
  public void nineShowsPairsAndBannersAndTheMenuPicksACategory() throws Exception {
    // The default category gives 13 rows and 2 banners.
    assertEquals(13, nine.products.size());
    assertEquals(2, nine.banners.size());
    // Leaves the pager on item 1 before a reload that brings only one banner; the tap below must
    // then open that banner.
    nine.bannerPager.setCurrentItem(1);
    ListView menu = nine.findViewById(R.id.catlv);
    // The category button shows the menu list.
    nine.findViewById(R.id.catbu).performClick();
    assertEquals(View.VISIBLE, menu.getVisibility());
    // Menu item 2 loads a category with 7 rows and 1 banner.
    menu.performItemClick(null, 2, 2);
    Host.waitFor(() -> nine.products.size() == 7 && nine.banners.size() == 1);
    tapBanner();
    assertEquals(ApiUrls.itemUrl + "b3", started().getDataString());
    assertEquals("女装", nine.titleView.getText().toString());
    // The picked category shows its selected icon, while the others keep their plain one.
    assertEquals(R.drawable.nine_cat_item_bg_03_s, nine.catalogs.get(2).getIcon());
    assertEquals(R.drawable.nine_cat_item_bg_01, nine.catalogs.get(0).getIcon());
    // Picking an item also closes the menu.
    assertEquals(View.GONE, menu.getVisibility());

    nine.findViewById(R.id.catbu).performClick();
    // Item 10 yields no goods: products becomes null and a Toast is shown.
    menu.performItemClick(null, 10, 10);
    Host.waitFor(() -> nine.products == null);
    assertEquals("没有数据，请重试！", ShadowToast.getTextOfLatestToast());
  }

  private void tapBanner() {
    // Down and up at (5,5), 9 ms apart, move 0 pixels, which is below any slop, so MyViewPager
    // reports a single touch.
    nine.bannerPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    nine.bannerPager.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  @Test
  public void aBannerOrAGoodOpensItsPage() throws Exception {
    tapBanner();
    // currentBanner indexes banners, so the tap opens the link of the banner on show.
    assertEquals(nine.banners.get(nine.currentBanner).getLink(), started().getDataString());
    // Row 1's right good has id 10102, and clicking it opens itemUrl with that id.
    row(nine.listView, 1).findViewById(R.id.right).performClick();
    assertEquals(ApiUrls.itemUrl + "10102", started().getDataString());
  }

  @Test
  public void shoppingPagesToTheEndAndTheTreePicksACategory() throws Exception {
    ShoppingActivity shop = tab(2, ShoppingActivity.class);
    Host.waitFor(() -> shop.products != null && shop.children != null);
    // The first category's name shows in the slide holder's title view.
    assertEquals("连衣裙", text(shop.slideHolder, R.id.tv));
    // offset counts the goods loaded so far: 6 after the first page.
    assertEquals(6, shop.offset);
    // The first load reports an analytics event that names the category.
    assertTrue(MobclickAgent.reports.contains("event peach 连衣裙"));
    for (int goods : new int[] {12, 14}) {
      // Selecting the last row asks for the next page; offset grows to 12 and then to 14, and
      // canLoadMore is true again once each page is in.
      shop.listView.setSelection(shop.listView.getCount() - 1);
      Host.waitFor(() -> shop.offset == goods && shop.canLoadMore);
    }
    // 14 goods make 7 rows, two to a row.
    assertEquals(7, shop.products.size());
    shop.listView.setSelection(shop.listView.getCount() - 1);
    // One more scroll reaches the end, which noMoreShown and the Toast both show.
    Host.waitFor(() -> shop.noMoreShown);
    assertEquals("亲！没有更多内容了！", ShadowToast.getTextOfLatestToast());
    // Scrolling away and back to the end must not show that Toast a second time.
    int toasts = ShadowToast.shownToastCount();
    shop.listView.setSelection(0);
    shop.listView.setSelection(shop.listView.getCount() - 1);
    Host.waitFor(() -> true);
    assertEquals(toasts, ShadowToast.shownToastCount());

    ExpandableListView tree = shop.expandableList;
    // Flat positions count groups and the children of expanded groups: group 0 at 0, its children
    // at 1 and 2, group 1 at 3.
    tree.performItemClick(null, 3, 0); // group 1, below group 0's two children
    assertTrue(tree.isGroupExpanded(1));
    // Expanding one group collapses the other.
    assertFalse(tree.isGroupExpanded(0));
    // With group 0 collapsed, group 1 sits at position 1, and clicking it again collapses it.
    tree.performItemClick(null, 1, 0);
    assertFalse(tree.isGroupExpanded(1));
    // Expanded again, so that position 2 is its first child.
    tree.performItemClick(null, 1, 0);
    tree.performItemClick(null, 2, 0); // its first child
    // That child's category has a single row.
    Host.waitFor(() -> shop.products.size() == 1);
    assertEquals("衬衫", text(shop.slideHolder, R.id.tv));
    assertEquals("男士休闲衬衫", shop.products.get(0).getTitle());
  }

  @Test
  public void aSavedGoodShowsInTheFavouritesUntilRemoved() throws Exception {
    // Saves row 1's good through its fav button.
    row(nine.listView, 1).findViewById(R.id.fav).performClick();
    MeActivity me = tab(3, MeActivity.class);
    // collect slides the favourites panel in, and leftMargin 0 means it is fully shown.
    me.findViewById(R.id.collect).performClick();
    Host.waitFor(() -> leftMargin(me) == 0);
    ListView favorites = me.findViewById(R.id.lv);
    // The saved good comes back through FavoriteDao with its title.
    assertEquals("蓝牙耳机", text(row(favorites, 0), R.id.title));
    // The same button on the favourites list removes the good, and the adapter is empty at once.
    row(favorites, 0).findViewById(R.id.fav).performClick();
    assertEquals(0, favorites.getAdapter().getCount());
  }

  @Test
  public void meTabCollectsSearchesAndOpensItsPages() throws Exception {
    MeActivity me = tab(3, MeActivity.class);
    me.findViewById(R.id.collect).performClick();
    // With nothing saved, collect shows a Toast but still slides the panel in.
    assertEquals("您还没有收藏哦！", ShadowToast.getTextOfLatestToast());
    Host.waitFor(() -> leftMargin(me) == 0);
    // mytmall slides the panel out again, to a leftMargin of -320.
    me.findViewById(R.id.mytmall).performClick();
    Host.waitFor(() -> leftMargin(me) == -320);
    me.findViewById(R.id.bu).performClick();
    // An empty search shows a Toast and starts nothing.
    assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
    assertNull(started());
    me.searchEditText.setText("连衣裙");
    me.findViewById(R.id.bu).performClick();
    // The query is URL-encoded before it is appended to searchUrl.
    assertEquals(ApiUrls.searchUrl + Uri.encode("连衣裙"), started().getDataString());
    me.findViewById(R.id.iv_bg3).performClick();
    // iv_bg3 opens page 3 of mePageUrl.
    assertEquals(ApiUrls.mePageUrl + 3, started().getDataString());
    me.findViewById(R.id.set).performClick();
    assertEquals(SetActivity.class.getName(), started().getComponent().getClassName());
  }

  private static int leftMargin(MeActivity me) {
    // The panel's position is read from lv1's leftMargin, which moves between 0 and -320.
    return ((LinearLayout.LayoutParams) me.findViewById(R.id.lv1).getLayoutParams()).leftMargin;
  }

  @Test
  public void backAsksBeforeTheAppExits() throws Exception {
    // The nine, shopping and me tabs each ask before exiting.
    Activity[] screens = {nine, tab(2, ShoppingActivity.class), tab(3, MeActivity.class)};
    for (Activity screen : screens) {
      // Back goes straight to the tab activity's onKeyDown, which opens the dialog.
      screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
          .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      // Drains posted work so that a finish, had it been asked for, would already show.
      Host.waitFor(() -> true);
      assertFalse(tabs.isFinishing());
    }
    // On the first tab, the positive button ends TabBottomActivity itself, not just the tab.
    nine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.waitFor(() -> tabs.isFinishing());
  }

  @Test
  public void screensReportToAnalyticsAndTheDeviceIsTagged() throws Exception {
    // Moving from the nine tab to tab 1 pauses NineActivity and resumes TomorrowActivity, and each
    // step is reported.
    tab(1, TomorrowActivity.class);
    assertTrue(MobclickAgent.reports.contains("resume NineActivity"));
    assertTrue(MobclickAgent.reports.contains("pause NineActivity"));
    assertTrue(MobclickAgent.reports.contains("resume TomorrowActivity"));
    // The version_name_tag string is among the tags sent to JPush.
    assertTrue(JPushInterface.tags.contains(tabs.getString(R.string.version_name_tag)));
    // The feedback agent records a call that names NineActivity.
    assertTrue(FeedbackAgent.calls.contains("c NineActivity"));
    // The recorded calls include the tab host itself.
    assertTrue(com.umeng.b.a_2.calls.contains(tabs));
  }
}
