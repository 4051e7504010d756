/*
 * Shows one RecyclerView list that mixes section headers and favorite collections. An item that
 * holds a collection becomes a collection row, and any other item becomes a header row.
 * getItemViewType makes that choice, and onCreateViewHolder and onBindViewHolder follow it.
 * Collection rows pass taps and popup-menu picks to the CollectionsAdapterListener, which does the
 * real work. updateCollection lets the owner change one row's title in place without rebuilding
 * the list.
 */
package kz.prividex.mobile.view.favorites.collectionsList;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import util.TextHelper;

import ui.binding.ListItemCollectionBinding;
import ui.binding.CollectionHeaderBinding;

import java.util.LinkedList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CollectionsAdapterItem;
import kz.prividex.mobile.model.entities.FavoriteCollection;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are callbacks for the host. Collection rows call them only when a listener was
     * supplied, so with a null listener the rows do nothing.
     */
    public interface CollectionsAdapterListener {
        void onRenameRequested(FavoriteCollection item);

        void onAddToCollectionRequested(String collectionID);

        void onOpenCollection(FavoriteCollection collection);

        void onDeleteRequested(String collectionId);
    }

    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    private LayoutInflater inflater;
    /**
     * Any item without a collection is a header. onCreateViewHolder treats every view type other
     * than collectionViewType as a header.
     */
    private final int headerViewType = 0;
    private final int collectionViewType = 1;
    private final List<CollectionsAdapterItem> items;
    private final CollectionsAdapterListener listener;

    protected CollectionsAdapter(List<CollectionsAdapterItem> items, CollectionsAdapterListener listener) {
        // Copies the caller's list, so later changes to that list cannot shift adapter positions
        // without RecyclerView knowing.
        this.items = new LinkedList<>(items);
        this.listener = listener;
    }

    /**
     * Finds the first row whose collection id matches, copies only the new title onto the stored
     * collection and redraws just that row. For items [header, A, B] with B renamed, the loop
     * stops at index 2 and calls notifyItemChanged(2). Headers are skipped by the null check. If
     * no id matches, nothing changes.
     */
    protected void updateCollection(FavoriteCollection collection) {
        if (getItemCount() > 0) {
            int index = 0;
            for (CollectionsAdapterItem adapterItem : this.items) {
                if (adapterItem.getCollection() != null &&
                        adapterItem.getCollection().getIdCollection().equals(collection.getIdCollection())) {
                    adapterItem.getCollection().setTitle(collection.getTitle());
                    notifyItemChanged(index);
                    break;
                }
                index++;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides how to bind. This lines up with the item because
        // getItemViewType and onCreateViewHolder derive the holder type from the same item.
        if (holder instanceof CollectionViewHolder) {
            ((CollectionViewHolder) holder).bind(items.get(position).getCollection());
        } else {
            ((HeaderViewHolder) holder).bindTitle(items.get(position).getHeader());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == collectionViewType) {
            return new CollectionViewHolder(ListItemCollectionBinding.inflate(inflater, parent,
                    false));
        } else {
            return new HeaderViewHolder(CollectionHeaderBinding
                    .inflate(inflater, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getCollection() != null) {
            return collectionViewType;
        } else {
            return headerViewType;
        }
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {
        ListItemCollectionBinding binding;

        CollectionViewHolder(ListItemCollectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onCollectionClick(FavoriteCollection collection, View view) {
            if (listener != null) {
                listener.onOpenCollection(collection);
            }
        }

        /**
         * Maps the chosen menu id to one listener call. It returns true even with no listener or
         * an unknown id, so the click always counts as handled.
         */
        private boolean onMenuItemClick(FavoriteCollection collection, MenuItem item) {
            if (listener != null) {
                int id = item.getItemId();
                if (id == R.id.action_delete) {
                    listener.onDeleteRequested(collection.getIdCollection());
                } else if (id == R.id.action_rename) {
                    listener.onRenameRequested(collection);
                } else if (id == R.id.action_add_to_collection) {
                    listener.onAddToCollectionRequested(collection.getIdCollection());
                }
            }
            return true;
        }

        private void showPopupMenu(FavoriteCollection collection, View view) {
            PopupMenu popup = new PopupMenu(binding.getRoot().getContext(), view);
            popup.inflate(R.menu.popup_menu_collection);
            // Each group is shown only when the collection allows that action, so the menu matches
            // the same flags that bind uses to show or hide the button.
            popup.getMenu().setGroupVisible(R.id.add_to_collection_group, collection.isCanBeAddedToList());
            popup.getMenu().setGroupVisible(R.id.edit_collection_group, collection.isEditable());
            popup.setOnMenuItemClickListener(item -> onMenuItemClick(collection, item));
            popup.show();
        }

        public void bind(FavoriteCollection collection) {
            // An empty recommended collection gets one fixed label and any other empty collection
            // gets a second one. Only a non-zero count goes through TextHelper.productCountText.
            if (collection.getCountProduces() == 0 && collection.isRecommended()) {
                binding.collectionItemsCount.setText("Рекомендация");
            } else if (collection.getCountProduces() == 0) {
                binding.collectionItemsCount.setText("Нет товаров");
            } else {
                binding.collectionItemsCount.setText(TextHelper.productCountText(binding.getRoot().getContext(), collection.getCountProduces()));
            }
            binding.collectionName.setText(collection.getTitle());
            // Listeners are set again on every bind, so a recycled holder never reports the
            // collection it showed before.
            binding.getRoot().setOnClickListener(view -> CollectionsAdapter.CollectionViewHolder.this.onCollectionClick
                    (collection, view));
            // The button is hidden when neither menu group would be visible, because the popup
            // would otherwise be empty.
            if (!collection.isEditable() && !collection.isCanBeAddedToList()) {
                binding.showMoreBtn.setVisibility(View.GONE);
            } else {
                binding.showMoreBtn.setVisibility(View.VISIBLE);
                binding.showMoreBtn.setOnClickListener(view -> CollectionsAdapter.CollectionViewHolder.this.showPopupMenu(collection, view));
            }
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        CollectionHeaderBinding binding;

        HeaderViewHolder(CollectionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTitle(String title) {
            // The header layout's root view takes the title text directly.
            binding.getRoot().setText(title);
        }
    }
}
