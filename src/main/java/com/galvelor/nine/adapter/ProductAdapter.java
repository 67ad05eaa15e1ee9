/*
 * getView fills each row's left cell with its product and, when the product asks for it, the right
 * cell with product.getRight(). bind sets the picture, title, prices, love count, favourite box
 * and tap target of one cell. A click on the favourite box comes back through setFavorite, which
 * writes to FavoriteDao and, in mode 1, removes the unfavourited product from the list.
 */
package com.galvelor.nine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvelor.nine.R;
import com.galvelor.nine.c.ImageLoader;
import com.galvelor.nine.db.FavoriteDao;
import com.galvelor.nine.model.Product;

import java.util.List;

/**
 * Rows of goods: the left good and, where separatorVisible, the right one. In mode 1 the rows are
 * favourites, and a good that is no longer a favourite leaves the list.
 */
public class ProductAdapter extends ArrayAdapter<Product> {

  private Activity activity;
  private int mode;
  /**
   * One ImageLoader and one FavoriteDao per adapter serve every cell.
   */
  private ImageLoader imageLoader;
  private FavoriteDao favoriteDao;

  public ProductAdapter(Activity activity, List<Product> products, int mode) {
    super(activity, R.layout.item_product, products);
    this.activity = activity;
    this.mode = mode;
    this.imageLoader = new ImageLoader(activity);
    this.favoriteDao = new FavoriteDao(activity);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row keeps its old texts and listeners until bind replaces them.
    View row = convertView != null ? convertView
        : activity.getLayoutInflater().inflate(R.layout.item_product, parent, false);
    Product product = getItem(position);
    bind(row.findViewById(R.id.left), product);
    View right = row.findViewById(R.id.right);
    // INVISIBLE keeps the right cell's space in the row, where GONE would free it.
    right.setVisibility(product.isSeparatorVisible() ? View.VISIBLE : View.INVISIBLE);
    if (product.isSeparatorVisible()) {
      bind(right, product.getRight());
    }
    return row;
  }

  private void bind(View view, Product good) {
    imageLoader.display(good.getPicUrl(), activity, (ImageView) view.findViewById(R.id.img), 0,
        R.drawable.stub);
    ((TextView) view.findViewById(R.id.title)).setText(good.getTitle());
    ((TextView) view.findViewById(R.id.price)).setText("¥" + good.getNowPrice() + "  原价¥"
        + good.getOriginPrice());
    TextView love = (TextView) view.findViewById(R.id.love);
    // Only tomorrow's goods have a love count; the others carry "-1".
    love.setVisibility("-1".equals(good.getTotalLoveNumber()) ? View.GONE : View.VISIBLE);
    love.setText("♥ " + good.getTotalLoveNumber());
    CheckBox favorite = (CheckBox) view.findViewById(R.id.fav);
    // The checked state is read from the database on every bind, so a recycled box never carries
    // another good's state.
    favorite.setChecked(favoriteDao.isFavorite(good.getNumIid()));
    // New listeners on each bind tie the box and the cell to this good, replacing those of the
    // recycled row.
    favorite.setOnClickListener(new FavoriteClickListener(this, good));
    view.setOnClickListener(new GoodClickListener(activity, good));
  }

  /**
   * Called after a box click, with the box's new state.
   */
  void setFavorite(Product good, boolean favorite) {
    if (favorite) {
      favoriteDao.add(good);
    } else {
      favoriteDao.remove(good.getNumIid());
      if (mode == 1) {
        // ArrayAdapter.remove updates the backing list and redraws the list view.
        remove(good);
      }
    }
  }
}
