/*
 * Builds fixed, in-memory category lists with no network or file access: seven named top-level
 * groups, and eleven categories that each pair a normal drawable with a selected one.
 */
package com.galvelor.nine.c;

import com.galvelor.nine.R;
import com.galvelor.nine.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryFactory { 
 
  private Category lastCategory = null;

  public List<Category> getCategoryNames() {
    List<Category> categories= new ArrayList<Category>();
    // Order matters: ResponseParser.loadCategoryTree uses each name as a JSON key and builds its
    // sub-lists in this same order.
    String[] categoryNames = { "女人街", "男人装", "美容院", "母婴坊", "零食店", "电器城", "居家屋" };
    for (int i = 0; i < categoryNames.length; i++) {
      lastCategory = new Category(categoryNames[i]);
      categories.add(lastCategory);
    }
    return categories;
  }

  public List<Category> getCategories() {
    List<Category> categories = new ArrayList<Category>();
    String[] names = { "全部", "数码", "女装", "男装", "家居", "母婴", "鞋包", "配饰",
        "美妆", "美食", "其他" };

    // The two icon arrays run parallel to names and must keep its length; a shorter one makes the
    // loop below throw ArrayIndexOutOfBoundsException.
    int[] iconResourceIds = { R.drawable.nine_cat_item_bg_01,
        R.drawable.nine_cat_item_bg_02, R.drawable.nine_cat_item_bg_03,
        R.drawable.nine_cat_item_bg_04, R.drawable.nine_cat_item_bg_05,
        R.drawable.nine_cat_item_bg_06, R.drawable.nine_cat_item_bg_07,
        R.drawable.nine_cat_item_bg_08, R.drawable.nine_cat_item_bg_09,
        R.drawable.nine_cat_item_bg_10, R.drawable.nine_cat_item_bg_11 };

    int[] iconSelectedResourceIds = { R.drawable.nine_cat_item_bg_01_s,
        R.drawable.nine_cat_item_bg_02_s, R.drawable.nine_cat_item_bg_03_s,
        R.drawable.nine_cat_item_bg_04_s, R.drawable.nine_cat_item_bg_05_s,
        R.drawable.nine_cat_item_bg_06_s, R.drawable.nine_cat_item_bg_07_s,
        R.drawable.nine_cat_item_bg_08_s, R.drawable.nine_cat_item_bg_09_s,
        R.drawable.nine_cat_item_bg_10_s, R.drawable.nine_cat_item_bg_11_s };

    for (int i = 0; i < names.length; i++) {
      // The id is the position as a string, so the first entry gets "0" and the last "10".
      categories.add(new Category(names[i], String.valueOf(i), iconResourceIds[i],
          iconSelectedResourceIds[i]));
    }
    return categories;
  }
}
