/*
 * Turns JSON responses into ad, product and category models. Each loader opens its URL through a
 * new CacheFetcher, so cache age and connectivity decide between disk and network, then reads the
 * whole body into one JSONObject with parseJson and copies named fields into model objects. A null
 * stream, as when offline with no cached copy, makes each loader return null. Any missing key
 * makes getString or getJSONArray throw JSONException, which reaches the caller.
 */
package com.galvelor.nine.c;

import android.content.Context;

import com.galvelor.nine.util.ApiUrls;
import com.galvelor.nine.util.StreamUtils;
import com.galvelor.nine.model.Ad;
import com.galvelor.nine.model.Category;
import com.galvelor.nine.model.Product;
import com.galvelor.nine.model.ProductPage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser { 
  
  public JSONObject parseJson(InputStream inputStream) throws Exception {
    // Reads the whole stream; new String(byte[]) decodes it with the platform's default charset.
    byte[] data = StreamUtils.readBytes(inputStream);
    String response = new String(data);
    return new JSONObject(response);
  }
  
  public List<Ad> loadAdList(Context context, String url) throws Exception {
    Ad ad = null;
    List<Ad> adList = null;
    // A new CacheFetcher per call; network or file errors from openStream propagate to the caller.
    InputStream inputStream = new CacheFetcher(context).openStream(url);
    if (inputStream != null) {
      JSONObject json = parseJson(inputStream);
      adList = new ArrayList<Ad>();
      JSONArray jsonArray = json.getJSONArray("data");
      int arraySize = jsonArray.length();
      for (int i = 0; i < arraySize; i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        // Each field is required; an entry without iphonezimg, link or title throws instead of
        // being skipped.
        String pic = jsonObject.getString("iphonezimg");
        String link = jsonObject.getString("link");
        String title = jsonObject.getString("title");
        ad = new Ad(pic, link, title);
        adList.add(ad);
      }
      // ad stays null only when the data array is empty, so an empty response yields null rather
      // than an empty list.
      adList =ad == null ? null : adList; 
    }
    return adList;
  }

  public Ad loadAd(Context context, String adIdentification) throws Exception {
    if (adIdentification == null || "".equals(adIdentification)) {
      return null;
    }
    Ad ad = null;
    InputStream inputStream = new CacheFetcher(context).openStream(ApiUrls.AD_URL);
    if (inputStream != null) {
      // Ads come from the fixed AD_URL and are searched under "list", unlike loadAdList, which
      // reads "data".
      JSONObject json = parseJson(inputStream);
      JSONArray jsonArray = json.getJSONArray("list");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        // The first entry matching both the id and brand "2" wins.
        if (adIdentification.equals(jsonObject.getString("app_id"))
            && "2".equals(jsonObject.getString("brand"))) {
          String img = jsonObject.getString("img");
          String url = jsonObject.getString("url");
          String advertisement = jsonObject.getString("advertisement");
          String packagename = jsonObject.getString("packagename");
          ad = new Ad(img, url, advertisement, packagename);
          break;
        }
      }
      if (ad == null) {
        // 默认的广告
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          if ("10086".equals(jsonObject.getString("app_id"))
              && "2".equals(jsonObject.getString("brand"))) {
            String img = jsonObject.getString("img");
            String url = jsonObject.getString("url");
            String advertisement = jsonObject.getString("advertisement");
            String packagename = jsonObject.getString("packagename");
            ad = new Ad(img, url, advertisement, packagename);
            break;
          }
        }
      }
    }
    return ad;
  }

  public List<Product> loadProductList(String url, Context context)
      throws Exception {
    List<Product> productList = new ArrayList<Product>();
    Product product = null;
    // Records are consumed in pairs: the first of a pair builds a Product, the second is applied
    // to that same object through setters, and only then is it added. With five records, 0 and 1
    // make one entry, 2 and 3 another, and 4 is last, so it is added alone with the separator
    // hidden, giving three entries.
    boolean isFirst = true;
    InputStream inputStream = new CacheFetcher(context).openStream(url);
    if (inputStream != null) {
      JSONObject json = parseJson(inputStream);
      JSONArray jsonArray = json.getJSONArray("list");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (isFirst) {
          String numIid = jsonObject.getString("num_iid");
          String title = jsonObject.getString("title");
          String picUrl = jsonObject.getString("pic_url");
          String nowPrice = jsonObject.getString("now_price");
          String originPrice = jsonObject.getString("origin_price");
          String discount = jsonObject.getString("discount");
          String startDiscount = jsonObject.getString("start_discount");
          String onsale = jsonObject.getString("is_onsale");
          // Not read from this response; fixed to "-1" here and again in the setter branch.
          String totalLoveNumber = "-1";
          product = new Product(numIid, title, picUrl, nowPrice, originPrice,
              discount, startDiscount, onsale, totalLoveNumber);
          isFirst = false;
          // True only when the first record of a pair is also the last record.
          if (i + 1 == jsonArray.length()) {// 最后落单的一条记录
            productList.add(product);
            product.setSeparatorVisible(false);
          }
        } else {
          product.setNumIid(jsonObject.getString("num_iid"));
          product.setTitle(jsonObject.getString("title"));
          product.setPicUrl(jsonObject.getString("pic_url"));
          product.setNowPrice(jsonObject.getString("now_price"));
          product.setOriginPrice(jsonObject.getString("origin_price"));
          product.setDiscount(jsonObject.getString("discount"));
          product.setStartDiscount(jsonObject.getString("start_discount"));
          product.setOnsale(jsonObject.getString("is_onsale"));
          product.setTotalLoveNumber("-1");
          // Paired entries show the separator; only a trailing single one hides it.
          product.setSeparatorVisible(true);
          productList.add(product);
          isFirst = true;
        }
      }
      // product is still null only for an empty array, so that case returns null.
      return product == null ? null : productList;
    }
    return null;
  }
  
  public List<List<Category>> loadCategoryTree(Context context) throws Exception {
    InputStream inputStream = new CacheFetcher(context).openStream(ApiUrls.CATEGORY_URL);
    if (inputStream != null) {
    JSONObject json = parseJson(inputStream);
    List<List<Category>> categoryTree = new ArrayList<List<Category>>();
    CategoryFactory categoryFactory = new CategoryFactory();
    // One inner list per group from CategoryFactory.getCategoryNames, in that order, so outer
    // index i matches group i. Each group name is the top-level key of its JSON array, whose
    // entries supply name and cid.
    List<Category> browsableCategories = categoryFactory.getCategoryNames();
    for (int i = 0; i < browsableCategories.size(); i++) {
      Category browsableCategory = browsableCategories.get(i);
      String key = browsableCategory.getName();
      // A group name absent from the response throws JSONException and fails the whole tree, not
      // just that group.
      JSONArray jsonArray = json.getJSONArray(key); 
      List<Category> categories = new ArrayList<Category>();
      for (int j = 0; j < jsonArray.length(); j++) {
        JSONObject jsonObject = jsonArray.getJSONObject(j);
        String name = jsonObject.getString("name");
        String cid = jsonObject.getString("cid");
        categories.add(new Category(name, cid));
      }
      categoryTree.add(categories);
    }
    return categoryTree;
    }
    // Null only when no stream was opened.
    return null;
  }
  
  public ProductPage loadProductPage(String url, Context context) throws Exception {
    List<Product> productList = new ArrayList<Product>();
    Product product = null;
    // Same pairing as loadProductList, but these records use item_id, pic_path, price_with_rate
    // and price.
    boolean isFirst = true;
    InputStream inputStream = new CacheFetcher(context).openStream(url);
    if (inputStream != null) {
      JSONObject json = parseJson(inputStream);
      JSONArray jsonArray = json.getJSONArray("list");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (isFirst) {
          String numIid = jsonObject.getString("item_id");
          String title = jsonObject.getString("title");
          String picUrl = jsonObject.getString("pic_path");
          String nowPrice = jsonObject.getString("price_with_rate");
          String originPrice = jsonObject.getString("price");
          String discount = jsonObject.getString("discount");
          // These three aren't read here and are set to "-1" in both branches.
          String startDiscount = "-1";
          String onsale = "-1";
          String totalLoveNumber = "-1";
          product = new Product(numIid, title, picUrl, nowPrice, originPrice,
              discount, startDiscount, onsale, totalLoveNumber);
          isFirst = false;
          if (i + 1 == jsonArray.length()) {// 最后落单的一条记录
            productList.add(product);
            product.setSeparatorVisible(false);
          }
        } else {
          product.setNumIid(jsonObject.getString("item_id"));
          product.setTitle(jsonObject.getString("title"));
          product.setPicUrl(jsonObject.getString("pic_path"));
          product.setNowPrice(jsonObject.getString("price_with_rate"));
          product.setOriginPrice(jsonObject.getString("price"));
          product.setDiscount(jsonObject.getString("discount"));
          product.setStartDiscount("-1");
          product.setOnsale("-1");
          product.setTotalLoveNumber("-1");
          product.setSeparatorVisible(true);
          productList.add(product);
          isFirst = true;
        }
      }
      // An empty list becomes null, yet a page is still returned, so callers get is_end even with
      // no products.
      productList = product == null ? null : productList;
      // Read only after the list is built; if is_end is missing, the exception discards the parsed
      // products too.
      String isEnd = json.getString("is_end");
      return new ProductPage(productList, isEnd);
    }
    return null;
  }
  
  /**
   * Same pairing rule, but the array sits under the caller-given key and total_love_number is read
   * from each record instead of fixed.
   */
  public List<Product> loadProductsByKey(String url, String key, Context context)
      throws Exception {
    List<Product> productList = new ArrayList<Product>();
    Product product = null;
    boolean isFirst = true;
    InputStream inputStream = new CacheFetcher(context).openStream(url);
    if (inputStream != null) {
      JSONObject json = parseJson(inputStream);
      JSONArray jsonArray = json.getJSONArray(key);
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (isFirst) {
          String numIid = jsonObject.getString("num_iid");
          String title = jsonObject.getString("title");
          String picUrl = jsonObject.getString("pic_url");
          String nowPrice = jsonObject.getString("now_price");
          String originPrice = jsonObject.getString("origin_price");
          String discount = jsonObject.getString("discount");
          String startDiscount = jsonObject.getString("start_discount");
          String onsale = jsonObject.getString("is_onsale");
          String totalLoveNumber = jsonObject.getString("total_love_number");
          product = new Product(numIid, title, picUrl, nowPrice, originPrice,
              discount, startDiscount, onsale, totalLoveNumber);
          isFirst = false;
          if (i + 1 == jsonArray.length()) {// 最后落单的一条记录
            productList.add(product);
            product.setSeparatorVisible(false);
          }
        } else {
          product.setNumIid(jsonObject.getString("num_iid"));
          product.setTitle(jsonObject.getString("title"));
          product.setPicUrl(jsonObject.getString("pic_url"));
          product.setNowPrice(jsonObject.getString("now_price"));
          product.setOriginPrice(jsonObject.getString("origin_price"));
          product.setDiscount(jsonObject.getString("discount"));
          product.setStartDiscount(jsonObject.getString("start_discount"));
          product.setOnsale(jsonObject.getString("is_onsale"));
          product.setTotalLoveNumber(jsonObject.getString("total_love_number"));
          product.setSeparatorVisible(true);
          productList.add(product);
          isFirst = true;
        }
      }
      // Null for an empty array, as in loadProductList.
      return product == null ? null : productList;
    }
    // Null when the fetcher returned no stream.
    return null;
  }

}
