package kz.prividex.mobile.view.favorites.favoritesList;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.x_2;

import api.CartService;
import api.FavoriteService;

import bb.e_2;

import c1.a1_2;
import c1.d1_2;
import c1.y0_2;
import c1.z0_2;

import app.favorites.data.FavoriteProductsDataSource;

import java.util.List;

import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

import pc.l0_2;

import app.storage.BadgeCounter;

/**
 * Favorites screen state. A null collectionId means the whole favorites list; otherwise it means
 * one collection.
 */
public class FavoritesListViewModel extends ProductDetailsViewModel {

    private final x_2<FavoriteProductsDataSource> dataSource = new x_2<>();
    private final x_2<CollectionsResponse> editableCollections = new x_2<>();
    private final x_2<AddFavoriteResponse> addFavoriteResult = new x_2<>();
    private final x_2<FavoriteCollection> collection = new x_2<>();
    private final x_2<Boolean> updateResult = new x_2<>();
    private final x_2<Boolean> removeResult = new x_2<>();
    private final x_2<String[]> collectionNames = new x_2<>();
    private final x_2<String[]> collectionTags = new x_2<>();
    private final FavoriteService favoriteService;
    private final CartService cartService;
    private e_2<a1_2<ProductSearchItem>> productPages;
    private LiveData<SortOrder[]> sortOrders = new x_2<>();
    private LiveData<FavoriteCollection> currentCollection = new x_2<>();
    private String query;
    private String collectionId;

    public FavoritesListViewModel(Application application) {
        super(application);
        this.favoriteService = FavoriteService.getInstance(this.context);
        this.cartService = CartService.getInstance(this.context);
    }

    /**
     * Updates the cart badge and shows the confirmation only when the response carries an in-cart
     * total count. A missing level anywhere in the nested chain makes this a silent no-op.
     */
    private void handleCartUpdate(Cart cart) throws Throwable {
        if (cart != null && cart.getTotal() != null && cart.getTotal().getInCart() != null && cart.getTotal().getInCart().getTotalCount() != null) {
            BadgeCounter.getInstance().setCount(cart.getTotal().getInCart().getTotalCount());
            showSuccess();
            showMessage("Товары добавлены в корзину");
        }
    }

    /**
     * Each call builds a new source from the current query and collectionId and hands it to
     * dataSource, which sortOrders and currentCollection are built from. Set query and
     * collectionId before a load starts.
     */
    private d1_2 createSearchRequest() {
        FavoriteProductsDataSource source = new FavoriteProductsDataSource(this.favoriteService, this.query, this.collectionId);
        this.dataSource.m(source);
        return source;
    }

    /**
     * Run this before getProductPages, getSortOrders or getCurrentCollection are observed. It
     * replaces those fields, so observers attached earlier keep the old objects.
     */
    public void setupSearch() {
        l0_2 scope = h0_2.a(this);
        z0_2 config = new z0_2(20, 3, false, 20);
        this.sortOrders = f0_2.a(this.dataSource, FavoriteProductsDataSource::getSortOrdersLiveData);
        this.currentCollection = f0_2.a(this.dataSource, FavoriteProductsDataSource::getCollectionLiveData);
        this.productPages = d1.a_2.b(new y0_2<>(config, this::createSearchRequest));
        d1.a_2.a(this.productPages, scope);
    }

    /**
     * With a collectionId, only the collection membership is removed. Without one, the products
     * leave favorites altogether. Both paths report to updateResult.
     */
    public void deleteFavorites(List<Long> list) {
        if (this.collectionId != null) {
            this.favoriteService.deleteFromCollection(list.toArray(new Long[0]), this.collectionId, this.updateResult::m);
        } else {
            this.favoriteService.checkFavorites(list.toArray(new Long[0]), this.updateResult::m);
        }
    }

    private static void onCollectionDeleted(FavoriteCollection favoriteCollection) throws Throwable {
    }

    /**
     * Runs after createCollection. A null collection means nothing is added. The collection's id
     * goes in as the second argument of addFavorites.
     */
    private void addToCollection(List list, FavoriteCollection favoriteCollection) throws Throwable {
        if (favoriteCollection != null) {
            addFavorites(list, favoriteCollection.getIdCollection());
        }
    }

    LiveData<SortOrder[]> getSortOrders() {
        return this.sortOrders;
    }

    /**
     * Despite the name, this creates a collection called name and reports it through collection.
     */
    @Override
    protected void loadFavoriteCollections(String name) {
        this.favoriteService.getCollectionDetails(name, this.collection::m);
    }

    @Override
    public void addProductsToCollection(String str, List<Long> list) {
        this.favoriteService.getCollectionDetails(str, favoriteCollection -> addToCollection(list, favoriteCollection));
    }

    protected LiveData<String[]> getCollectionNames() {
        return this.collectionNames;
    }

    protected LiveData<FavoriteCollection> getCollection() {
        return this.collection;
    }

    protected LiveData<Boolean> getRemoveResult() {
        return this.removeResult;
    }

    protected void loadCollectionNames() {
        this.favoriteService.getCollectionNames(this.collectionNames::m);
    }

    protected LiveData<String[]> getCollectionTags() {
        return this.collectionTags;
    }

    protected void loadEditableCollections() {
        this.favoriteService.getCollections("editable", this.editableCollections::m);
    }

    protected void loadCollectionTags(String name) {
        this.favoriteService.searchCollectionNames(name, this.collectionTags::m);
    }

    /**
     * Shares addFavoriteResult with addFavorites, so an observer cannot tell which call produced a
     * value.
     */
    public void updateFavorites(List<Long> list, String excludeName, String tag) {
        this.favoriteService.updateFavorites(list, excludeName, tag, this.addFavoriteResult::m);
    }

    protected void removeCollection(String collectionName) {
        this.favoriteService.isFavorite(collectionName, this.removeResult::m);
    }

    /**
     * Read by createSearchRequest and deleteFavorites. Pages already loaded keep the old value
     * until the next source is built.
     */
    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    protected void setQuery(String query) {
        this.query = query;
    }

    protected void loadCollectionDetails(String collectionId) {
        this.favoriteService.getCollection(collectionId, favoriteCollection -> onCollectionDeleted(favoriteCollection));
    }

    LiveData<FavoriteCollection> getCurrentCollection() {
        return this.currentCollection;
    }

    protected void addToCart(List<Long> list) {
        this.cartService.addToCart(list, this::handleCartUpdate);
    }

    public void addFavorites(List<Long> productIds, String collectionName) {
        this.favoriteService.addFavorites(productIds, collectionName, this.addFavoriteResult::m);
    }

    protected LiveData<CollectionsResponse> getEditableCollections() {
        return this.editableCollections;
    }

    e_2<a1_2<ProductSearchItem>> getProductPages() {
        return this.productPages;
    }

    protected LiveData<AddFavoriteResponse> getAddFavoriteResult() {
        return this.addFavoriteResult;
    }

    protected LiveData<Boolean> getUpdateResult() {
        return this.updateResult;
    }
}
