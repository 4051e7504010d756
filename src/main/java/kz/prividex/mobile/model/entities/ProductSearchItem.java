/*
 * Wraps one entry of a search result list. An entry is one of four kinds: a row of favorite
 * collections, a block of search sections with a total and short links, a bare total, or a single
 * product summary. Each constructor fills only its own fields and leaves the rest null, so callers
 * tell the kinds apart by which getter returns non-null.
 */
package kz.prividex.mobile.model.entities;

import androidx.recyclerview.widget.DiffUtil;

public class ProductSearchItem {

  public static DiffUtil.ItemCallback<ProductSearchItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductSearchItem>() {
    @Override
    public boolean areContentsTheSame(ProductSearchItem oldItem, ProductSearchItem newItem) {
      return false;
    }

    @Override
    public boolean areItemsTheSame(ProductSearchItem oldItem, ProductSearchItem newItem) {
      return false;
    }
  };

  private ProductShort productShort;
  private FavoriteCollection[] collections;
  private SearchSection[] searchSections;
  private Integer totalAll;
  private SearchShortLink[] shortLinks;

  public ProductSearchItem(FavoriteCollection[] collections) {
    this.collections = collections;
  }

  /**
   * The total travels with the sections here, whereas the Integer constructor sets the total
   * alone.
   */
  public ProductSearchItem(SearchSection[] searchSections, Integer totalAll, SearchShortLink[] shortLinks) {
    this.searchSections = searchSections;
    this.totalAll = totalAll;
    this.shortLinks = shortLinks;
  }

  public ProductSearchItem(Integer totalAll) {
    this.totalAll = totalAll;
  }

  public ProductSearchItem(ProductShort productShort) {
    this.productShort = productShort;
  }


  public FavoriteCollection[] getCollections() {
    return collections;
  }

  public ProductShort getProductShort() {
    return productShort;
  }

  public SearchSection[] getSearchSections() {
    return searchSections;
  }

  public SearchShortLink[] getShortLinks() {
    return shortLinks;
  }

  public Integer getTotalAll() {
    return totalAll;
  }

}
