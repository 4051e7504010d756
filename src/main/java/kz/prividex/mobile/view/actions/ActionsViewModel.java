/*
 * Loads actions in pages of 15 from ActionService, filtered by the selected tag list, and exposes
 * the list state, the available tags and a separately loaded pinned item as LiveData.
 * loadFirstPage replaces the items list, and each callback compares the list it captured with the
 * current one, so a response that arrives after a reload is dropped. After each handled page
 * nextOffset equals the number of loaded items, and pendingOffset blocks a second request for the
 * same offset until its response is handled.
 */
package kz.prividex.mobile.view.actions;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import util.CommonUtils;
import util.ListState;

import api.ActionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.ActionListItem;
import kz.prividex.mobile.model.entities.ActionTag;
import kz.prividex.mobile.model.entities.ActionsResponse;
import kz.prividex.mobile.view.base.BaseViewModel;

public class ActionsViewModel extends BaseViewModel {

    private final ActionService api;
    private final MutableLiveData<ListState> stateData = new MutableLiveData<>();
    private ArrayList<String> selectedTags = new ArrayList<>();
    private final MutableLiveData<ActionTag[]> tagsData = new MutableLiveData<>();
    private final MutableLiveData<ActionListItem> selectedItemData = new MutableLiveData<>();
    private List<ActionListItem> items;
    private int nextOffset;
    // offset of the page request in flight, -1 when none
    private int pendingOffset = -1;

    public ActionsViewModel(Application application) {
        super(application);
        this.api = ActionService.getInstance(errorHandler);
    }

    /**
     * Tags are posted only when the array is non-empty, so an empty tag array in the response
     * keeps the previous chips.
     */
    private void onFirstPageLoaded(ActionsResponse response) throws Throwable {
        if (response != null) {
            if (CommonUtils.isNotEmptyArray(response.getTags())) {
                tagsData.postValue(response.getTags());
            }
            if (CommonUtils.isNotEmptyArray(response.getActions())) {
                items.addAll(Arrays.asList(response.getActions()));
                stateData.postValue(ListState.DONE_INITIAL);
            } else {
                stateData.postValue(ListState.NO_ITEMS);
            }
            // After a first page of 15 items, the next request starts at offset 15.
            this.nextOffset = items.size();
        } else {
            stateData.postValue(ListState.ERROR);
        }
    }

    private void onNextPageLoaded(ActionsResponse response) throws Throwable {
        // Cleared before the response is examined, so after an error or an empty page the same
        // offset can be requested again.
        this.pendingOffset = -1;
        if (response != null) {
            if (CommonUtils.isNotEmptyArray(response.getActions())) {
                items.addAll(Arrays.asList(response.getActions()));
                stateData.postValue(ListState.DONE);
            } else {
                stateData.postValue(ListState.END_OF_LIST);
            }
            this.nextOffset = items.size();
        } else {
            stateData.postValue(ListState.ERROR);
        }
    }

    void loadFirstPage() {
        stateData.postValue(ListState.INITIAL);
        // Creates a new list object; callbacks still holding the old one see that it differs and
        // are ignored.
        items = new ArrayList<>();
        nextOffset = 0;
        pendingOffset = -1;
        final List<ActionListItem> requested = items;
        api.getActions(15, nextOffset, selectedTags, response -> {
            if (requested == items) {
                onFirstPageLoaded(response);
            }
        });
    }

    void loadNextPage() {
        // With 15 items loaded, the first call sets pendingOffset to 15, and later calls return
        // here until onNextPageLoaded clears it.
        if (pendingOffset == nextOffset) {
            return;
        }
        this.pendingOffset = this.nextOffset;
        final List<ActionListItem> requested = items;
        api.getActions(15, nextOffset, selectedTags, response -> {
            if (requested == items) {
                onNextPageLoaded(response);
            }
        });
    }

    void selectTag(String id) {
        if (id == null) {
            return;
        }
        boolean found = false;
        // An id that is already selected is ignored, and no reload is triggered.
        for (String tag : selectedTags) {
            if (tag != null && tag.equals(id)) {
                found = true;
                break;
            }
        }
        if (!found) {
            selectedTags.add(id);
            loadFirstPage();
        }
    }

    void deselectTag(String id) {
        if (id == null || selectedTags == null) {
            return;
        }
        ArrayList<String> remainingTags = new ArrayList<>();
        for (String tag : selectedTags) {
            // Rebuilds the list without the id and without null entries; the first page is
            // reloaded even if the id was not selected.
            if (tag != null && !tag.equals(id)) {
                remainingTags.add(tag);
            }
        }
        selectedTags = remainingTags;
        loadFirstPage();
    }

    void loadItem(int actionId) {
        // The result goes straight to selectedItemData and is not tied to the paged list or its
        // reset.
        api.getActionItem(actionId, selectedItemData::postValue);
    }

    LiveData<ListState> getState() {
        return stateData;
    }

    LiveData<ActionTag[]> getTags() {
        return tagsData;
    }

    List<ActionListItem> getItems() {
        return this.items;
    }

    /**
     * Tags added here only take effect with the next loadFirstPage.
     */
    void setInitialTags(List<String> initialTags) {
        if (initialTags != null) {
            selectedTags.addAll(initialTags);
        }
    }

    List<String> getSelectedTags() {
        return selectedTags;
    }

    LiveData<ActionListItem> getSelectedItem() {
        return selectedItemData;
    }
}
