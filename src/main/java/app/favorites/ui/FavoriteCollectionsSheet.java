/*
 * Bottom sheet that lets the user pick one of their favorite collections or ask to create a new
 * one. The list and a callback come in through the constructor. onViewCreated fills a RecyclerView
 * from that list, or shows a no-items view when the list is null or empty. Picking a collection
 * reports its id to the callback and closes the sheet. The create button only reports the request
 * and leaves the sheet open.
 */
package app.favorites.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.binding.ViewSelectCollectionDialogBinding;
import util.CommonUtils;

import java.util.List;

import kz.prividex.mobile.model.entities.FavoriteCollection;

public class FavoriteCollectionsSheet extends BottomSheetDialogFragment {
    private ViewSelectCollectionDialogBinding binding;
    /**
     * Stays null when the given list is null or empty, which makes onViewCreated show the empty
     * view.
     */
    private List<FavoriteCollection> collections;
    private final SheetListener callback;

    /**
     * Leaves both the list and the callback null, so the sheet shows the empty view and the create
     * button reaches no callback.
     */
    public FavoriteCollectionsSheet() {
        this(null, null);
    }

    public FavoriteCollectionsSheet(List<FavoriteCollection> collections, SheetListener callback) {
        this.callback = callback;
        if (CommonUtils.isNotEmptyList(collections)) {
            this.collections = collections;
        }
    }

    /**
     * The callback runs before dismiss(), so it still sees the sheet open.
     */
    private void onCollectionPicked(String id) {
        if (callback != null) {
            callback.onCollectionPicked(id);
        }
        dismiss();
    }

    /**
     * Does not dismiss; closing the sheet is left to the callback.
     */
    private void onCreateClicked(View view) {
        if (callback != null) {
            callback.onCreateNewRequested();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated reads the same views.
        binding = ViewSelectCollectionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (CommonUtils.isNotEmptyList(collections)) {
            // Row taps go through onCollectionPicked, so every pick also dismisses the sheet.
            FavoriteCollectionsAdapter adapter = new FavoriteCollectionsAdapter(collections, this::onCollectionPicked);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
            binding.recyclerView.setAdapter(adapter);
        } else {
            // The RecyclerView gets no adapter in this case.
            binding.noItems.setVisibility(View.VISIBLE);
        }

        // Wired in both branches, so a new collection can be requested even with no collections.
        binding.createCollectionBtn.setOnClickListener(this::onCreateClicked);
    }

    public interface SheetListener {
        void onCollectionPicked(String id);
        void onCreateNewRequested();
    }
}
