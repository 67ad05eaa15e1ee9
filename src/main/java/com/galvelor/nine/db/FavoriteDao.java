/*
 * Stores favourite goods in one SQLite table of favorite.db, version 1, keyed by num_iid. add
 * writes a row and replaces any row with the same num_iid, remove deletes it, isFavorite checks
 * for it, and getFavorites turns every row back into a Product. Each method opens the database
 * through SQLiteOpenHelper on demand, so no setup call is needed first.
 */
package com.galvelor.nine.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvelor.nine.model.Product;

import java.util.ArrayList;
import java.util.List;

/** The saved favourites, one good to a row. */
public class FavoriteDao extends SQLiteOpenHelper {

  public FavoriteDao(Context context) {
    super(context, "favorite.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // num_iid is the primary key, so a good is stored at most once; every other column is text,
    // matching Product's String fields.
    db.execSQL("CREATE TABLE favorite (num_iid TEXT PRIMARY KEY, title TEXT, pic_url TEXT,"
        + " now_price TEXT, origin_price TEXT, total_love_number TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** The saved goods, newest first, each a row of its own; null when none is saved. */
  public List<Product> getFavorites() {
    List<Product> favorites = new ArrayList<Product>();
    Cursor cursor = getReadableDatabase().rawQuery("SELECT num_iid, title, pic_url, now_price,"
        + " origin_price, total_love_number FROM favorite ORDER BY rowid DESC", null);
    while (cursor.moveToNext()) {
      // Indexes follow the SELECT, 0 for num_iid to 5 for total_love_number. Discount, start
      // discount and on-sale are not stored, so each gets "-1". Every Product is a left good only:
      // its right good is never set and its separator stays false.
      favorites.add(new Product(cursor.getString(0), cursor.getString(1), cursor.getString(2),
          cursor.getString(3), cursor.getString(4), "-1", "-1", "-1", cursor.getString(5)));
    }
    cursor.close();
    return favorites.isEmpty() ? null : favorites;
  }

  public boolean isFavorite(String numIid) {
    Cursor cursor = getReadableDatabase().rawQuery(
        "SELECT 1 FROM favorite WHERE num_iid = ?", new String[] { numIid });
    // moveToFirst is true only when the query returned a row, so any match counts as a favourite.
    boolean found = cursor.moveToFirst();
    cursor.close();
    return found;
  }

  public void add(Product good) {
    // Values are bound in the CREATE TABLE column order. INSERT OR REPLACE lets a good that is
    // saved again overwrite its row instead of failing on the primary key.
    getWritableDatabase().execSQL("INSERT OR REPLACE INTO favorite VALUES (?, ?, ?, ?, ?, ?)",
        new Object[] { good.getNumIid(), good.getTitle(), good.getPicUrl(), good.getNowPrice(),
            good.getOriginPrice(), good.getTotalLoveNumber() });
  }

  public void remove(String numIid) {
    getWritableDatabase().execSQL("DELETE FROM favorite WHERE num_iid = ?",
        new Object[] { numIid });
  }
}
