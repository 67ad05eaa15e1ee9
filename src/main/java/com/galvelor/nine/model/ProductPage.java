/*
 * Pairs a list of row Products with the server's isEnd flag, kept as a string, and counts the
 * goods in those rows.
 */
package com.galvelor.nine.model;

import java.util.List;

public class ProductPage {

  private List<Product> products;
  private String isEnd;

  public ProductPage(List<Product> products, String isEnd) {
    this.products = products;
    this.isEnd = isEnd;
  }

  public List<Product> getProducts() {
    return products;
  }

  public String getIsEnd() {
    return isEnd;
  }

  /** The goods in this page: two for each row that shows its right good, one for the others. */
  public int getGoodsCount() {
    int count = 0;
    for (Product product : products) {
      // Example: rows [pair, pair, single] give 2 + 2 + 1 = 5. A null products list throws here.
      count += product.isSeparatorVisible() ? 2 : 1;
    }
    return count;
  }
}
