/*
 * Helpers shared by the Robolectric tests: starting StubServer, running the main looper until a
 * condition holds, taking the next started activity, and reading rows and texts from views. Tests
 * call startServer first, then drive the app and use waitFor before checking the results of its
 * background work.
 */
package com.galvelor.nine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import stub.StubServer;

/** The host's part that the tests and the start share: the stand-in server and the main looper. */
final class Host {
  private Host() {}

  /** Starts the stand-in server where ApiUrls looks by default, once for the whole run. */
  static void startServer() throws Exception {
    // Port 8086 matches the default base address in ApiUrls.
    StubServer.start(8086);
  }

  /** Runs the main looper until the condition holds, while the app's threads do their work. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Gives up after 10 seconds of real time, and the assert below then fails with "timed out".
    long deadline = System.currentTimeMillis() + 10_000;
    // One idle first runs tasks already posted, so a condition met by them passes without
    // sleeping; waitFor(() -> true) does only this drain.
    shadowOf(Looper.getMainLooper()).idle();
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
      // The sleep gives background threads real time to work, then idleFor moves the looper clock
      // 10 ms on and runs what came due, such as delayed posts.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    // Checked once more, so a condition met right at the deadline still passes.
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** The next page or screen that the app started, or null. */
  static Intent started() {
    // getNextStartedActivity removes the intent it returns, so each call sees the next one, and
    // null once all have been taken.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The view of a list's row, as the list would show it. */
  static View row(ListView list, int position) {
    // Passes no convertView, so a fresh row is built from the adapter's current data.
    return list.getAdapter().getView(position, null, list);
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /** The texts of the shown TextViews under view, in drawing order. */
  static void texts(View view, List<String> out) {
    // Hidden views and their subtrees are skipped; isShown also needs every ancestor to be
    // visible.
    if (!view.isShown()) {
      return;
    }
    // Empty TextViews add nothing, so the list holds only texts a user could read.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
