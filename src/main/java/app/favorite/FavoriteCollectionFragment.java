/*
 * Bottom sheet for naming a favorites collection: it pre-fills the name field when editing an
 * existing collection, lists optional title suggestions that copy into the field when tapped, and
 * on save reports the trimmed title through a FavoriteCallback. Which callback method runs depends
 * on state set before saving: an existing collection comes first, then a non-empty selectedIds
 * list, then selectedId, otherwise saveWithoutId. Suggestions must be set before onViewCreated
 * runs to be shown.
 */
package app.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.TextHelper;
import util.CommonUtils;

import ui.binding.CreateCollectionDialogBinding;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.FavoriteCollection;

public class FavoriteCollectionFragment extends BottomSheetDialogFragment {

    private FavoriteCollection collection;
    private CreateCollectionDialogBinding binding;
    /**
     * Set only through constructors; the public no-arg constructor, which the framework uses when
     * it recreates fragments, leaves it null, and then saving does nothing.
     */
    private final FavoriteCallback callback;
    private String[] titleSuggestions;
    private Long selectedId;
    private List<Long> selectedIds;

    public FavoriteCollectionFragment() {
        this.callback = null;
    }

    public FavoriteCollectionFragment(FavoriteCallback callback) {
        this.callback = callback;
    }

    private void onSaveClicked(View v) {
        // Clears any earlier error on the name field before the new attempt.
        binding.collectionNameIl.setErrorEnabled(false);

        String title = TextHelper.getTrimmedTextView(binding.collectionNameEt);
        // A null title from TextHelper skips every callback, so nothing is saved.
        if (title != null) {
            if (callback != null) {
                // Example: collection null, selectedIds [3, 7] and selectedId 5 gives
                // saveWithIds(title, [3, 7]); selectedIds null and selectedId 5 gives
                // saveWithId(title, 5); a non-null collection overrides both and passes its own
                // id.
                if (collection != null) {
                    callback.saveToCollection(title, collection.getIdCollection());
                } else {
                    if (CommonUtils.isNotEmptyList(selectedIds)) callback.saveWithIds(title, selectedIds);
                    else {
                        if (selectedId != null) callback.saveWithId(title, selectedId);
                        else callback.saveWithoutId(title);
                    }
                }
            }
        }
    }

    public FavoriteCollectionFragment(FavoriteCollection collection, FavoriteCallback callback) {
        this.collection = collection;
        this.callback = callback;
    }

    public void setSelectedId(Long selectedId) {
        // Drops any id list, because onSaveClicked checks the list before the single id and would
        // otherwise ignore this value.
        this.selectedIds = null;
        this.selectedId = selectedId;
    }

    public void setTitleSuggestions(String[] titleSuggestions) {
        this.titleSuggestions = titleSuggestions;
    }

    @Override
    public android.view.View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is stored because onViewCreated and the click handlers reach the views
        // through it.
        binding = CreateCollectionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // When editing, the current title is shown so the user edits it instead of typing from
        // scratch.
        if (collection != null) binding.collectionNameEt.setText(collection.getTitle());

        // Without suggestions the list gets no adapter or layout manager and shows nothing.
        if (CommonUtils.isNotEmptyArray(titleSuggestions)) {
            SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter(
                    Arrays.asList(titleSuggestions),
                    this::showTitle
            );
            binding.suggestionsList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.suggestionsList.setAdapter(suggestionsAdapter);
        }
        // The save listener is set up here, after the binding exists, since onSaveClicked reads
        // the name field through it.
        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void showTitle(String title) {
        binding.collectionNameEt.setText(title);
    }

    /**
     * Exactly one of these methods is called per save, chosen as described in onSaveClicked.
     */
    public interface FavoriteCallback {
        void saveWithoutId(String title);

        void saveWithIds(String title, List<Long> ids);

        void saveWithId(String title, Long id);

        void saveToCollection(String title, String id);
    }
}
