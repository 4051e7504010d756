/*
 * Binds a paged list of notifications to rows and uses Notification.DIFF_CALLBACK to work out the
 * changes when a new PagedList is submitted. Rows whose item is not loaded yet get null and are
 * cleared. Loaded items fill in the title, date, optional body, optional banner and a
 * state-colored side stripe, and a row tap is forwarded to the listener. getNotificationAt gives
 * the activity's swipe callbacks access to the item behind a position.
 */
package kz.prividex.mobile.view.notificationcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.NotificationItemBinding;
import image.ImageLoader;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Notification;

public class NotificationCenterAdapter extends PagedListAdapter<Notification, RecyclerView.ViewHolder> {
    private final OnItemClickListener listener;

    NotificationCenterAdapter(OnItemClickListener listener) {
        super(Notification.DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Notification notification;
        // Every holder here comes from onCreateViewHolder as a NotificationViewHolder, so the
        // check passes for every holder this adapter creates.
        if (holder instanceof NotificationViewHolder) {
            // getItem on a paged list also signals it to load data around the position, so binding
            // near the end pulls in the next page.
            notification = getNotificationAt(position);
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            if (notification != null) {
                notificationViewHolder.bind(notification);
            } else {
                notificationViewHolder.clear();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new NotificationViewHolder(NotificationItemBinding.inflate(layoutInflater, parent, false));
    }

    @Nullable
    protected Notification getNotificationAt(int position) {
        // Returns null for a placeholder position whose data is not loaded yet, so callers must
        // check for null.
        return super.getItem(position);
    }

    interface OnItemClickListener {
        void onItemClick(Notification notification);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final NotificationItemBinding binding;

        NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Resets the row so a recycled holder does not show the previous item or report it on tap;
         * the side stripe keeps its last color.
         */
        void clear() {
            binding.getRoot().setOnClickListener(null);
            binding.title.setText("");
            binding.date.setText("");
            binding.description.setText("");
            binding.banner.setVisibility(View.GONE);
        }

        void bind(Notification item) {
            // Set on every bind so a tap reports the item currently shown, not one bound earlier
            // to the same holder.
            binding.getRoot().setOnClickListener(view -> {
                handleClick(item, view);
            });
            binding.title.setText(item.getTitle());
            binding.date.setText(item.getDate());
            // Without a body the description view is hidden so it takes no space.
            if (item.getBody() != null) {
                binding.description.setText(item.getBody());
                binding.description.setVisibility(View.VISIBLE);
            } else {
                binding.description.setVisibility(View.GONE);
            }
            if (item.getState() != null) {
                // Matching does not depend on case order, so "warning" maps to red even though it
                // follows default; unknown values such as "error" get gray, as does a null state
                // below.
                switch (item.getState()) {
                    case "success":
                        binding.sideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_green));

                        break;
                    case "info":
                        binding.sideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_yellow));
                        break;
                    default:
                        binding.sideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_gray));
                        break;
                    case "warning":
                        binding.sideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_red));
                        break;
                }
            } else {
                binding.sideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_gray));
            }
            // The image loader fills the banner asynchronously; without an image the banner is
            // hidden.
            if (item.getImage() != null) {
                ImageLoader.with(itemView.getContext()).load(item.getImage()).into(binding.banner);
                binding.banner.setVisibility(View.VISIBLE);
            } else {
                binding.banner.setVisibility(View.GONE);
            }
        }

        /**
         * The view argument is not used; only the item reaches the listener.
         */
        private void handleClick(Notification item, View v) {
            listener.onItemClick(item);
        }
    }
}
