/*
 * Runs the favorites collections screen. It asks CollectionsListViewModel for data and redraws
 * from the LiveData streams it observes in onCreate. Loaded sections are flattened into header and
 * collection rows for a new CollectionsAdapter, whose row callbacks come back here as open,
 * rename, add and delete requests. Creating and renaming share one FavoriteCollectionFragment held
 * in collectionDialog: each request builds the fragment and then loads name suggestions, and the
 * dialog is shown only once those names arrive. Changes made here trigger a reload, as do changes
 * reported by FavoritesActivity, and create, rename and delete also set RESULT_OK for this
 * screen's caller.
 */
package kz.prividex.mobile.view.favorites.collectionsList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.CommonUtils;

import ui.binding.CollectionsListBinding;

import app.favorite.FavoriteCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CollectionsAdapterItem;
import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.favorites.favoritesList.FavoritesActivity;

public class CollectionsListActivity extends BaseMVVMActivity<CollectionsListViewModel>
        implements CollectionsAdapter.CollectionsAdapterListener, FavoriteCollectionFragment.FavoriteCallback {

    private CollectionsListBinding binding;

    private CollectionsListViewModel viewModel;
    private CollectionsAdapter adapter;
    /**
     * Stays null until a create or rename request builds it. It is built before the name request
     * and shown later by showNameDialog.
     */
    private FavoriteCollectionFragment collectionDialog;
    private ActivityResultLauncher<Intent> editLauncher;

    /**
     * Reloads instead of inserting the row locally, because the new collection has to appear
     * inside its server-provided section.
     */
    private void onCollectionCreated(FavoriteCollection collection) {
        if (collectionDialog != null) {
            collectionDialog.dismiss();
        }
        viewModel.loadCollections();
        setResult(RESULT_OK);
    }

    /**
     * Unlike creation, a rename only updates the visible row through updateCollection and does not
     * reload the list. The isAdded check avoids dismissing a dialog that is not attached.
     */
    private void applyRename(FavoriteCollection collection) {
        if (collectionDialog != null && collectionDialog.isAdded()) {
            collectionDialog.dismiss();
        }
        adapter.updateCollection(collection);
        setResult(RESULT_OK);
    }

    /**
     * A titled section adds a header followed by its collections. An untitled section adds only
     * its collections, and null sections are skipped. For the sections (title X, 2 collections)
     * and (no title, 1 collection), the list is [header X, c1, c2, c3]. Every load replaces the
     * old adapter with a new one.
     */
    private void showCollections(CollectionsResponse[] data) {
        hideLoading();
        // Stops the swipe spinner before either branch, so pull-to-refresh ends whether or not
        // data came back.
        binding.swipeContainer.setRefreshing(false);
        if (CommonUtils.isNotEmptyArray(data)) {
            List<CollectionsAdapterItem> list = new ArrayList<>();
            for (CollectionsResponse collectionsResponse : data) {
                if (collectionsResponse != null) {
                    if (collectionsResponse.getTitle() != null) {
                        list.add(new CollectionsAdapterItem(collectionsResponse.getTitle()));
                    }
                    for (final FavoriteCollection collection : collectionsResponse.getCollections()) {
                        list.add(new CollectionsAdapterItem(collection));
                    }
                }
            }
            adapter = new CollectionsAdapter(list, this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            binding.noResultsView.getRoot().setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }

    private void confirmDelete(String idCollection) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Удалить список?")
                .setPositiveButton("Да", (positiveDialog, which) -> onDeleteConfirmed(idCollection, positiveDialog, which))
                .setNegativeButton("Отменить", (negativeDialog, which) -> onDeleteCancelled(negativeDialog, which))
                .create();
        dialog.show();
    }

    /**
     * Runs when suggestions arrive, for either creation or rename. It shows the dialog only if one
     * was prepared and is not already attached, so delivering the same names again cannot show it
     * twice. After the activity is recreated, collectionDialog is null and nothing is shown.
     */
    private void showNameDialog(String[] names) {
        if (collectionDialog != null && !collectionDialog.isAdded()) {
            collectionDialog.setTitleSuggestions(names);
            collectionDialog.showNow(getSupportFragmentManager(),
                    "create_collection_dialog");
        }
    }

    private void showEmptyState() {
        // Removing the adapter clears old rows so they do not stay visible behind the hint.
        binding.recyclerView.setAdapter(null);
        binding.noResultsView.noResultsHint.setText("Вы пока не создали ни одного списка. \nСоздайте новый список с помощью ➕.");
        binding.noResultsView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Reloads only when FavoritesActivity returns RESULT_OK. Any other result leaves the list as
     * it is.
     */
    private void onEditorResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            viewModel.loadCollections();
        }
    }

    private void deleteCollection(String idCollection) {
        viewModel.deleteCollection(idCollection);
        // Tells this screen's caller that collections changed. This happens before the deletion
        // result arrives.
        setResult(RESULT_OK);
    }

    @Override
    public void onRenameRequested(FavoriteCollection collection) {
        // The fragment is given the collection being renamed, and its id goes to
        // loadCollectionsFor so the suggestions come from searchCollectionNames.
        if (collection != null) {
            collectionDialog = new FavoriteCollectionFragment(collection, this);
            viewModel.loadCollectionsFor(collection.getIdCollection());
        }
    }

    @Override
    public void onOpenCollection(FavoriteCollection collection) {
        // editLauncher is assigned only at the end of onCreate, so this method opens nothing until
        // then.
        if (editLauncher != null) {
            Intent intent = new Intent(this,
                    FavoritesActivity.class);
            intent.putExtra("key_collection", collection);
            editLauncher.launch(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CollectionsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        setTitle("Все списки");
        viewModel = new ViewModelProvider(this).get(CollectionsListViewModel.class);
        observeViewModel(viewModel);

        // Each stream uses this activity as its lifecycle owner. Callbacks stop when the activity
        // is destroyed and deliver the latest value again after it is recreated.
        viewModel.getCollections().observe(this, this::showCollections);
        viewModel.getRenamedCollection().observe(this, this::applyRename);
        viewModel.getCollectionNames().observe(this, this::showNameDialog);
        viewModel.getSelectedCollection().observe(this, this::onCollectionChanged);
        viewModel.getCreatedCollection().observe(this, this::onCollectionCreated);

        // This is the first load. Later loads come from refresh, editor results, and the create,
        // add and delete outcomes.
        viewModel.loadCollections();
        binding.swipeContainer.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditorResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_collections, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any attached dialog is dismissed and replaced by a new creation fragment. That fragment
        // is shown only after loadCollectionNames delivers names.
        if (item.getItemId() == R.id.action_create_collection) {
            if (collectionDialog != null && collectionDialog.isAdded()) {
                collectionDialog.dismiss();
            }
            collectionDialog = new FavoriteCollectionFragment(this);
            viewModel.loadCollectionNames();
        }
        // Passes the call on to the base class even after handling the create action.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The whole list is reloaded and the delivered value itself is not used.
     */
    private void onCollectionChanged(FavoriteCollection collection) {
        viewModel.loadCollections();
    }

    private void onRefresh() {
        viewModel.loadCollections();
    }

    private void onDeleteConfirmed(String idCollection, DialogInterface dialog, int which) {
        deleteCollection(idCollection);
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void saveWithIds(String name, List<Long> ids) {
    }

    @Override
    public void saveWithId(String name, Long id) {
    }

    /**
     * The name goes to createCollection. Its result reaches onCollectionCreated through
     * getCreatedCollection.
     */
    @Override
    public void saveWithoutId(String name) {
        viewModel.createCollection(name);
    }

    @Override
    public void saveToCollection(String name, String collectionId) {
        viewModel.renameCollection(collectionId, name);
    }

    @Override
    public void onDeleteRequested(String idCollection) {
        confirmDelete(idCollection);
    }

    @Override
    public void onAddToCollectionRequested(String idCollection) {
        // A null id is dropped instead of being passed to the view model.
        if (idCollection != null) {
            viewModel.addCollectionToList(idCollection);
        }
    }

}
