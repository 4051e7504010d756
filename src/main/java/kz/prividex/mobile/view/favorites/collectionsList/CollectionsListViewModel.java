/*
 * Backs the collections screen. It forwards each user action to FavoriteService and publishes the
 * result to a holder the activity observes. Name suggestions for both creation and renaming go to
 * the same collectionNames holder. Deletion publishes no value of its own and instead refills the
 * collections holder by calling loadCollections from its callback.
 */
package kz.prividex.mobile.view.favorites.collectionsList;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.CartService;
import api.FavoriteService;

import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.view.base.BaseViewModel;

/**
 * Each load hands its result to one MutableLiveData holder through setValue. The activity
 * observes the holders only as LiveData.
 */
public class CollectionsListViewModel extends BaseViewModel {
    private final MutableLiveData<CollectionsResponse[]> collections;
    private final MutableLiveData<FavoriteCollection> createdCollection;
    private final MutableLiveData<FavoriteCollection> renamedCollection;
    private final MutableLiveData<FavoriteCollection> selectedCollection;
    private final MutableLiveData<String[]> collectionNames;
    private final FavoriteService collectionsRepository;
    private final CartService cartRepository;

    public CollectionsListViewModel(Application application) {
        super(application);
        this.collections = new MutableLiveData<>();
        this.createdCollection = new MutableLiveData<>();
        this.selectedCollection = new MutableLiveData<>();
        this.renamedCollection = new MutableLiveData<>();
        this.collectionNames = new MutableLiveData<>();
        this.collectionsRepository = FavoriteService.getInstance(errorHandler);
        this.cartRepository = CartService.getInstance(errorHandler);
    }

    /**
     * The Boolean from the deletion is ignored. Any completed deletion triggers a full reload, so
     * the removed row disappears.
     */
    private void reloadAfterDelete(Boolean isFavorite) throws Throwable {
        loadCollections();
    }

    protected LiveData<CollectionsResponse[]> getCollections() {
        return collections;
    }

    /**
     * Suggestions for a new collection. loadCollectionsFor writes to the same holder, so the
     * activity's single observer handles both cases and relies on collectionDialog to know which
     * dialog it is showing.
     */
    protected void loadCollectionNames() {
        collectionsRepository.getCollectionNames(collectionNames::setValue);
    }

    protected void loadCollections() {
        collectionsRepository.getAllCollections(collections::setValue);
    }

    /**
     * The collection id is passed to searchCollectionNames, so the suggestions returned are tied
     * to that collection for the rename dialog.
     */
    protected void loadCollectionsFor(String excludeCollection) {
        collectionsRepository.searchCollectionNames(excludeCollection, collectionNames::setValue);
    }

    /**
     * Deletion is requested through removeCollection, whose callback reloads the list.
     */
    protected void deleteCollection(String idCollection) {
        collectionsRepository.removeCollection(idCollection, this::reloadAfterDelete);
    }

    protected void addCollectionToList(String idCollection) {
        // The returned collection is published to selectedCollection, and the activity answers
        // that by reloading the whole list.
        collectionsRepository.addCollectionToList(idCollection, selectedCollection::setValue);
    }

    protected void createCollection(String title) {
        collectionsRepository.createCollection(title, createdCollection::setValue);
    }

    /**
     * Goes through editCollection with the existing id. The result is delivered to
     * renamedCollection.
     */
    protected void renameCollection(String id, String newTitle) {
        // editCollection takes the title before the id, the reverse of this method's parameter
        // order.
        collectionsRepository.editCollection(newTitle, id, renamedCollection::setValue);
    }

    protected LiveData<FavoriteCollection> getSelectedCollection() {
        return selectedCollection;
    }

    public LiveData<FavoriteCollection> getCreatedCollection() {
        return createdCollection;
    }

    protected LiveData<FavoriteCollection> getRenamedCollection() {
        return renamedCollection;
    }

    protected LiveData<String[]> getCollectionNames() {
        return collectionNames;
    }
}
