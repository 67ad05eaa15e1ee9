/*
 * Checks ResponseParser and CacheFetcher against the StubServer that Host starts once for the
 * class. The parser tests fix how records pair into rows and which inputs give null. The fetcher
 * test fixes when a cached copy is served, fetched again or refused, both online and offline.
 */
package com.galvelor.nine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.galvelor.nine.b.CacheDirectory;
import com.galvelor.nine.c.CacheFetcher;
import com.galvelor.nine.c.ResponseParser;
import com.galvelor.nine.model.Product;
import com.galvelor.nine.util.ApiUrls;
import com.galvelor.nine.util.StreamUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules in c/ that the jobs rest on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final ResponseParser parser = new ResponseParser();

  /**
   * Runs once before any test, so all tests share one server.
   */
  @BeforeClass
  public static void server() throws Exception {
    Host.startServer();
  }

  @Test
  public void recordsPairIntoRowsAndAnEmptyListOrNoStreamIsNull() throws Exception {
    List<Product> rows = parser.loadProductList(ApiUrls.productsUrl + "?cid=1", context);
    // Three goods under cid=1 make two rows: the first holds two goods with its separator shown,
    // and the second holds one.
    assertEquals(2, rows.size());
    assertTrue(rows.get(0).isSeparatorVisible());
    assertEquals("蓝牙耳机", rows.get(0).getTitle());
    assertEquals("充电宝", rows.get(0).getRight().getTitle());
    assertFalse(rows.get(1).isSeparatorVisible());
    assertEquals("数据线", rows.get(1).getTitle());
    // cid=3 yields a single row.
    assertEquals(1, parser.loadProductList(ApiUrls.productsUrl + "?cid=3", context).size());
    // An empty result gives null, not an empty list, and so does a null url.
    assertNull(parser.loadProductList(ApiUrls.productsUrl + "?cid=10", context));
    assertNull(parser.loadProductList(null, context));
    // A banner request that finds no banners also yields null.
    assertNull(parser.loadAdList(context, ApiUrls.bannerUrl + "x&cid=5"));
  }

  @Test
  public void anAdOfTheAppsIdWinsElseTheDefault() throws Exception {
    // An ad keyed by the given id wins; an id with no ad of its own falls back to the default ad,
    // and an empty id yields no ad at all.
    assertEquals(ApiUrls.itemUrl + "ad1024", parser.loadAd(context, "1024").getLink());
    assertEquals(ApiUrls.itemUrl + "ad10086", parser.loadAd(context, "7").getLink());
    assertNull(parser.loadAd(context, ""));
  }

  @Test
  public void aFreshCopyIsKeptAndServedOffline() throws Exception {
    String url = ApiUrls.tomorrowUrl;
    CacheFetcher fetcher = new CacheFetcher(context);
    // The first read fetches from the server and leaves a copy in CacheDirectory under the url.
    assertTrue(read(fetcher.openStream(url)).contains("tomorrow"));
    File copy = new CacheDirectory(context).getFile(url);
    // Overwriting the copy lets the test tell a cached answer from a fetched one.
    write(copy, "cached");
    // A copy modified just now counts as fresh and is served without asking the server.
    assertEquals("cached", read(fetcher.openStream(url)));
    // A copy 31 minutes old is no longer used, and the server is asked again.
    copy.setLastModified(System.currentTimeMillis() - 31 * 60 * 1000);
    assertTrue(read(fetcher.openStream(url)).contains("tomorrow"));
    // With a modification time a minute in the future, openStream returns null.
    copy.setLastModified(System.currentTimeMillis() + 60 * 1000);
    assertNull(fetcher.openStream(url));

    // Clearing the active network makes the fetcher work offline.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    write(copy, "cached");
    // Offline, a freshly written copy is served, and once it is deleted there is nothing to
    // return.
    assertEquals("cached", read(fetcher.openStream(url)));
    copy.delete();
    assertNull(fetcher.openStream(url));
  }

  private static String read(InputStream in) throws Exception {
    // Reads the whole stream as UTF-8; readBytes also closes it.
    return new String(StreamUtils.readBytes(in), "UTF-8");
  }

  private static void write(File file, String text) throws Exception {
    // try-with-resources closes the file before the fetcher reads it.
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(text.getBytes("UTF-8"));
    }
  }
}
