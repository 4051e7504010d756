/*
 * Holds the state of a product screen and turns repository callbacks into LiveData that the screen
 * observes. The caller sets the produce id, color and size, then loadProductVariant fetches the
 * matching variant. That variant becomes both the current product and the saved loadedProduct, is
 * posted to productResult and starts the related-products request. Cart and subscription actions
 * read the id from the current product, and count changes are pushed through productUpdates.
 * resetProduct reposts the saved variant without touching the current product field.
 */
package kz.prividex.mobile.view.product;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import api.CartService;
import api.SearchApi;
import api.SubscribeApi;

import app.storage.BadgeCounter;

import util.AnalyticsTracker;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CartTotal;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.RelatedProductsResponse;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

public class ProductViewModel extends ProductDetailsViewModel {

    private final SubscribeApi reviewRepository;
    private final SearchApi productRepository;
    private final CartService cartRepository;
    /**
     * Set to true after a successful add and to false when the add callback receives no cart.
     */
    private final MutableLiveData<Boolean> cartAddedResult = new MutableLiveData<>();
    private final MutableLiveData<Cart> cartResult = new MutableLiveData<>();

    private String color;
    private String size;
    private Long sizeMapId;
    private Long produceId;
    /**
     * The current product, from which cart ids and counts are read. loadMatchedProduct,
     * loadProductVariant and a refresh with a different hash state replace it, while loadedProduct
     * changes only on variant loads.
     */
    private Product product;
    private Product loadedProduct;
    private final MutableLiveData<Product> productResult = new MutableLiveData<>();
    private final MutableLiveData<Product> productUpdates = new MutableLiveData<>();
    private final MutableLiveData<RelatedProductsResponse> relatedProductsResult = new MutableLiveData<>();

    public ProductViewModel(Application application) {
        super(application);
        reviewRepository = SubscribeApi.getInstance(errorHandler);
        productRepository = SearchApi.getInstance(errorHandler);
        cartRepository = CartService.getInstance(errorHandler);
    }

    /**
     * Uses the current product's id, which is null until a product or variant has been loaded.
     */
    void subscribeReview() {
        reviewRepository.subscribeProduce(
                getProductId(),
                this::onReviewSubscribed
        );
    }

    void subscribeToArrival(Long productId) {
        productRepository.subscribeOnArrival(
                productId,
                this::onSubscribeAdded
        );
    }

    void addProductToCart() {
        cartRepository.addProduct(
                getProductId(),
                this::onAddToCartFinished
        );
    }

    private void onReviewSubscribed(Boolean result) throws Throwable {
        if (result) {
            showMessage(getApplication().getString(R.string.product_review_subscribe_added));
        }
    }

    /**
     * Reloads the cart total whether or not the subscription succeeded; the message appears only
     * when the result is true.
     */
    private void onSubscribeAdded(Boolean result) throws Throwable {
        loadCartTotal();
        if (result) {
            showMessage(getApplication().getString(R.string.product_subscribe_added));
        }
    }

    /**
     * The in-cart count is taken from the first cart item only, and updateInCartCount also marks
     * the product as in cart. The cart total is reloaded before the result is checked, so the
     * badge refreshes even after a failed add.
     */
    private void onAddToCartFinished(Cart cart) throws Throwable {
        loadCartTotal();
        if (cart != null) {
            if (cart.getCartItems() != null &&
                    cart.getCartItems().length > 0) {
                updateInCartCount(cart.getCartItems()[0].getCount());
            }
            cartAddedResult.postValue(true);

            AnalyticsTracker.getInstance().logAddToCart(product);

        } else {
            cartAddedResult.postValue(false);
            FirebaseCrashlytics.getInstance().log("failed to add product to cart " + getProductId());
        }
    }

    /**
     * Loading is cleared even when the total is null, but the badge count and success state are
     * set only for a non-null total.
     */
    private void onCartTotalLoaded(CartTotal cartTotal) throws Throwable {
        setLoading(false);
        if (cartTotal != null) {
            BadgeCounter.getInstance().setCount(cartTotal.getInCart().getTotalCount());
            ProductViewModel.super.showSuccess();
        }
    }

    private void onCartIncremented(Cart cart) throws Throwable {
        if (cart != null) {
            if (cart.getCartItems() != null &&
                    cart.getCartItems().length > 0) {
                updateInCartCount(cart.getCartItems()[0].getCount());
            }
            cartResult.postValue(cart);

            AnalyticsTracker.getInstance().logAddToCart(product);

        } else {
            FirebaseCrashlytics.getInstance().log("failed to add product to cart " + getProductId());
        }
    }

    private void onProductLoaded(Product product) throws Throwable {
        produceId = product.getIdProduce();
        this.product = product;
        productUpdates.postValue(product);
        setLoading(false);
    }

    /**
     * The analytics view event uses the stored produceId, which this callback does not change,
     * together with the variant's name.
     */
    private void onProductVariantLoaded(Product product) throws Throwable {
        AnalyticsTracker.getInstance().logViewItem(String.valueOf(this.produceId), product.getName());

        sizeMapId = product.getIdSizemap();
        setLoading(false);
        loadRelatedProducts(product.getIdProduce(), product.getIdParent());
        this.product = product;
        this.loadedProduct = product;
        productResult.postValue(product);
    }

    void refreshProduct() {
        setLoading(true);
        productRepository.loadProduct(
                produceId,
                false,
                this::onProductRefreshed
        );
    }

    /**
     * The refreshed product replaces the current one only when its hash state string differs.
     * Either way the current product is reposted, so observers redraw after every refresh.
     */
    private void onProductRefreshed(Product product) throws Throwable {
        if (!product.getHashState().equals(this.product.getHashState())) {
            this.product = product;
        }
        productUpdates.postValue(this.product);
        setLoading(false);
    }

    /**
     * Unlike the other loads this does not raise the loading flag, although onProductLoaded clears
     * it.
     */
    void loadMatchedProduct(Long productId) {
        productRepository.loadProduct(
                productId,
                true,
                this::onProductLoaded
        );
    }

    void loadProductVariant() {
        setLoading(true);
        productRepository.getProductVariant(
                this.produceId,
                color,
                size,
                this::onProductVariantLoaded
        );
    }

    /**
     * Requests one more unit only while the current count is below the maximum order. For example,
     * a count of 2 with a maximum of 3 sends 3, while a count of 3 sends nothing. Either value
     * being null, including before any product loads, skips the request.
     */
    void incrementCartCount() {
        Integer count = getInCartCount();
        Integer maxCount = getMaximumOrder();
        if (count != null && maxCount != null) {
            if (count < getMaximumOrder()) {
                cartRepository.addToCart(
                        getProductId(),
                        count + 1,
                        this::onCartIncremented
                );
            }
        }
    }

    Long getProductId() {
        return product != null ? product.getIdProduce() : null;
    }

    Boolean isInCart() {
        return product != null ? product.getInCart() : null;
    }

    public Integer getInCartCount() {
        return product != null ? product.getInCartCount() : null;
    }

    public Integer getMaximumOrder() {
        return product != null ? product.getMaximumOrder() : null;
    }

    /**
     * Mutates the current product in place and reposts it, so productUpdates observers see both
     * the new count and the in-cart flag.
     */
    void updateInCartCount(int count) {
        if (product != null) {
            product.setInCartCount(count);
            product.setInCart(true);

            productUpdates.postValue(product);
        }
    }

    private void loadRelatedProducts(Long productId, Long parentId) {
        // The callback is the LiveData's postValue, so each response reaches observers as the
        // repository delivers it.
        productRepository.getSimilarProducts(productId, parentId, relatedProductsResult::postValue);
    }

    private void loadCartTotal() {
        cartRepository.getCartTotal(
                false,
                this::onCartTotalLoaded
        );
    }

    LiveData<RelatedProductsResponse> getRelatedProductsResult() {
        return relatedProductsResult;
    }

    LiveData<Product> getProductResult() {
        return productResult;
    }

    Long getSizeMapId() {
        return sizeMapId;
    }

    LiveData<Product> getProductUpdates() {
        return productUpdates;
    }

    void setColor(String color) {
        this.color = color;
    }

    void setSize(String size) {
        this.size = size;
    }

    public void setProduceId(Long id) {
        this.produceId = id;
    }

    /**
     * Reposts the product saved by the last variant load; the product field itself keeps whatever
     * it last held.
     */
    void resetProduct() {
        productUpdates.postValue(this.loadedProduct);
    }

    LiveData<Cart> getCartResult() {
        return cartResult;
    }

    LiveData<Boolean> getCartAddedResult() {
        return cartAddedResult;
    }

    Product getCurrentProduct() {
        return product;
    }
}
