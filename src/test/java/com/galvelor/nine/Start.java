/*
 * Sets up TabBottomActivity, waits until NineActivity has goods and banners, gives images half a
 * second, and runs the looper. It then walks the decor view for shown texts and draws it into an
 * ARGB_8888 bitmap that is saved as a PNG. Native graphics mode is what makes draw produce real
 * pixels.
 */
package com.galvelor.nine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): the launcher activity in its host, against the stand-in server. Waits
 * for the nine tab's goods, prints what the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    Host.startServer();
    TabBottomActivity tabs = Robolectric.setupActivity(TabBottomActivity.class);
    NineActivity nine = (NineActivity) tabs.getCurrentActivity();
    // Both lists load in the background, so their fields stay null until the loads finish.
    Host.waitFor(() -> nine.products != null && nine.banners != null);
    Thread.sleep(500); // the goods' images
    // Runs tasks posted during the sleep, such as image results, before the screen is read.
    Host.waitFor(() -> true);
    View screen = tabs.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    Host.texts(screen, texts);
    System.out.println("[screen] " + String.join(" | ", texts));
    // Needs a laid-out decor view; a width or height of 0 would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and target must already exist or
    // FileOutputStream throws.
    File file = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("[screen] saved " + file.getAbsolutePath());
  }
}
