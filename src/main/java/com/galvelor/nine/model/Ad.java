/*
 * Holds one ad: its image url, the link it opens, its text and an optional package name, which the
 * three-argument constructor leaves null. Only the image url and the link have getters.
 */
package com.galvelor.nine.model;

public class Ad {

  private String imageUrl;
  private String link;
  private String text;
  private String packageName;

  public Ad(String imageUrl, String link, String text) {
    this(imageUrl, link, text, null);
  }

  public Ad(String imageUrl, String link, String text, String packageName) {
    this.imageUrl = imageUrl;
    this.link = link;
    this.text = text;
    this.packageName = packageName;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getLink() {
    return link;
  }
}
