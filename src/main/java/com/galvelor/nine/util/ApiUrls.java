/*
 * Builds every endpoint as a constant from BASE when the class loads, so setting nine.api after
 * that has no effect.
 */
package com.galvelor.nine.util;

/**
 * Every address the app reads, built from one base address. The setting nine.api (a system
 * property) points the app at a server; by default it is the stand-in server on this machine.
 */
public class ApiUrls {

  /**
   * BASE must end with a slash, since each path is appended to it directly.
   */
  public static final String BASE = System.getProperty("nine.api", "http://127.0.0.1:8086/");

  public static final String AD_URL = BASE + "ads";
  public static final String CATEGORY_URL = BASE + "categories";
  /**
   * Ends in an open query parameter: callers append the device value and may add more parameters
   * with &, as FeedRulesTest adds "&cid=5".
   */
  public static final String bannerUrl = BASE + "banners?device=";
  public static final String productsUrl = BASE + "goods";
  public static final String categoryProductsUrl = BASE + "page?cid=";
  public static final String tomorrowUrl = BASE + "tomorrow";

  // pages the app opens
  public static final String itemUrl = BASE + "item?id=";
  public static final String searchUrl = BASE + "search?q=";
  public static final String accountUrl = BASE + "account";
  public static final String mePageUrl = BASE + "me?page=";
}
