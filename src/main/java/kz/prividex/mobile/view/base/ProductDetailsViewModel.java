/*
 * Backs a product screen: it loads a product, its size map, cart changes, arrival subscriptions
 * and favorite collections through three repository singletons, publishing each result on its own
 * LiveData. All three repositories are obtained with the base class's errorHandler. The last
 * loaded product is held in the product field, which the cart and subscription actions read and
 * setInCartCount changes. Until loadProduct or loadVariantPreview has delivered a product, those
 * actions do nothing. Most favorite actions pass results straight to LiveData setters, while the
 * create-then-add methods chain a second call onto the result of createCollection.
 */
package kz.prividex.mobile.view.base;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.CartService;
import api.FavoriteService;
import api.SearchApi;
import app.storage.BadgeCounter;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.SizeMap;

import util.AnalyticsTracker;

public class ProductDetailsViewModel extends BaseViewModel {
    private final MutableLiveData<Product> productLiveData = new MutableLiveData<>();
    private final MutableLiveData<Product> updatedProduct = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cartAddedFlag = new MutableLiveData<>();
    private final MutableLiveData<Cart> cartLiveData = new MutableLiveData<>();
    private final MutableLiveData<SizeMap> sizeMapLiveData = new MutableLiveData<>();
    private final MutableLiveData<AddFavoriteResponse> addFavoriteLiveData = new MutableLiveData<>();
    private final MutableLiveData<CollectionsResponse> collectionsLiveData = new MutableLiveData<>();
    private final MutableLiveData<FavoriteCollection> favoriteCollectionLiveData = new MutableLiveData<>();
    private final MutableLiveData<FavoriteCollection> favoriteCollectionResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<String[]> collectionTitleSuggestions = new MutableLiveData<>();

    private final SearchApi productRepository;
    private final CartService cartRepository;
    private final FavoriteService favoriteRepository;
    /**
     * The last product received from either load callback. While it is null, subscribeToProduct,
     * increaseCartCount and setInCartCount do nothing and the count getters return null.
     */
    private Product product;

    public ProductDetailsViewModel(Application application) {
        super(application);
        this.productRepository = SearchApi.getInstance(errorHandler);
        this.cartRepository = CartService.getInstance(errorHandler);
        this.favoriteRepository = FavoriteService.getInstance(errorHandler);
    }

    private void onSubscribed(Boolean subscribed) throws Throwable {
        // A false result shows nothing, and a true one shows the localized confirmation through
        // the inherited message stream.
        if (subscribed) {
            showMessage(getApplication().getString(R.string.product_subscribe_added));
        }
    }

    /**
     * The count of the first item in the returned cart is copied onto the current product, which
     * republishes it on updatedProduct, and then the whole cart goes out on cartLiveData. A null
     * cart is ignored.
     */
    private void onCartAdded(Cart cart) throws Throwable {
        if (cart != null) {
            if (cart.getCartItems() != null && cart.getCartItems().length > 0) {
                setInCartCount(cart.getCartItems()[0].getCount());
            }
            cartLiveData.setValue(cart);
            AnalyticsTracker.getInstance().logAddToCart(product);
        }
    }

    /**
     * Both load paths share the product field but publish on different streams: this one on
     * updatedProduct for loadVariantPreview, and onProductRefreshed on productLiveData for
     * loadProduct.
     */
    private void onProductLoaded(Product prod) throws Throwable {
        product = prod;
        updatedProduct.setValue(prod);
    }

    private void onProductRefreshed(Product data) throws Throwable {
        product = data;
        productLiveData.setValue(data);
    }

    /**
     * A null cart publishes false on cartAddedFlag, and any non-null cart publishes true.
     */
    private void onCartUpdated(Cart cart) throws Throwable {
        if (cart != null) {
            if (cart.getCartItems() != null && cart.getCartItems().length > 0) {
                setInCartCount(cart.getCartItems()[0].getCount());
            }
            // The app-wide badge is set from the cart's total count, which is read through
            // getTotal and getInCart without checks, so a non-null cart is expected to carry both.
            BadgeCounter.getInstance().setCount(cart.getTotal().getInCart().getTotalCount());
            cartAddedFlag.setValue(true);
            AnalyticsTracker.getInstance().logAddToCart(product);
        } else {
            cartAddedFlag.setValue(false);
        }
    }

    public void subscribeToProduct() {
        if (product != null) {
            this.productRepository.subscribeOnArrival(product.getIdProduce(), this::onSubscribed);
        }
    }

    /**
     * Requests one more than the current in-cart count, and only while below the maximum. With 2
     * in cart and a maximum of 5 it sends 3, and at 5 it sends nothing. Nothing happens when
     * either value is null, which includes before a product loads. The productId argument is used
     * as given, not taken from the loaded product.
     */
    public void increaseCartCount(Long productId) {
        Integer count = getInCartCount();
        Integer maxCount = getMaximumOrder();
        if (count != null && maxCount != null && count < getMaximumOrder()) {
            cartRepository.addToCart(productId, count + 1, this::onCartAdded);
        }
    }

    public Integer getMaximumOrder() {
        return product != null ? product.getMaximumOrder() : null;
    }

    public Integer getInCartCount() {
        return product != null ? product.getInCartCount() : null;
    }

    /**
     * Changes the held product in place, marks it as in the cart whatever the count, and
     * republishes the same object on updatedProduct.
     */
    public void setInCartCount(int count) {
        if (product != null) {
            product.setInCartCount(count);
            product.setInCart(true);
            updatedProduct.setValue(product);
        }
    }

    /**
     * Runs with the collection that createCollection returned. A null collection means no add is
     * attempted, and the add result goes to addFavoriteLiveData.
     */
    private void onFavoriteCollectionAdded(Long productId, FavoriteCollection data) throws Throwable {
        if (data != null) {
            this.favoriteRepository.addFavorite(productId, data.getIdCollection(), addFavoriteLiveData::setValue);
        }
    }

    /**
     * List counterpart of onFavoriteCollectionAdded: all ids are added to the new collection in
     * one call.
     */
    private void onFavoritesListAdded(List<Long> productIds, FavoriteCollection data) throws Throwable {
        if (data != null) {
            this.favoriteRepository.addFavorites(productIds, data.getIdCollection(), addFavoriteLiveData::setValue);
        }
    }

    /**
     * Result callback for removeFavorites that ignores the value.
     */
    private static void onNoOp(Boolean value) throws Throwable {
        // no-op
    }

    /**
     * Adds to an existing collection by its id, unlike addProductToCollection, which first creates
     * one.
     */
    protected void addToCollection(Long productId, String idCollection) {
        this.favoriteRepository.addFavorite(productId, idCollection, addFavoriteLiveData::setValue);
    }

    protected void addToFavorites(Long productId) {
        this.favoriteRepository.addFavoriteProduct(productId, addFavoriteLiveData::setValue);
    }

    /**
     * Only creates the collection and publishes it on getFavoriteCollections; no product is added.
     */
    protected void createCollectionWithTitle(String title) {
        this.favoriteRepository.createCollection(title, favoriteCollectionLiveData::setValue);
    }

    /**
     * Two-step add: a collection with this title is created, then onFavoriteCollectionAdded
     * performs the add.
     */
    public void addProductToCollection(String title, Long productId) {
        this.favoriteRepository.createCollection(title, data -> onFavoriteCollectionAdded(productId, data));
    }

    /**
     * Same two-step flow as addProductToCollection, for several products at once.
     */
    public void addProductsToCollection(String title, List<Long> productIds) {
        this.favoriteRepository.createCollection(title, data -> onFavoritesListAdded(productIds, data));
    }

    protected void editCollection(String title, String collectionId) {
        // Edit results go on a stream separate from create results, so observers of
        // getFavoriteCollections do not see edits.
        this.favoriteRepository.editCollection(title, collectionId, favoriteCollectionResultLiveData::setValue);
    }

    public LiveData<AddFavoriteResponse> getAddFavoriteResponse() {
        return addFavoriteLiveData;
    }

    protected LiveData<CollectionsResponse> getCollections() {
        return collectionsLiveData;
    }

    public LiveData<FavoriteCollection> getFavoriteCollections() {
        return favoriteCollectionLiveData;
    }

    public LiveData<FavoriteCollection> getFavoriteCollectionResult() {
        return favoriteCollectionResultLiveData;
    }

    protected LiveData<String[]> getCollectionTitleSuggestions() {
        return collectionTitleSuggestions;
    }

    public LiveData<Cart> getCart() {
        return cartLiveData;
    }

    public LiveData<Product> getProduct() {
        return productLiveData;
    }

    public LiveData<SizeMap> getSizeMap() {
        return sizeMapLiveData;
    }

    public LiveData<Boolean> getCartAdded() {
        return cartAddedFlag;
    }

    public LiveData<Product> getUpdatedProduct() {
        return updatedProduct;
    }

    protected void loadEditableCollections() {
        // Fetches collections with the "editable" argument and publishes them for getCollections.
        // loadCollections below fetches names only and publishes them as title suggestions.
        this.favoriteRepository.getCollections("editable", collectionsLiveData::setValue);
    }

    public void loadCollections() {
        this.favoriteRepository.getCollectionNames(collectionTitleSuggestions::setValue);
    }

    /**
     * Calls loadProduct with true and publishes on updatedProduct through onProductLoaded.
     * loadProduct below uses getProduct instead and publishes on getProduct.
     */
    public void loadVariantPreview(Long productId) {
        this.productRepository.loadProduct(productId, true, this::onProductLoaded);
    }

    public void loadProduct(Long id) {
        this.productRepository.getProduct(id, this::onProductRefreshed);
    }

    public void loadSizeMap(Long id) {
        this.productRepository.getSizeMap(id, sizeMapLiveData::setValue);
    }

    /**
     * Adds through addProduct, and onCartUpdated reports the outcome as a Boolean on getCartAdded.
     * increaseCartCount, by contrast, publishes the cart itself.
     */
    public void addToCart(Long id) {
        this.cartRepository.addProduct(id, this::onCartUpdated);
    }

    /**
     * Wraps the single id in the array form that removeFavorites takes.
     */
    protected void removeFromFavorites(Long productId) {
        this.favoriteRepository.removeFavorites(new Long[]{productId}, ProductDetailsViewModel::onNoOp);
    }
}
