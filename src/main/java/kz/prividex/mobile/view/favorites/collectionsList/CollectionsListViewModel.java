package kz.prividex.mobile.view.favorites.collectionsList;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;

import api.CartService;
import api.FavoriteService;

import kz.prividex.mobile.model.entities.CollectionsResponse;
import kz.prividex.mobile.model.entities.FavoriteCollection;
import kz.prividex.mobile.view.base.BaseViewModel;

/**
 * Each load hands its result to one x_2 holder through m. The activity observes the holders only
 * as LiveData.
 */
public class CollectionsListViewModel extends BaseViewModel {
    private final x_2<CollectionsResponse[]> collections;
    private final x_2<FavoriteCollection> createdCollection;
    private final x_2<FavoriteCollection> renamedCollection;
    private final x_2<FavoriteCollection> selectedCollection;
    private final x_2<String[]> collectionNames;
    private final FavoriteService collectionsRepository;
    private final CartService favoritesRepository;

    public CollectionsListViewModel(Application application) {
        super(application);
        this.collections = new x_2<>();
        this.createdCollection = new x_2<>();
        this.selectedCollection = new x_2<>();
        this.renamedCollection = new x_2<>();
        this.collectionNames = new x_2<>();
        // Both services share the errorHandler from BaseViewModel.
        this.collectionsRepository = FavoriteService.getInstance(errorHandler);
        this.favoritesRepository = CartService.getInstance(errorHandler);
    }

    /**
     * The Boolean is ignored. Any completion reloads the list.
     */
    private void reloadAfterDelete(Boolean isFavorite) throws Throwable {
        loadCollections();
    }

    protected LiveData<CollectionsResponse[]> getCollections() {
        return collections;
    }

    protected void loadCollectionNames() {
        collectionsRepository.getCollectionNames(collectionNames::m);
    }

    protected void loadCollections() {
        collectionsRepository.getAllCollections(collections::m);
    }

    /**
     * The result shares collectionNames with loadCollectionNames. The activity's current dialog
     * decides how the names are used.
     */
    protected void loadCollectionsFor(String excludeCollection) {
        collectionsRepository.searchCollectionNames(excludeCollection, collectionNames::m);
    }

    /**
     * Deletion is requested through isFavorite, whose callback reloads the list.
     */
    protected void deleteCollection(String idCollection) {
        collectionsRepository.isFavorite(idCollection, this::reloadAfterDelete);
    }

    protected void addCollectionToList(String idCollection) {
        collectionsRepository.getCollection(idCollection, selectedCollection::m);
    }

    protected void loadCollection(String collectionId) {
        collectionsRepository.getCollectionDetails(collectionId, createdCollection::m);
    }

    /**
     * Goes through createCollection with the existing id. The result is delivered to
     * renamedCollection.
     */
    protected void renameCollection(String id, String newTitle) {
        collectionsRepository.createCollection(newTitle, id, renamedCollection::m);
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
