/*
 * Shows favorite collections in a RecyclerView, each row with its title and product count, and
 * reports the id of a tapped collection to a listener. One inflater is created on the first call
 * to onCreateViewHolder and reused for later rows. The holder sets both texts and the click
 * handler each time a position is bound, so a row's content and click always refer to the same
 * collection.
 */
package app.favorites.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemFavoriteCollectionBinding;
import util.TextHelper;

import java.util.List;

import kz.prividex.mobile.model.entities.FavoriteCollection;

public class FavoriteCollectionsAdapter extends RecyclerView.Adapter<FavoriteCollectionsAdapter.CollectionViewHolder> {
    /**
     * Created from the first parent's context and then reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * Kept by reference; a null list gives an empty adapter.
     */
    private final List<FavoriteCollection> collections;
    /**
     * May be null, and then taps do nothing.
     */
    private final OnCollectionSelectedListener listener;

    public FavoriteCollectionsAdapter(List<FavoriteCollection> collections, OnCollectionSelectedListener listener) {
        this.collections = collections;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToParent is false because the RecyclerView attaches row views itself.
        return new CollectionViewHolder(
                ItemFavoriteCollectionBinding.inflate(inflater, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        holder.bind(collections.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return collections != null ? collections.size() : 0;
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        ItemFavoriteCollectionBinding binding;

        CollectionViewHolder(@NonNull ItemFavoriteCollectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(FavoriteCollection collection, View view) {
            if (listener != null) {
                // Only the collection's id is passed on, not the collection object.
                listener.onCollectionSelected(collection.getIdCollection());
            }
        }

        public void bind(FavoriteCollection collection) {
            binding.productCount.setText(TextHelper.productCountText(binding.getRoot().getContext(), collection.getCountProduces()));
            binding.title.setText(collection.getTitle());

            // The listener is replaced on every bind, so a recycled row reports the collection it
            // shows now, not the one it showed before.
            binding.getRoot().setOnClickListener(v -> onItemClick(collection, v));
        }
    }

    public interface OnCollectionSelectedListener {
        void onCollectionSelected(String id);
    }

}
