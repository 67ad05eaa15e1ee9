/*
 * Describes one menu category: a name, an id (cid) and two drawable ids, with a selected flag that
 * decides which drawable getIcon returns.
 */
package com.galvelor.nine.model;

public class Category {

  private String name;
  private String cid;
  private int icon;
  private int selectedIcon;
  /**
   * 0 means not selected. getIcon treats only 1 as selected, so any other value shows the plain
   * icon.
   */
  private int selected = 0;

  /**
   * With this constructor cid stays null and both icons are 0.
   */
  public Category(String name) {
    this.name = name;
  }

  public Category(String name, String cid) {
    this.name = name;
    this.cid = cid;
  }

  public Category(String name, String cid, int icon, int selectedIcon) {
    this(name, cid);
    this.icon = icon;
    this.selectedIcon = selectedIcon;
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return cid;
  }

  /** The icon to show: the selected icon while this category is selected (1). */
  public int getIcon() {
    return selected == 1 ? selectedIcon : icon;
  }

  public void setSelected(int selected) {
    this.selected = selected;
  }
}
