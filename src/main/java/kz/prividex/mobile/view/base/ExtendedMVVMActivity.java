/*
 * Adds product actions to the MVVM base screen: quick add to cart, size tables, favorites and
 * favorite collections, all driven by a ProductDetailsViewModel. Dialog callbacks (QuickAddDialog,
 * SizeMapDialog, FavoriteCollectionFragment) become view-model requests, and the view model's
 * LiveData results come back to open, update or close those dialogs. The dialog fields and
 * productId tie one step to the next: a favorite result stores the product id that a later
 * collections sheet applies to. bindExtendedViewModel must run before any callback, because most
 * handlers use extendedViewModel without a null check.
 */
package kz.prividex.mobile.view.base;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.favorite.FavoriteCollectionFragment;
import app.favorites.ui.FavoriteCollectionsSheet;
import app.favorites.ui.FavoriteSnackbar;
import app.storage.AppPrefs;

import product.quickadd.QuickAddDialog;
import product.quickadd.SizeMapDialog;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.SizeMap;
import kz.prividex.mobile.view.product.ProductDetailsActivity;
import kz.prividex.mobile.view.reviews.list.ReviewsActivity;

public abstract class ExtendedMVVMActivity<V extends ProductDetailsViewModel> extends BaseMVVMActivity<V> implements QuickAddDialog.QuickAddListener, SizeMapDialog.SizeMapListener, FavoriteCollectionFragment.FavoriteCallback {
    /**
     * Product from the last favorite snackbar; onCollectionsLoaded passes it to the collections
     * sheet.
     */
    private Long productId;
    private V extendedViewModel;
    private FavoriteCollectionsSheet collectionsDialog;
    private QuickAddDialog quickAddDialog;
    /**
     * Created on request in the collections sheet and shown only once title suggestions arrive.
     */
    private FavoriteCollectionFragment createCollectionDialog;

    private void onCollectionsLoaded(CollectionsResponse response) {
        showCollectionsDialog(response, productId);
    }

    /**
     * Closes the create dialog, if any, and reloads the editable collections.
     */
    private void onCollectionSaved(FavoriteCollection collection) {
        if (createCollectionDialog != null) {
            createCollectionDialog.dismiss();
        }
        extendedViewModel.loadEditableCollections();
    }

    private void onFavoriteAdded(AddFavoriteResponse response) {
        showFavoriteSnackbar(null, response);
    }

    /**
     * On success only the menu is refreshed, so the basket badge updates. On failure a toast is
     * shown and the quick-add dialog is closed.
     */
    private void onCartAdded(boolean added) {
        if (added) {
            invalidateOptionsMenu();
        } else {
            showMessage(getString(R.string.cart_item_not_added));
            if (quickAddDialog != null) {
                quickAddDialog.dismiss();
            }
        }
    }

    /**
     * Wires the base streams first through observeViewModel, then the product streams. Each stream
     * is observed with this activity as lifecycle owner.
     */
    protected void bindExtendedViewModel(V viewModel) {
        super.observeViewModel(viewModel);
        this.extendedViewModel = viewModel;
        if (viewModel != null) {
            viewModel.getProduct().observe(this, this::showQuickAddDialog);
            extendedViewModel.getCart().observe(this, this::updateQuickAddCart);
            extendedViewModel.getCartAdded().observe(this, this::onCartAdded);
            extendedViewModel.getUpdatedProduct().observe(this, this::updateQuickAddProduct);
            extendedViewModel.getSizeMap().observe(this, this::showSizeMapDialog);
            extendedViewModel.getCollections().observe(this, this::onCollectionsLoaded);
            extendedViewModel.getCollectionTitleSuggestions().observe(this, this::showCreateCollectionDialog);
            extendedViewModel.getFavoriteCollections().observe(this, this::onCollectionSaved);
            extendedViewModel.getAddFavoriteResponse().observe(this, this::onFavoriteAdded);
        }
    }

    /**
     * Action behind the snackbar's change-collection button; the loaded collections come back
     * through onCollectionsLoaded.
     */
    private void onSaveClicked(View v) {
        extendedViewModel.loadEditableCollections();
    }

    protected int getViewMode() {
        return AppPrefs.getInstance(this).getDisplayMode();
    }

    // switches the stored display mode between 0 and 1 and returns the new value
    protected int toggleViewMode() {
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (prefs.getDisplayMode() == 0) {
            prefs.setDisplayMode(1);
        } else {
            prefs.setDisplayMode(0);
        }
        return prefs.getDisplayMode();
    }

    /**
     * Any sheet already showing is closed, so at most one is referenced. The listener captures the
     * productId passed in, not the field. The response's collections array is wrapped with
     * Arrays.asList, so it must not be null.
     */
    protected void showCollectionsDialog(CollectionsResponse response, Long productId) {
        if (this.collectionsDialog != null) {
            this.collectionsDialog.dismiss();
        }
        FavoriteCollectionsSheet.SheetListener listener = new FavoriteCollectionsSheet.SheetListener() {
            @Override
            public void onCollectionPicked(String name) {
                if (extendedViewModel != null) {
                    extendedViewModel.addToCollection(productId, name);
                }
            }

            @Override
            public void onCreateNewRequested() {
                if (createCollectionDialog != null) {
                    createCollectionDialog.dismiss();
                }
                createCollectionDialog = new FavoriteCollectionFragment(ExtendedMVVMActivity.this);
                createCollectionDialog.setSelectedId(productId);
                extendedViewModel.loadCollections();
            }
        };
        collectionsDialog = new FavoriteCollectionsSheet(Arrays.asList(response.getCollections()), listener);
        collectionsDialog.show(getSupportFragmentManager(), "collections_dialog");
    }

    /**
     * Both collection dialogs are always closed. The snackbar appears only when the layout and
     * every response part are non-null, so onFavoriteAdded, which passes a null layout, only
     * closes the dialogs.
     */
    protected void showFavoriteSnackbar(CoordinatorLayout layout, AddFavoriteResponse response) {
        if (collectionsDialog != null) {
            collectionsDialog.dismiss();
        }
        if (createCollectionDialog != null) {
            createCollectionDialog.dismiss();
        }
        if (layout != null && response != null && response.getProduce() != null && response.getCollection() != null) {
            productId = response.getProduce().getIdProduce();
            FavoriteSnackbar snackbar = FavoriteSnackbar.make(layout, FavoriteSnackbar.LENGTH_LONG);
            // Adding to the default collection offers a change-collection action; adding to any
            // other collection names that collection instead.
            if (response.getCollection().isDefault()) {
                snackbar.setChangeCollectionAction(this::onSaveClicked);
                snackbar.showAddedToFavorites(response.getProduce().getName());
            } else {
                snackbar.showAddedToCollection(response.getProduce().getName(), response.getCollection().getTitle());
            }
            snackbar.show();
        }
    }

    /**
     * Each non-null product opens a new dialog and replaces the stored reference; cart and product
     * updates go only to that latest dialog.
     */
    protected void showQuickAddDialog(Product product) {
        if (product != null) {
            quickAddDialog = new QuickAddDialog(product);
            quickAddDialog.show(getSupportFragmentManager(), "quick_add_dialog");
        }
    }

    /**
     * A null id is ignored.
     */
    protected void removeProductFromFavorites(Long productId) {
        if (productId != null) {
            extendedViewModel.removeFromFavorites(productId);
        }
    }

    protected void addProductToFavorites(Long productId) {
        if (productId != null) {
            extendedViewModel.addToFavorites(productId);
        }
    }

    /**
     * Suggestions are dropped when no create dialog has been prepared.
     */
    private void showCreateCollectionDialog(String[] categories) {
        if (createCollectionDialog != null) {
            createCollectionDialog.setTitleSuggestions(categories);
            createCollectionDialog.show(getSupportFragmentManager(), "create_collection_dialog");
        }
    }

    /**
     * Forwarded only while a quick-add dialog exists and it is visible; otherwise the
     * update is dropped.
     */
    private void updateQuickAddCart(Cart cart) {
        if (quickAddDialog != null && quickAddDialog.isVisible()) {
            quickAddDialog.onCartUpdated(cart);
        }
    }

    /**
     * Like updateQuickAddCart, this only forwards while the dialog is visible.
     */
    private void updateQuickAddProduct(Product product) {
        if (quickAddDialog != null && quickAddDialog.isVisible()) {
            quickAddDialog.updateProduct(product);
        }
    }

    /**
     * Vibrates before sending the request, so feedback comes at once.
     */
    @Override
    public void addOneMore(Long productId) {
        vibrateDevice();
        extendedViewModel.increaseCartCount(productId);
    }

    @Override
    public void addToCart(Long attributeValueId) {
        vibrateDevice();
        extendedViewModel.addToCart(attributeValueId);
    }

    @Override
    public void saveWithId(String name, Long productId) {
        extendedViewModel.addProductToCollection(name, productId);
    }

    @Override
    public void openProductPage(Long productId) {
        openProduct(productId);
    }

    @Override
    public void onSizeMapDismissed() {
        if (quickAddDialog != null && quickAddDialog.isVisible()) {
            quickAddDialog.refreshFeatureAdapters();
        }
    }

    /**
     * startActivities builds a back stack: the reviews screen opens on top of the product details
     * for the same id, so going back lands on the product.
     */
    @Override
    public void openReviews(Long productId) {
        Intent productIntent = new Intent(this, ProductDetailsActivity.class);
        productIntent.putExtra("key_product_id", productId);

        Intent reviewsIntent = new Intent(this, ReviewsActivity.class);
        reviewsIntent.putExtra("key_product_id", productId);

        startActivities(new Intent[]{productIntent, reviewsIntent});
    }

    @Override
    public void removeFromFavorites(Long productId) {
        removeProductFromFavorites(productId);
    }

    @Override
    public void onSizeChosen(Long attributeProductId) {
        if (quickAddDialog != null && quickAddDialog.isVisible()) {
            quickAddDialog.selectVariant(attributeProductId);
        }
    }

    @Override
    public void saveWithoutId(String name) {
        extendedViewModel.createCollectionWithTitle(name);
    }

    @Override
    public void onAttributeChosen(Long productId) {
        extendedViewModel.loadVariantPreview(productId);
    }

    @Override
    public void saveToCollection(String name, String category) {
        extendedViewModel.editCollection(name, category);
    }

    @Override
    public void openSizeMap(Long sizeTableId) {
        extendedViewModel.loadSizeMap(sizeTableId);
    }

    /**
     * Only an authorized user sends the subscribe request; otherwise the login screen opens.
     */
    @Override
    public void subscribe(Long productId) {
        if (isAuthorized()) {
            extendedViewModel.subscribeToProduct();
        } else {
            openLogin();
        }
    }

    @Override
    public void addToFavorites(Long productId) {
        addProductToFavorites(productId);
    }

    /**
     * Each size map delivered opens a new dialog; its dismissal and size choice come back through
     * onSizeMapDismissed and onSizeChosen.
     */
    private void showSizeMapDialog(SizeMap map) {
        SizeMapDialog sizeMapDialog = new SizeMapDialog(map);
        sizeMapDialog.show(getSupportFragmentManager(), "quick_size_map_dialog");
    }

    @Override
    public void saveWithIds(String name, List<Long> productIds) {
        extendedViewModel.addProductsToCollection(name, productIds);
    }
}
