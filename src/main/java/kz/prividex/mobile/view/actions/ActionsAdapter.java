/*
 * Renders the actions list as three kinds of row: an optional pinned item at position 0, one row
 * per item in the shared list, and a trailing loader row whose presence follows the ListState.
 * getItemCount and getItemViewType both work out positions from pinnedItem and hasLoader, so
 * whenever a pinned item is set, an item's index equals its position minus one. Item rows and the
 * pinned row choose their countdown text, share icon and click action from the item's started and
 * ended flags. Every click is forwarded to the ActionClickListener given at construction, and
 * images are loaded through the Glide RequestManager passed in.
 */
package kz.prividex.mobile.view.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageOptions;

import ui.binding.ActionItemBinding;
import ui.binding.ListItemActionHeaderBinding;

import util.ListState;

import com.bumptech.glide.RequestManager;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ActionListItem;

public class ActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type ids; onCreateViewHolder maps any unknown id to the loader layout.
     */
    private static final int VIEW_TYPE_ACTION = 1;
    private static final int VIEW_TYPE_LOADER = 0;
    private static final int VIEW_TYPE_FEATURED = 2;

    private final ActionClickListener listener;
    /**
     * Holds the caller's list by reference, so this is the same list the view model appends pages
     * to.
     */
    private List<ActionListItem> items;
    private final RequestManager imageLoader;
    /**
     * Null until the first setState call, and a null state means there is no loader row.
     */
    private ListState state;
    /**
     * When non-null, it occupies position 0 and pushes every list item one position down.
     */
    private ActionListItem pinnedItem = null;

    ActionsAdapter(ActionClickListener listener, RequestManager imageLoader) {
        this.listener = listener;
        this.imageLoader = imageLoader;
    }


    public void setPinnedItem(ActionListItem item) {
        this.pinnedItem = item;
        // Each call reports one row inserted at position 0, whether or not a pinned item was
        // already set.
        notifyItemInserted(0);
    }

    // Updates the list state and inserts, removes or refreshes the loader row
    void setState(ListState state) {
        // Loader presence is checked before and after the assignment so the two results can be
        // compared.
        ListState currentState = this.state;
        boolean hadLoader = hasLoader();
        this.state = state;
        boolean hasLoader = hasLoader();
        // The row count is updated only when loader presence flips. Otherwise notifyItemChanged is called on the
        // last position, and only when the state itself changed.
        if (hadLoader != hasLoader) {
            if (hadLoader) {
                // getItemCount is read after the state change, so it already leaves out the loader
                // and equals the removed row's old position. For example, 15 items with a loader
                // counted 16 rows; the count is now 15, so position 15 is removed.
                notifyItemRemoved(getItemCount());
            } else {
                // Here the count already includes the new loader, so its position is the count
                // minus one: 16 - 1 = 15 for 15 items.
                notifyItemInserted(getItemCount() - 1);
            }
        } else if (hasLoader && currentState != state) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Includes the pinned item and one extra row for the loader while hasLoader() holds. For
     * example, 15 items plus a pinned one gives 16, or 17 with the loader. With items unset only
     * the loader row is counted.
     */
    @Override
    public int getItemCount() {
        int loaderCount = hasLoader() ? 1 : 0;
        if (this.items != null) {
            ActionListItem pinnedItem = this.pinnedItem;
            int itemsCount = items.size();
            return (pinnedItem != null ? itemsCount + 1 : itemsCount) + loaderCount;
        }
        return loaderCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so it is the featured row whenever a pinned item is set.
        if (pinnedItem != null && position == 0) {
            return VIEW_TYPE_FEATURED;
        }
        // Only the last position can be the loader, and only while hasLoader holds.
        if (hasLoader() && position == (getItemCount() - 1)) {
            return VIEW_TYPE_LOADER;
        }
        return VIEW_TYPE_ACTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ACTION:
                ActionItemBinding itemBinding = ActionItemBinding.inflate(inflater, parent, false);
                return new ActionViewHolder(itemBinding);
            case VIEW_TYPE_LOADER:
                View view = inflater.inflate(R.layout.list_item_loader, parent, false);
                return new LoaderViewHolder(view);
            case VIEW_TYPE_FEATURED:
                ListItemActionHeaderBinding binding = ListItemActionHeaderBinding.inflate(inflater, parent, false);
                return new PromoViewHolder(binding);
            // any other view type gets the loader view
            default:
                View loaderView = inflater.inflate(R.layout.list_item_loader, parent, false);
                return new LoaderViewHolder(loaderView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            // Shifts back by one when the pinned row occupies position 0; for example, position 3
            // with a pinned item binds items.get(2).
            int itemPosition = pinnedItem != null ? position - 1 : position;
            ActionListItem item = items.get(itemPosition);
            ActionViewHolder viewHolder = (ActionViewHolder) holder;
            // A null entry leaves the holder showing whatever it was last bound to.
            if (item != null) {
                viewHolder.bind(item);
            }
        } else if (holder instanceof PromoViewHolder) {
            PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
            // bindFeatured does nothing for a null pinned item, so the header keeps its previous
            // content.
            promoViewHolder.bindFeatured(pinnedItem);
        }
    }

    public void setItems(List<ActionListItem> items) {
        // Only stores the reference; callers notify the RecyclerView themselves, as the activity
        // does on DONE_INITIAL.
        this.items = items;
    }

    static class LoaderViewHolder extends RecyclerView.ViewHolder {

        LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private boolean hasLoader() {
        // Every non-null state other than DONE, including INITIAL and ERROR, keeps a loader row.
        return state != null && state != ListState.DONE;
    }

    /**
     * Receives the three kinds of row click: countdown text to show, a URL to open and an action
     * id to share.
     */
    interface ActionClickListener {
        void onCountdownClick(String text);

        void onUrlClick(String url);

        void onShareClick(int actionId);
    }

    class PromoViewHolder extends RecyclerView.ViewHolder {

        private final ListItemActionHeaderBinding binding;

        public PromoViewHolder(ListItemActionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void openPromoUrl(ActionListItem item, View v) {
            if (listener != null) {
                listener.onUrlClick(item.getUrl());
            }
        }

        private void sharePromo(ActionListItem item, View v) {
            if (listener != null) {
                listener.onShareClick(item.getId());
            }
        }

        private void shareFeatured(ActionListItem item, View v) {
            if (listener != null) {
                listener.onShareClick(item.getId());
            }
        }

        /**
         * The three checks run in order, and later ones overwrite the text and share listener set
         * by earlier ones. A started item ends up showing the end countdown, and an ended item
         * ends up showing the ended message with the share icon hidden.
         */
        void bindFeatured(ActionListItem item) {
            if (item != null) {
                imageLoader.load(item.getImage()).apply(ImageOptions.FEATURED).into(binding.actionImage);

                // Tapping the whole header opens the item's URL in every state.
                binding.getRoot().setOnClickListener((view) -> {
                    openPromoUrl(item, view);
                });

                binding.actionTitle.setText(item.getTitle());
                // An item that has not ended first gets the start countdown and the share icon;
                // the started check below replaces that text with the end countdown.
                if (!item.isEnded() && !item.isEnded()) {
                    binding.actionCountDown.setText(item.getTimeStartCountDownView());

                    binding.shareIcon.setVisibility(View.VISIBLE);
                    binding.shareIcon.setOnClickListener((view) -> {
                        sharePromo(item, view);
                    });
                }

                if (item.isStarted()) {
                    binding.actionCountDown.setText(item.getTimeEndCountDownView());

                    binding.shareIcon.setVisibility(View.VISIBLE);
                    binding.shareIcon.setOnClickListener((view) -> {
                        shareFeatured(item, view);
                    });
                }

                if (item.isEnded()) {
                    binding.actionCountDown.setText("Акция закончилась");
                    binding.shareIcon.setVisibility(View.GONE);
                    binding.shareIcon.setOnClickListener(null);
                }
            }
        }
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {

        private final ActionItemBinding binding;

        ActionViewHolder(ActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void showCountdownInfo(ActionListItem item, View v) {
            listener.onCountdownClick(item.getTimeStartCountDownView());
        }

        private void showEndedMessage(View v) {
            listener.onCountdownClick("Акция закончилась");
        }

        private void shareItem(ActionListItem item, View v) {
            if (listener != null) {
                listener.onShareClick(item.getId());
            }
        }

        private void openItemUrl(ActionListItem item, View v) {
            if (listener != null) {
                listener.onUrlClick(item.getUrl());
            }
        }

        private void shareItemAgain(ActionListItem item, View v) {
            if (listener != null) {
                listener.onShareClick(item.getId());
            }
        }

        void bind(ActionListItem item) {
            // Every bind reloads the image and resets the title, countdown colour and listeners,
            // because the holder may be recycled from an item in a different state.
            imageLoader.load(item.getImage()).apply(ImageOptions.LIST_ITEM).into(binding.actionImage);
            binding.actionTitle.setText(item.getTitle());
            // For an upcoming item, tapping the row shows the start countdown through the
            // listener, and the countdown text is green.
            if (!item.isStarted() && !item.isEnded()) {
                binding.getRoot().setOnClickListener((view) -> {
                    showCountdownInfo(item, view);
                });
                binding.actionCountDown.setText(item.getTimeStartCountDownView());
                binding.actionCountDown.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.action_green));
                binding.shareIcon.setVisibility(View.VISIBLE);
                binding.shareIcon.setOnClickListener((view) -> {
                    shareItem(item, view);
                });
            }

            // For a running item, tapping the row opens its URL, and the countdown shows the time
            // left until the end.
            if (item.isStarted()) {
                binding.getRoot().setOnClickListener((view) -> {
                    openItemUrl(item, view);
                });
                binding.actionCountDown.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorSecondaryText));
                binding.actionCountDown.setText(item.getTimeEndCountDownView());

                binding.shareIcon.setVisibility(View.VISIBLE);
                binding.shareIcon.setOnClickListener((view) -> {
                    shareItemAgain(item, view);
                });
            }

            // Checked last, so an item flagged both started and ended is shown as ended. Every
            // combination of the two flags matches at least one branch, so a recycled row always
            // gets fresh listeners.
            if (item.isEnded()) {
                binding.getRoot().setOnClickListener((view) -> {
                    showEndedMessage(view);
                });
                binding.actionCountDown.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorError));

                binding.actionCountDown.setText("Акция закончилась");
                binding.shareIcon.setVisibility(View.GONE);
                binding.shareIcon.setOnClickListener(null);
            }
        }
    }
}
