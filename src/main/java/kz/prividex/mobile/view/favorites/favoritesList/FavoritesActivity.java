/*
 * Shows a paged grid or list of favorite products, and lets the user sort them, switch the layout,
 * select products and act on the selection. The screen shows either the main favorites or one
 * collection passed in through the launching Intent. onCreate wires the buttons and every
 * view-model LiveData to handlers, and subscribes to a stream of PagingData that feeds
 * ProductSearchAdapter; the adapter's load states then decide which views are visible. The
 * collection field holds the collection being shown and is null on the main favorites, and the
 * options menu, empty-state text and collection picker all branch on it. Changes that a caller
 * should see are reported with setResult(RESULT_OK), which a launching instance of this screen
 * answers with a refresh in onLaunchResult.
 */
package kz.prividex.mobile.view.favorites.favoritesList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;

import androidx.paging.PagingData;
import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;

import util.CommonUtils;

import ui.binding.FavoritesBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.favorites.collectionsList.CollectionsListActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;
import kz.prividex.mobile.view.search.SearchActivity;

import kotlin.Unit;

import app.favorite.ProductSearchAdapter;
import app.favorite.FavoriteCollectionFragment;
import app.favorites.ui.FavoriteCollectionsSheet;
import io.reactivex.rxjava3.disposables.Disposable;
import util.ListState;
import loadstate.PagingLoadStateAdapter;

/**
 * The three selection-mode action buttons share the single onClick handler from
 * View.OnClickListener, while product taps arrive through the adapter's SearchItemListener
 * callbacks.
 */
public class FavoritesActivity extends ExtendedMVVMActivity<FavoritesListViewModel> implements ProductSearchAdapter.SearchItemListener, View.OnClickListener {
    private FavoritesListViewModel viewModel;
    private FavoritesBinding binding;

    private FavoriteCollectionFragment collectionDialog;
    private FavoriteCollectionsSheet collectionsSheet;
    private ActivityResultLauncher<Intent> collectionLauncher;
    private ArrayAdapter<SortOrder> sortAdapter;
    /**
     * Index of the sort entry last applied. It starts at 0 and lets the spinner listener skip a
     * reselection of the same entry.
     */
    private int selectedSortPosition = 0;
    private ConcatAdapter concatAdapter;
    /**
     * Sort field taken from the launching Intent, kept so that showSortOrders can preselect the
     * matching spinner entry once the sort orders arrive.
     */
    private String sortField;
    /**
     * The collection being shown, or null for the main favorites. onCollectionChanged and
     * onCollectionUpdated replace it with newer copies from the view model.
     */
    private FavoriteCollection collection;
    private ProductSearchAdapter productAdapter;
    /**
     * Subscription to the product page stream. It is made in onCreate and disposed in onDestroy.
     */
    private Disposable stateSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        setupActionBar();

        viewModel = new ViewModelProvider(this).get(FavoritesListViewModel.class);
        bindExtendedViewModel(viewModel);

        //Collection that we want to show, if none, we show main favorites
        FavoriteCollection collection = getIntent().getParcelableExtra("key_collection");
        // The same "key_collection" extra is read in two ways: first as a parcelable collection,
        // and if that is absent, as a plain id string. In the id case the title stays the default
        // and this.collection stays null until getCurrentCollection delivers one to
        // onCollectionChanged.
        if (collection != null) {
            this.collection = collection;
            String title = collection.getTitle() != null ? collection.getTitle() : "Избранное";
            setTitle(title);
            viewModel.setCollectionId(collection.getIdCollection());
        } else {
            setTitle("Избранное");
            String collectionId = getIntent().getStringExtra("key_collection");
            if (collectionId != null) {
                viewModel.setCollectionId(collectionId);
            }
        }

        // A passed sort field is both applied to the view model and remembered in sortField, so
        // the spinner built later can show it.
        String sortOrder = getIntent().getStringExtra("key_sort_order");
        if (sortOrder != null) {
            sortField = sortOrder;
            viewModel.setSortOrder(sortOrder);
        }

        //load sort orders
        viewModel.setupSearch();

        setupViewModeButton();

        // The adapter must exist before the observers and the page subscription below are
        // registered, because their handlers call productAdapter directly.
        setupProductAdapter();

        binding.addToCartButton.setOnClickListener(this);
        binding.addToListButton.setOnClickListener(this);
        binding.removeProductsButton.setOnClickListener(this);

        binding.swipeContainer.setOnRefreshListener(this::onSwipeRefresh);
        binding.selectButton.setOnClickListener(this::onSelectClick);
        // registerForActivityResult has to be called while the activity is being created, before
        // it is started. The launcher is therefore registered here, not at the moment of the
        // launch.
        collectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this::onLaunchResult);

        viewModel.getRefreshMenu().observe(this, this::onMenuRefresh);

        // getFavoriteCollections and getCollection both feed onCollectionSaved.
        viewModel
                .getFavoriteCollections()
                .observe(this, this::onCollectionSaved);
        viewModel
                .getFavoriteCollectionResult()
                .observe(this, this::onCollectionUpdated);
        viewModel
                .getSortOrders()
                .observe(this, this::showSortOrders);
        viewModel.
                getCurrentCollection()
                .observe(this, this::onCollectionChanged);
        viewModel
                .getRemoveResult()
                .observe(this, this::onFinishRequested);

        // The page stream is an Rx subscription, not a LiveData observer, so it is not bound to
        // the lifecycle and has to be disposed in onDestroy.
        stateSubscription = viewModel
                .getProductPages()
                .subscribe(this::onPagingDataChanged);

        // getEditableCollections answers loadCollectionsForSelection, which is called by the
        // add-to-list button and by onCollectionSaved, and opens the picker sheet.
        viewModel.getEditableCollections()
                .observe(this, this::showCollectionPicker);
        viewModel
                .getCollection()
                .observe(this, this::onCollectionSaved);
        viewModel
                .getAddFavoriteResult()
                .observe(this, this::onFavoriteAdded);

        viewModel
                .getUpdateResult()
                .observe(this, this::onProductsDeleted);
        // Names and tags both go to a dialog that onAddCollection, onCreateNewRequested or
        // onRenameRequested creates beforehand. If no dialog exists, these results are ignored.
        viewModel.getCollectionNames()
                .observe(this, this::showCreateCollectionDialog);
        viewModel.getCollectionTags()
                .observe(this, this::showCreateCollectionDialogFromLoad);
    }

    /**
     * The lifecycle overload of submitData lets Paging collect the pages while this activity's
     * lifecycle is active. The throws clause lets the method serve as an Rx consumer.
     */
    private void onPagingDataChanged(PagingData pagingData) throws Throwable {
        productAdapter.submitData(getLifecycle(), pagingData);
    }

    /**
     * Every add-favorite result reloads the list; the response content is not read.
     */
    private void onFavoriteAdded(AddFavoriteResponse addFavoriteResponse) {
        reloadFavorites();
    }

    private void onAddToCartCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The selected ids are read first, while selection mode is still on, and only then is the
     * action bar hidden.
     */
    private void onAddToCartConfirmed(DialogInterface dialogInterface, int i) {
        List<Long> selectedProducts = productAdapter.getSelectedProductIds();
        viewModel.addToCart(selectedProducts);
        setSelectionMode(false);
    }

    private void onDeleteProductsCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onDeleteProductsConfirmed(DialogInterface dialogInterface, int i) {
        List<Long> selectedProducts = productAdapter.getSelectedProductIds();
        viewModel.deleteFavorites(selectedProducts);
        setSelectionMode(false);
    }

    /**
     * The flag is not checked: every emission refreshes the list and shows the message.
     */
    private void onProductsDeleted(Boolean isDeleted) {
        productAdapter.refresh();
        showMessage("Товары удалены из списка");
    }

    /**
     * This is reachable only through the empty-state button, which showListState wires up only
     * when collection is non-null. getRemoveResult then finishes the screen through
     * onFinishRequested.
     */
    private void onEmptyStateButtonClick(View view) {
        viewModel.removeCollection(collection.getIdCollection());
    }

    /**
     * Null values are ignored, so the current collection is kept. invalidateOptionsMenu makes
     * onCreateOptionsMenu recompute the group visibility from the new collection's flags.
     */
    private void onCollectionChanged(FavoriteCollection favoriteCollection) {
        if (favoriteCollection != null) {
            this.collection = favoriteCollection;
            String title = collection.getTitle() != null
                    ? collection.getTitle() : "Избранное";
            setTitle(title);
            invalidateOptionsMenu();
        }

    }

    /**
     * The title and the field are updated only when a collection is already shown, so on the main
     * favorites only the result code changes.
     */
    private void onCollectionUpdated(FavoriteCollection collection) {
        if (this.collectionDialog != null) {
            this.collectionDialog.dismiss();
            hideKeyboard();
        }

        if (this.collection != null) {
            this.collection = collection;
            setTitle(collection.getTitle());
        }

        setResult(RESULT_OK);
    }

    /**
     * Two view-model sources are observed with this handler. While the sheet exists and
     * isAdded() holds, the collection list is reloaded instead of the products.
     */
    private void onCollectionSaved(FavoriteCollection collection) {
        if (this.collectionDialog != null) {
            collectionDialog.dismiss();
            hideKeyboard();
        }

        // Reloading for selection makes getEditableCollections emit again, and
        // showCollectionPicker then dismisses the open sheet and shows a fresh one that includes
        // the newly saved collection.
        if (this.collectionsSheet != null && this.collectionsSheet.isAdded()) {
            viewModel.loadCollectionsForSelection();
        } else {
            reloadFavorites();
        }
    }

    private void reloadFavorites() {
        // refresh restarts the Paging load from the beginning, and the resulting load states flow
        // into handleLoadState.
        productAdapter.refresh();
    }

    private void setupViewModeButton() {
        binding.viewTypeButton.setOnClickListener(this::onViewModeClick);
    }

    private void setupProductAdapter() {
        // The adapter is built with the current view mode before updateLayoutManager runs, because
        // that method calls productAdapter.setLayoutMode.
        productAdapter = new ProductSearchAdapter(this, getViewMode());
        productAdapter.addLoadStateListener(this::handleLoadState);
        // concatAdapter is still null at this point, so the adapter is attached again below once
        // the footer wrapper exists.
        updateLayoutManager();
        // withLoadStateFooter wraps the products in a ConcatAdapter whose footer shows the paging
        // load state. The RecyclerView always receives this wrapper, not productAdapter itself.
        concatAdapter = productAdapter.withLoadStateFooter(new PagingLoadStateAdapter());
        binding.recyclerView.setAdapter(concatAdapter);
    }

    private void onSwipeRefresh() {
        reloadFavorites();
    }

    /**
     * Makes the same adapter call as reloadFavorites, but only when result.getResultCode()
     * equals RESULT_OK.
     */
    private void onLaunchResult(ActivityResult result) {
        // Screens started through collectionLauncher report RESULT_OK after changes; any other
        // code, such as a plain back-out, leaves the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            productAdapter.refresh();
        }
    }

    /**
     * Values of ListState not handled by a case do nothing here. Only DONE_INITIAL shows the sort
     * bar and the view-mode button again, and both DONE_INITIAL and NO_ITEMS stop the swipe
     * refresh indicator.
     */
    private void showListState(ListState state) {
        switch (state) {
            case INITIAL:
                showLoading();
                binding.noResultsView.setVisibility(View.GONE);
                binding.selectButton.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                break;
            case DONE_INITIAL:
                hideLoading();
                binding.swipeContainer.setRefreshing(false);
                binding.sortFilterBar.setVisibility(View.VISIBLE);
                binding.viewTypeButton.setVisibility(View.VISIBLE);
                binding.selectButton.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                break;
            case NO_ITEMS:
                hideLoading();
                binding.swipeContainer.setRefreshing(false);
                binding.sortFilterBar.setVisibility(View.GONE);
                binding.viewTypeButton.setVisibility(View.GONE);
                binding.selectButton.setVisibility(View.GONE);
                // An empty collection offers to remove the collection itself. The main favorites
                // get a different hint, and the remove button is hidden there.
                if (collection != null) {
                    binding.noResultsHint.setText("В этом списке нет товаров.");
                    binding.removeCollectionButton.setVisibility(View.VISIBLE);
                    binding.removeCollectionButton.setOnClickListener(this::onEmptyStateButtonClick);
                } else {
                    binding.noResultsHint.setText("Вы пока ничего не добавили в избранное.\nДобавляйте товары в избранное с помощью ❤️");
                    binding.removeCollectionButton.setVisibility(View.GONE);
                }

                binding.noResultsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onViewModeClick(View view) {
        int newViewMode = toggleViewMode();
        if (productAdapter != null) {
            productAdapter.setLayoutMode(newViewMode);
        }
        // updateLayoutManager reads getViewMode again, so it sees the mode that toggleViewMode
        // just produced.
        updateLayoutManager();
    }

    private void updateLayoutManager() {
        // The first visible position is taken from the old manager before it is replaced, and
        // scrollToPosition restores it at the end, so a layout switch keeps about the same product
        // in view.
        int currentPosition = 0;
        if (binding.recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager lm = binding.recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                currentPosition = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (lm instanceof LinearLayoutManager) {
                currentPosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }

        int viewMode = getViewMode();
        // Mode 1 gives a single-column list, and the button then shows the block icon as the next
        // choice. Every other value gives the grid.
        if (viewMode == 1) {
            binding.viewTypeButton.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_view_as_blocks));

            binding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(this));
        } else {
            binding.viewTypeButton.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_view_as_list));

            GridLayoutManager layoutManager = new GridLayoutManager(this,
                    getResources().getInteger(R.integer.product_card_columns_big));
            // Adapter position 0 takes two spans and every other position takes one. For example,
            // with a two-column resource the first item fills a whole row and the following items
            // pair up.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) return 2;
                    return 1;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);
        }

        productAdapter.setLayoutMode(viewMode);
        // The adapter is set again after the layout manager changes, so the view holders are
        // created afresh for the new layout mode.
        binding.recyclerView.setAdapter(concatAdapter);
        binding.recyclerView.scrollToPosition(currentPosition);
    }

    private void onSelectClick(View view) {
        // The toggle is based on the adapter's own flag, so the adapter holds the selection state.
        setSelectionMode(!productAdapter.isSelectionMode());
    }

    /**
     * The three action buttons are visible exactly while selection mode is on, and the select
     * button's icon changes with the mode.
     */
    private void setSelectionMode(boolean selectionMode) {
        productAdapter.setSelectionMode(selectionMode);
        binding.addToCartButton.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        binding.addToListButton.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        binding.removeProductsButton.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

        binding.selectButton.setImageResource(selectionMode
                ? R.drawable.ic_favorites_select_off
                : R.drawable.ic_favorites_select_on);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorites, menu);

        setupBasketMenu(menu);

        // The profile group is only ever made visible here, never hidden. When the user is not
        // authorized, the group keeps the visibility set in the menu resource.
        if (isAuthorized()) {
            menu.setGroupVisible(R.id.profile_group, true);
        }
        // When a specific collection is shown, the all-collections group is hidden, and the add
        // and edit groups follow that collection's flags. On the main favorites all three groups
        // keep their menu-resource defaults.
        if (collection != null) {
            menu.setGroupVisible(R.id.show_collections_group, false);
            FavoriteCollection collection = this.collection;
            if (collection != null) {
                menu.setGroupVisible(R.id.add_to_collection_group, collection.isCanBeAddedToList());
                menu.setGroupVisible(R.id.edit_collection_group, collection.isEditable());
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is created in onCreate, so it is always set by the time the activity is
        // destroyed.
        stateSubscription.dispose();
    }

    private void onMenuRefresh(Boolean aBoolean) {
        invalidateOptionsMenu();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that end in break still fall through to super.onOptionsItemSelected. The main and
        // profile cases return true directly, and both start their screens with
        // FLAG_ACTIVITY_NEW_TASK.
        switch (item.getItemId()) {
            case R.id.action_rename:
                onRenameRequested();
                break;
            case R.id.home:
                onBackPressed();
                break;
            case R.id.action_basket:
                openCart();
                break;
            case R.id.action_delete:
                onDeleteCollectionRequested();
                break;
            case R.id.action_add_to_collection:
                onAddToCollectionRequested();
                break;
            case R.id.action_main:
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
                return true;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.action_profile:
                Intent intentProfile = new Intent(this, ProfileActivity.class);
                intentProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentProfile);
                return true;
            // The collections list is started through collectionLauncher, so a RESULT_OK from it
            // refreshes this list.
            case R.id.action_all_collections:
                if (collectionLauncher != null) {
                    Intent intent = new Intent(this, CollectionsListActivity.class);
                    collectionLauncher.launch(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onAddToCollectionRequested() {
        if (collection != null) {
            viewModel.addCollectionToList(collection.getIdCollection());
        }
    }

    /**
     * The rename dialog is created with the current collection, but it is shown only when
     * loadCollectionTags answers through showCreateCollectionDialogFromLoad.
     */
    private void onRenameRequested() {
        if (collection != null) {
            this.collectionDialog = new FavoriteCollectionFragment(this.collection, this);
            this.viewModel.loadCollectionTags(this.collection.getIdCollection());
        }
    }

    /**
     * Both show methods do the same work. They differ only in which view-model source calls them:
     * names for a new collection, tags for a rename.
     */
    protected void showCreateCollectionDialog(String[] categories) {
        if (collectionDialog != null) {
            collectionDialog.setTitleSuggestions(categories);
            collectionDialog.show(getSupportFragmentManager(), "create_collection_dialog");
        }
    }
    protected void showCreateCollectionDialogFromLoad(String[] tags){
        if (collectionDialog != null) {
            collectionDialog.setTitleSuggestions(tags);
            collectionDialog.show(getSupportFragmentManager(), "create_collection_dialog");
        }
    }

    private void onDeleteCollectionRequested() {
        if (collection != null) {
            new AlertDialog.Builder(this)
                    .setMessage("Удалить список?")
                    .setPositiveButton("Да", (d, w) -> onDeleteCollectionConfirmed(d, w))
                    .setNegativeButton("Отменить", (d,w)->onDeleteCollectionCancelled(d, w))
                    .create()
                    .show();
        }
    }

    /**
     * removeCurrentCollection sets RESULT_OK at once, and getRemoveResult later finishes the
     * screen.
     */
    private void onDeleteCollectionConfirmed(DialogInterface dialog, int which) {
        removeCurrentCollection(collection.getIdCollection());
    }

    private void onDeleteCollectionCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void removeCurrentCollection(String collectionId) {
        viewModel.removeCollection(collectionId);
        setResult(RESULT_OK);
    }

    /**
     * A null response is ignored, and any open sheet stays in place.
     */
    private void showCollectionPicker(CollectionsResponse collectionsResponse) {
        if (collectionsResponse != null) {
            // Any previous sheet gets dismiss() before the field is replaced by a new sheet.
            if (collectionsSheet != null){
                collectionsSheet.dismiss();
            }
            // Arrays.asList returns a fixed-size list, so the entries are copied into a LinkedList
            // that allows the current collection to be removed.
            List<kz.prividex.mobile.model.entities.FavoriteCollection> collections = new LinkedList<>(
                    Arrays.asList(collectionsResponse.getCollections()));

            // Exclude the collection that is currently shown
            if (this.collection != null) {
                // Collections are matched by their id string, and only the first match is removed.
                FavoriteCollection current = null;
                for(FavoriteCollection c: collections) {
                    if (c.getIdCollection().equals(this.collection.getIdCollection())) {
                        current = c;
                        break;
                    }
                }
                if (current != null) {
                    collections.remove(current);
                }
            }

            FavoriteCollectionsSheet.SheetListener listener = new FavoriteCollectionsSheet.SheetListener() {
                @Override
                public void onCollectionPicked(String idCollection) {
                    if (viewModel != null) {
                        // With a collection shown, the selected ids go to updateFavorites with
                        // both the shown collection's id and the picked id. On the main favorites
                        // they go to addFavorites with only the picked id. In both cases selection
                        // mode is then switched off.
                        if (FavoritesActivity.this.collection != null) {
                            viewModel.updateFavorites(productAdapter.getSelectedProductIds(), FavoritesActivity.this.collection.getIdCollection(), idCollection);
                        } else {
                            viewModel.addFavorites(productAdapter.getSelectedProductIds(), idCollection);
                        }
                        setSelectionMode(false);
                    }
                }

                @Override
                public void onCreateNewRequested() {
                    // The dialog is created now and shown when loadCollectionNames answers through
                    // showCreateCollectionDialog. Saving it leads to onCollectionSaved, which
                    // refreshes this open sheet.
                    collectionDialog = new FavoriteCollectionFragment(FavoritesActivity.this);
                    viewModel.loadCollectionNames();
                }
            };


            collectionsSheet = new FavoriteCollectionsSheet(collections, listener);
            collectionsSheet.show(getSupportFragmentManager(),
                    "collections_dialog");
        }
    }


    private void showSortOrders(SortOrder[] sortOrders){
        // sortAdapter is built only for the first array that passes the check. Later arrays only
        // keep the spinner visible and do not replace its entries, and an array that fails the
        // check hides the spinner.
        if (CommonUtils.isNotEmptyArray(sortOrders)) {
            if (this.sortAdapter == null) {
                //Setup spinner
                this.sortAdapter = new ArrayAdapter<>(this, R.layout.list_item_sort_spinner);
                this.sortAdapter.setDropDownViewResource(R.layout.list_item_sort_spinner_dropdown);
                // The background is copied through its constant state, so the color filter tints
                // this copy and not a drawable whose state may be shared with other views.
                Drawable spinnerDrawable = binding.spinner.getBackground().getConstantState().newDrawable();
                spinnerDrawable.setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText), PorterDuff.Mode.SRC_ATOP);
                binding
                        .spinner
                        .setBackground(
                                spinnerDrawable);
                // The names are rewritten in place on the SortOrder objects from the array: each
                // is lower-cased and prefixed with "По ". For example, a name "Name" becomes "По
                // name".
                List<SortOrder> items = new ArrayList<SortOrder>(Arrays.asList(sortOrders));
                for (SortOrder o : items) {
                    String name = o.getName();
                    o.setName("По " + name.toLowerCase());
                }
                this.sortAdapter.addAll(items);
                binding
                        .spinner
                        .setAdapter(
                                this.sortAdapter);
                //Set default sort order
                binding.spinner.setOnItemSelectedListener(null); // no listener while the initial selection is restored
                // With no sortField no selection is made here, so the spinner stays at its first
                // entry, which matches selectedSortPosition's starting value of 0.
                if (sortField != null) {
                    for (int i = 0; i < sortAdapter.getCount(); i++) {
                        SortOrder item = sortAdapter.getItem(i);
                        if (item != null && item.getField() != null) {
                            if (item.getField().equals(sortField)) {
                                binding.spinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        SortOrder item = sortAdapter.getItem(i);
                        if (item != null) {
                            // Selecting the stored position again does nothing. A new position
                            // changes the view model's sort field and reloads the pages.
                            if (selectedSortPosition != i) {
                                selectedSortPosition = i;
                                viewModel.setSortOrder(item.getField());
                                productAdapter.refresh();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            binding.spinner.setVisibility(View.VISIBLE);
        } else {
            binding.spinner.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(Long idProduct) {
        openProduct(idProduct);
    }

    @Override
    public void onDetailsClick(Long productId) {
        viewModel.loadProduct(productId);
    }

    /**
     * Both favorite callbacks set RESULT_OK right away, without waiting for the request to finish,
     * so a launching instance refreshes when this screen returns.
     */
    @Override
    public void onRemoveFromFavorites(Long productId) {
        removeProductFromFavorites(productId);
        setResult(RESULT_OK);
    }

    @Override
    public void onAddToFavorites(Long idProduct) {
        addProductToFavorites(idProduct);
        setResult(RESULT_OK);
    }

    /**
     * The passed layout is replaced with this screen's root. The list is refreshed only when the
     * response names a collection that is not the default one.
     */
    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout coordinatorLayout, AddFavoriteResponse response) {
        super.showFavoriteSnackbar(binding.getRoot(), response);
        if (response.getCollection() != null && !response.getCollection().isDefault()) {
            productAdapter.refresh();
        }
    }

    /**
     * A tapped collection opens another instance of this screen through collectionLauncher.
     * RESULT_OK set by that instance then refreshes this list through onLaunchResult.
     */
    @Override
    public void onCollectionClick(FavoriteCollection collection) {
        if (collection != null) {
            if (collectionLauncher != null) {
                Intent intent = new Intent(this, FavoritesActivity.class);
                intent.putExtra("key_title", collection.getTitle());
                intent.putExtra("key_collection", collection);
                collectionLauncher.launch(intent);
            }
        }
    }

    /**
     * This follows the same create-then-load order as onCreateNewRequested: the dialog is shown
     * only when the names arrive.
     */
    @Override
    public void onAddCollection() {
        this.collectionDialog = new FavoriteCollectionFragment(this);
        this.viewModel.loadCollectionNames();
    }

    /**
     * Add-to-list goes through loadCollectionsForSelection and the picker sheet, while the cart
     * and delete buttons ask for confirmation first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_to_list_btn:
                viewModel.loadCollectionsForSelection();
                break;
            case R.id.add_to_cart_btn:
                onAddToCartRequested();
                break;
            case R.id.remove_products_btn:
                onDeleteProductsRequested();
                break;
        }
    }

    protected void onAddToCartRequested() {
        new AlertDialog.Builder(this)
                .setMessage("Добавить выбранные товары в корзину?")
                .setPositiveButton("Да", (d, w) -> onAddToCartConfirmed(d, w))
                .setNegativeButton("Отменить", (d, w) -> onAddToCartCancelled(d, w))
                .create()
                .show();
    }

    protected void onDeleteProductsRequested() {
        new AlertDialog.Builder(this)
                .setMessage("Удалить выбранные товары?")
                .setPositiveButton("Да", (d, w) -> onDeleteProductsConfirmed(d, w))
                .setNegativeButton("Отменить", (d, w) -> onDeleteProductsCancelled(d, w))
                .create()
                .show();
    }

    /**
     * Only the checked state types change the screen; any other type leaves it as it is.
     */
    private Unit handleLoadState(CombinedLoadStates loadState) {
        if (loadState.getRefresh() instanceof LoadState.Loading) {
            // During a reload with items already present, the list stays as it is and only the
            // swipe indicator runs.
            if (productAdapter.getItemCount() == 0) {
                showListState(ListState.INITIAL);
            }
        } else if (loadState.getRefresh() instanceof LoadState.NotLoading) {
            // An item count of exactly one is taken as the empty list; any other count shows the
            // list.
            if (productAdapter.getItemCount() == 1) {
                // Empty list
                showListState(ListState.NO_ITEMS);
            } else {
                showListState(ListState.DONE_INITIAL);
            }
        } else if (loadState.getRefresh() instanceof LoadState.Error) {
            // On an error the list is shown again and the error is passed to the view model, while
            // the empty view and the buttons keep their previous state.
            hideLoading();
            binding.swipeContainer.setRefreshing(false);
            binding.recyclerView.setVisibility(View.VISIBLE);
            viewModel.handleError(((LoadState.Error) loadState.getRefresh()).getError());
        }
        // The load-state listener is a Kotlin function type, so Java code has to return
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * This is emitted from getRemoveResult after a collection is removed; the flag itself is not
     * read.
     */
    private void onFinishRequested(Boolean aBoolean) {
        setResult(RESULT_OK);
        finish();
    }

}
