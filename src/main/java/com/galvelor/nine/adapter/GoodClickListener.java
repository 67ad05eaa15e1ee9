/*
 * Opens a good's page, itemUrl followed by its numIid, in a viewer when its cell is tapped.
 */
package com.galvelor.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvelor.nine.model.Product;
import com.galvelor.nine.util.ApiUrls;

class GoodClickListener implements View.OnClickListener {

  private Activity activity;
  private Product good;

  GoodClickListener(Activity activity, Product good) {
    this.activity = activity;
    this.good = good;
  }

  public void onClick(View v) {
    // Example: a numIid of 123 opens itemUrl + "123".
    activity.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(ApiUrls.itemUrl + good.getNumIid())));
  }
}
