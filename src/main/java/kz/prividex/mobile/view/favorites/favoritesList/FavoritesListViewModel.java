/*
 * Backs a screen that lists favourite products, either all of them or those of one collection,
 * along with the collection actions around that list. setupSearch wires a Pager whose factory,
 * createSearchRequest, builds each new FavoriteProductsDataSource and publishes it through
 * dataSource; sortOrders and currentCollection then follow the newest source via switchMap. The
 * other methods forward to FavoriteService or CartService and put each callback result into a
 * MutableLiveData that the screen reads through the getters. updateFavorites and addFavorites both
 * report into addFavoriteResult.
 */
package kz.prividex.mobile.view.favorites.favoritesList;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import api.CartService;
import api.FavoriteService;

import io.reactivex.rxjava3.core.Flowable;

import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.favorites.data.FavoriteProductsDataSource;

import java.util.List;

import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.ProductSearchItem;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

import androidx.paging.rxjava3.PagingRx;
import kotlinx.coroutines.CoroutineScope;

import app.storage.BadgeCounter;

public class FavoritesListViewModel extends ProductDetailsViewModel {

    /**
     * Holds the latest paging source. Each replacement here is what re-points sortOrders and
     * currentCollection at the new source's data.
     */
    private final MutableLiveData<FavoriteProductsDataSource> dataSource = new MutableLiveData<>();
    private final MutableLiveData<CollectionsResponse> editableCollections = new MutableLiveData<>();
    private final MutableLiveData<AddFavoriteResponse> addFavoriteResult = new MutableLiveData<>();
    private final MutableLiveData<FavoriteCollection> collection = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> removeResult = new MutableLiveData<>();
    private final MutableLiveData<String[]> collectionNames = new MutableLiveData<>();
    private final MutableLiveData<String[]> collectionTags = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshMenu = new MutableLiveData<>();
    private final FavoriteService favoriteService;
    private final CartService cartService;
    private Flowable<PagingData<ProductSearchItem>> productPages;
    /**
     * Both start as empty placeholders and are replaced in setupSearch. Read them through the
     * getters only after setupSearch has run, because observers attached to a placeholder receive
     * nothing.
     */
    private LiveData<SortOrder[]> sortOrders = new MutableLiveData<>();
    private LiveData<FavoriteCollection> currentCollection = new MutableLiveData<>();
    private String sortOrder;
    /**
     * collectionId is also read at call time by deleteFavorites, where null means the ids are
     * removed from favourites as a whole.
     */
    private String collectionId;

    public FavoritesListViewModel(Application application) {
        super(application);
        this.favoriteService = FavoriteService.getInstance(this.errorHandler);
        this.cartService = CartService.getInstance(this.errorHandler);
    }

    /**
     * Updates the cart badge and shows the success message only when the response carries the full
     * total, inCart and totalCount chain. If any link is missing, the badge stays unchanged and
     * nothing is shown.
     */
    private void handleCartUpdate(Cart cart) throws Throwable {
        if (cart != null && cart.getTotal() != null && cart.getTotal().getInCart() != null && cart.getTotal().getInCart().getTotalCount() != null) {
            BadgeCounter.getInstance().setCount(cart.getTotal().getInCart().getTotalCount());
            showSuccess();
            showMessage("Товары добавлены в корзину");
        }
    }

    /**
     * Each call builds a new source from the current sortOrder and collectionId and hands it to
     * dataSource, which sortOrders and currentCollection are built from. Set sortOrder and
     * collectionId before a load starts.
     */
    private PagingSource createSearchRequest() {
        FavoriteProductsDataSource source = new FavoriteProductsDataSource(this.favoriteService, this.sortOrder, this.collectionId);
        this.dataSource.setValue(source);
        return source;
    }

    public void setupSearch() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Pages hold 20 items, and the first load is also 20, with no placeholders. The next page
        // is requested once the list is scrolled to within 3 items of the end of the loaded items.
        PagingConfig config = new PagingConfig(20, 3, false, 20);
        this.sortOrders = Transformations.switchMap(this.dataSource, FavoriteProductsDataSource::getSortOrdersLiveData);
        this.currentCollection = Transformations.switchMap(this.dataSource, FavoriteProductsDataSource::getCollectionLiveData);
        // cachedIn ties the loaded pages to the ViewModel scope, so a screen that subscribes
        // again, for example after rotation, gets the pages already loaded. Each invalidation
        // makes the Pager call createSearchRequest again, which picks up the current sortOrder and
        // collectionId.
        this.productPages = PagingRx.cachedIn(PagingRx.getFlowable(new Pager<>(config, this::createSearchRequest)), scope);
    }

    public void deleteFavorites(List<Long> list) {
        // With a collection open, the ids are removed only from that collection; otherwise they go
        // through removeFavorites. Both calls report success into updateResult.
        if (this.collectionId != null) {
            this.favoriteService.deleteFromCollection(list.toArray(new Long[0]), this.collectionId, this.updateResult::setValue);
        } else {
            this.favoriteService.removeFavorites(list.toArray(new Long[0]), this.updateResult::setValue);
        }
    }

    /**
     * The returned collection is not used; setting refreshMenu only tells the screen to rebuild
     * its menu.
     */
    private void onCollectionAddedToList(FavoriteCollection favoriteCollection) throws Throwable {
        this.refreshMenu.setValue(true);
    }

    /**
     * A null collection from the creation callback adds nothing. Otherwise the products go into
     * the new collection under its id, and the result arrives in addFavoriteResult.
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
     * Creates a collection called name and reports it through collection.
     */
    @Override
    protected void createCollectionWithTitle(String name) {
        this.favoriteService.createCollection(name, this.collection::setValue);
    }

    @Override
    public void addProductsToCollection(String str, List<Long> list) {
        // The steps must run in this order: the collection is created first, and only its callback
        // adds the products, because the collection id exists only after creation.
        this.favoriteService.createCollection(str, favoriteCollection -> addToCollection(list, favoriteCollection));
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
        this.favoriteService.getCollectionNames(this.collectionNames::setValue);
    }

    protected LiveData<String[]> getCollectionTags() {
        return this.collectionTags;
    }

    protected void loadCollectionsForSelection() {
        this.favoriteService.getCollections("editable", this.editableCollections::setValue);
    }

    protected void loadCollectionTags(String name) {
        this.favoriteService.searchCollectionNames(name, this.collectionTags::setValue);
    }

    public void updateFavorites(List<Long> productIds, String fromCollectionId, String toCollectionId) {
        // Reports into addFavoriteResult, the same LiveData that addFavorites uses, so an observer
        // handles both kinds of result alike.
        this.favoriteService.updateFavorites(productIds, fromCollectionId, toCollectionId, this.addFavoriteResult::setValue);
    }

    protected void removeCollection(String collectionName) {
        this.favoriteService.removeCollection(collectionName, this.removeResult::setValue);
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    protected void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    protected void addCollectionToList(String collectionId) {
        this.favoriteService.addCollectionToList(collectionId, favoriteCollection -> onCollectionAddedToList(favoriteCollection));
    }

    LiveData<Boolean> getRefreshMenu() {
        return this.refreshMenu;
    }

    LiveData<FavoriteCollection> getCurrentCollection() {
        return this.currentCollection;
    }

    protected void addToCart(List<Long> list) {
        // handleCartUpdate runs on the cart the service returns. A response without a total count
        // changes nothing on screen.
        this.cartService.addToCart(list, this::handleCartUpdate);
    }

    public void addFavorites(List<Long> productIds, String collectionName) {
        this.favoriteService.addFavorites(productIds, collectionName, this.addFavoriteResult::setValue);
    }

    protected LiveData<CollectionsResponse> getEditableCollections() {
        return this.editableCollections;
    }

    Flowable<PagingData<ProductSearchItem>> getProductPages() {
        return this.productPages;
    }

    protected LiveData<AddFavoriteResponse> getAddFavoriteResult() {
        return this.addFavoriteResult;
    }

    protected LiveData<Boolean> getUpdateResult() {
        return this.updateResult;
    }
}
