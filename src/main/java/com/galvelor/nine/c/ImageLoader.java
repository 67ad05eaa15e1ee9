/*
 * Loads remote images into ImageViews off the UI thread, using a memory cache, a disk cache and
 * one background worker. display and displayWithMode show a memory hit at once; otherwise they
 * show the stub, record the view's wanted URL in viewUrls and push a task onto a shared stack that
 * wakes the worker. The worker pops the newest task, fetches it through downloadBitmap, caches the
 * result and posts it to the UI thread only if the view still wants that URL. sampleSize,
 * stubResId and cornerMode are shared by every request, so the latest call's values apply to all
 * later work.
 */
package com.galvelor.nine.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.galvelor.nine.R;
import com.galvelor.nine.b.DiskCache;
import com.galvelor.nine.b.MemoryCache;
import com.galvelor.nine.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public class ImageLoader {
  private int sampleSize = 70; // 图像像素采样值
  private MemoryCache memoryCache = new MemoryCache(); // 内存缓存
  private DiskCache diskCache; // 磁盘缓存
  private Map<ImageView, String> viewUrls = Collections
      .synchronizedMap(new WeakHashMap<ImageView, String>()); // viewUrls用来存放每个ImageView对应的url
  TaskQueue queue = new TaskQueue(); // 任务队列
  LoaderThread worker = new LoaderThread(); // load线程
  private String cornerMode = "0";
  private int stubResId = R.drawable.stub;

  public ImageLoader(Context context) {
    worker.setPriority(Thread.NORM_PRIORITY - 1);
    this.diskCache = new DiskCache(context);
  }

  public void display(String url, Activity activity, ImageView view,
      int sampleSize, int stubResId) {
    // A non-positive sampleSize keeps the previous value rather than resetting it, while stubResId
    // is always replaced.
    if (sampleSize > 0) {
      this.sampleSize = sampleSize;
    }
    this.stubResId = stubResId;
    // Recorded before any loading so the worker can later tell whether this view still wants this
    // URL.
    viewUrls.put(view, url);
    Bitmap bitmap = memoryCache.get(url);
    if (bitmap != null)
      view.setImageBitmap(bitmap);
    else {
      enqueue(url, activity, view);
      view.setImageResource(this.stubResId);
    }
  }

  public void displayWithMode(String url, Activity activity, ImageView view,
      int sampleSize, int stubResId, String cornerMode) {
    if (sampleSize > 0) {
      this.sampleSize = sampleSize;
    }
    this.stubResId = stubResId;
    // display never resets cornerMode, so after this call plain display requests are reshaped too
    // until another mode is given.
    this.cornerMode = cornerMode;
    viewUrls.put(view, url);
    Bitmap bitmap = memoryCache.get(url);
    if (bitmap != null)
      view.setImageBitmap(bitmap);
    else {
      enqueue(url, activity, view);
      view.setImageResource(this.stubResId);
    }
  }

  private void enqueue(String url, Activity activity, ImageView view) {
    // Drops pending tasks for the same view first, so a reused view loads only its newest URL.
    queue.removeFor(view);
    LoadTask loadTask = new LoadTask(url, view);
    synchronized (queue.tasks) {
      queue.tasks.push(loadTask);
      queue.tasks.notifyAll();
    }
    // Only a NEW thread is started, since a Thread can be started just once; later calls only push
    // and notify.
    if (worker.getState() == Thread.State.NEW) {
      worker.start();
    }
  }

  /**
   * Checks the disk copy first. A fresh download is reshaped according to cornerMode, saved to
   * disk, then decoded from that file. Later hits therefore keep that shape whatever the mode is
   * then. Any failure returns null and drops a partly written file.
   */
  private Bitmap downloadBitmap(String url) {
    File file = diskCache.getFile(url);
    Bitmap bitmap = decodeSampled(file);
    if (bitmap == null) {
      try {
        HttpURLConnection conn = (HttpURLConnection) new URL(url)
            .openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        InputStream is = conn.getInputStream();
        // 圆形头像
        if ("2".equals(this.cornerMode)) {
          byte[] data = StreamUtils.readBytes(is);
          Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0,
              data.length);
          Bitmap imageBitmap = cropToCircle(sourceBitmap);
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
          is = new ByteArrayInputStream(baos.toByteArray());
        }
        // 圆角图片
        if ("1".equals(this.cornerMode)) {
          byte[] data = StreamUtils.readBytes(is);
          Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0,
              data.length);
          Bitmap imageBitmap = roundCorners(sourceBitmap);
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
          is = new ByteArrayInputStream(baos.toByteArray());
        }
        OutputStream os = new FileOutputStream(file);
        try {
          StreamUtils.copy(is, os);
        } finally {
          is.close();
          os.close();
        }
        bitmap = decodeSampled(file);
      } catch (Exception ex) {
        ex.printStackTrace();
        file.delete();
        bitmap = null;
      }
    }
    return bitmap;
  }

  private Bitmap decodeSampled(File f) {
    Bitmap bitmap = null;
    try {
      // decode image size
      BitmapFactory.Options o = new BitmapFactory.Options();
      // Reads only the dimensions, so the first pass allocates no pixels; the file is then opened
      // again for the real decode.
      o.inJustDecodeBounds = true;
      FileInputStream stream1 = new FileInputStream(f);
      BitmapFactory.decodeStream(stream1, null, o);
      stream1.close();
      // Find the correct scale value. It should be the power of 2.
      final int REQUIRED_SIZE = this.sampleSize; // 更改这个值来设置图片大小
      int width_tmp = o.outWidth, height_tmp = o.outHeight;
      int scale = 1;
      // Halves until one more halving would put both sides under sampleSize. With sampleSize 70
      // and a 400x300 image: 200x150 (scale 2), then 100x75 (scale 4), then 50 and 37 are both
      // below 70, so it stops at scale 4 and decodes about 100x75.
      while (true) {
        if (width_tmp / 2 < REQUIRED_SIZE && height_tmp / 2 < REQUIRED_SIZE)
          break;
        width_tmp /= 2;
        height_tmp /= 2;
        scale *= 2;
      }

      // decode with inSampleSize
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      o2.inSampleSize = scale;
      FileInputStream stream2 = new FileInputStream(f);
      bitmap = BitmapFactory.decodeStream(stream2, null, o2);
      stream2.close();
    } catch (IOException e) {

    }
    // A missing file throws FileNotFoundException, an IOException, so a cache miss returns null;
    // downloadBitmap relies on that.
    return bitmap;
  }

  public static Bitmap roundCorners(Bitmap bitmap) {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    final RectF rectf = new RectF(rect);
    paint.setAntiAlias(true);
    // Clears to transparent, draws an opaque rounded rectangle with a 10 px radius, then draws the
    // source with SRC_IN so only pixels inside that shape keep the source colour.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    canvas.drawRoundRect(rectf, 10, 10, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);
    return output;
  }

  public Bitmap cropToCircle(Bitmap bitmap) {
    float roundPx;
    float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Keeps a square whose side is the shorter dimension. Portrait or square input keeps the top
    // square, landscape input the centred one: 300x200 gives clip 50, source 50..250 by 0..200,
    // drawn into a 200x200 square.
    if (width <= height) {
      roundPx = width / 2;
      top = 0;
      bottom = width;
      left = 0;
      right = width;
      height = width;
      dst_left = 0;
      dst_top = 0;
      dst_right = width;
      dst_bottom = width;
    } else {
      roundPx = height / 2;
      float clip = (width - height) / 2;
      left = clip;
      right = width - clip;
      top = 0;
      bottom = height;
      width = height;
      dst_left = 0;
      dst_top = 0;
      dst_right = height;
      dst_bottom = height;
    }
    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    final Paint paint = new Paint();
    final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
    final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
        (int) dst_bottom);
    final RectF rectF = new RectF(dst);
    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    // A rounded rectangle whose radius is half the side is a circle; for an odd side the integer
    // halving makes the radius slightly less than half, e.g. 100 for 201.
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, src, dst, paint);
    return output;
  }

  // Task for the queue
  private class LoadTask {
    public String url;
    public ImageView view;

    public LoadTask(String url, ImageView imageView) {
      this.url = url;
      this.view = imageView;
    }
  }

  class TaskQueue {
    private Stack<LoadTask> tasks = new Stack<LoadTask>();

    public void removeFor(ImageView iv) {
      // The index advances only when nothing was removed, because a removal shifts the next task
      // into slot i. The worker pops under the same lock, so the stack can't shrink meanwhile.
      synchronized (tasks) {
        for (int i = 0; i < tasks.size();) {
          if (tasks.get(i).view == iv) {
            tasks.remove(i);
          } else {
            i++;
          }
        }
      }
    }
  }

  class LoaderThread extends Thread {
    @Override
    public void run() {
      try {
        while (true) {
          // The checks are made under the lock that enqueue pushes and notifies under, so no
          // request comes between a check and the wait or the pop.
          synchronized (queue.tasks) {
            if (queue.tasks.size() == 0) {
              queue.tasks.wait();
            }
          }
          if (queue.tasks.size() != 0) {
            LoadTask task;
            synchronized (queue.tasks) {
              // removeFor may have emptied the stack since the unlocked size check above, so this
              // recheck keeps pop from running on an empty stack.
              if (queue.tasks.size() == 0) {
                continue;
              }
              task = queue.tasks.pop();
            }
            Bitmap bmp = downloadBitmap(task.url);
            // Cached even when the view no longer wants it, so a later display of the same URL can
            // hit memory.
            memoryCache.put(task.url, bmp);
            String tag = viewUrls.get(task.view);
            // Only a view still mapped to this URL gets the result, so a view rebound to another
            // URL isn't given a stale image.
            if (tag != null && tag.equals(task.url)) {
              BitmapSetter bitmapSetter = new BitmapSetter(bmp, task.view);
              // The view's context must be an Activity; otherwise this cast throws
              // ClassCastException, which escapes run and ends the worker.
              Activity activity = (Activity) task.view.getContext();
              activity.runOnUiThread(bitmapSetter);
            }
          }
          // Clears the interrupt flag and leaves the loop; an interrupt during wait leaves through
          // the catch instead.
          if (Thread.interrupted()) {
            break;
          }
        }
      } catch (InterruptedException e) {
      }
    }
  }

  class BitmapSetter implements Runnable {
    Bitmap bitmap;
    ImageView view;

    public BitmapSetter(Bitmap bitmap, ImageView imageView) {
      this.bitmap = bitmap;
      this.view = imageView;
    }

    @Override
    public void run() {
      // A failed load (null) falls back to whatever stubResId holds when this runs on the UI
      // thread.
      if (bitmap != null) {
        view.setImageBitmap(bitmap);
      } else {
        view.setImageResource(stubResId);
      }
    }
  }
}
