/*
 * The getters read the left good's own fields, while every setter writes into the right good, a
 * second Product that getRight makes on first use. A row is therefore built from one record with
 * the constructor and from the next with the setters, and then marked with
 * setSeparatorVisible(true). ProductPage counts goods by that flag, and FavoriteDao builds
 * left-only rows.
 */
package com.galvelor.nine.model;

/**
 * One list row of up to two goods: the constructor gives the left good, the setters the right
 * one, and separatorVisible says that the right good is there.
 */
public class Product {

  private String numIid;
  private String title;
  private String picUrl;
  private String nowPrice;
  private String originPrice;
  private String discount;
  private String startDiscount;
  private String onsale;
  private String totalLoveNumber;
  /**
   * Null until getRight or any setter first runs; the right good's own right is made only if
   * something calls getRight on it.
   */
  private Product right;
  /**
   * False for a row with only its left good. The setters never change it, so whoever fills the
   * right good must set it as a separate step.
   */
  private boolean separatorVisible = false;

  public Product(String numIid, String title, String picUrl, String nowPrice,
      String originPrice, String discount, String startDiscount, String onsale,
      String totalLoveNumber) {
    this.numIid = numIid;
    this.title = title;
    this.picUrl = picUrl;
    this.nowPrice = nowPrice;
    this.originPrice = originPrice;
    this.discount = discount;
    this.startDiscount = startDiscount;
    this.onsale = onsale;
    this.totalLoveNumber = totalLoveNumber;
  }

  public String getNumIid() {
    return numIid;
  }

  public String getTitle() {
    return title;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public String getNowPrice() {
    return nowPrice;
  }

  public String getOriginPrice() {
    return originPrice;
  }

  public String getTotalLoveNumber() {
    return totalLoveNumber;
  }

  /** The right good, with its values in its own getters. */
  public Product getRight() {
    // The first call makes an empty good with every field null, and later calls return that same
    // object, so all the setters on one row fill the same right good.
    if (right == null) {
      // The right good never has its separator set, so counting it as a row would count it as one
      // good.
      right = new Product(null, null, null, null, null, null, null, null, null);
    }
    return right;
  }

  public boolean isSeparatorVisible() {
    return separatorVisible;
  }

  public void setSeparatorVisible(boolean separatorVisible) {
    this.separatorVisible = separatorVisible;
  }

  public void setNumIid(String numIid) {
    // Like every setter here, this writes the right good's field and not this row's; the left
    // numIid is fixed by the constructor.
    getRight().numIid = numIid;
  }

  public void setTitle(String title) {
    getRight().title = title;
  }

  public void setPicUrl(String picUrl) {
    getRight().picUrl = picUrl;
  }

  public void setNowPrice(String nowPrice) {
    getRight().nowPrice = nowPrice;
  }

  public void setOriginPrice(String originPrice) {
    getRight().originPrice = originPrice;
  }

  public void setDiscount(String discount) {
    getRight().discount = discount;
  }

  public void setStartDiscount(String startDiscount) {
    getRight().startDiscount = startDiscount;
  }

  public void setOnsale(String onsale) {
    getRight().onsale = onsale;
  }

  public void setTotalLoveNumber(String totalLoveNumber) {
    getRight().totalLoveNumber = totalLoveNumber;
  }
}
