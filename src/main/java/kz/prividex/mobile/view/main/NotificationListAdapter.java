/*
 * Shows a fixed list of notifications in a RecyclerView, one NotificationItemBinding row per item,
 * and forwards a row tap to the listener given at construction. The list reference is stored as
 * passed and is read on every bind and count. Null entries are routed to clear, and a null list
 * counts as empty. Each row gets a title, a date, an optional body, an optional banner image and a
 * side stripe colored by the notification state.
 */
package kz.prividex.mobile.view.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Notification;
import ui.binding.NotificationItemBinding;
import image.ImageLoader;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationViewHolder> {
    private final List<Notification> notifications;
    private final OnItemClickListener listener;

    NotificationListAdapter(List<Notification> notifications, OnItemClickListener listener) {
        this.notifications = notifications;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        // A null entry goes to clear instead of bind, which keeps bind free of null checks.
        if (notification != null) {
            holder.bind(notification);
        } else {
            holder.clear();
        }
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new NotificationViewHolder(NotificationItemBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return notifications != null ? notifications.size() : 0;
    }

    /**
     * Implemented by the host; receives the notification of the tapped row.
     */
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
         * Only requests a redraw of each view; the text, visibility and click listener set by an
         * earlier bind stay as they were.
         */
        void clear() {
            binding.title.invalidate();
            binding.date.invalidate();
            binding.description.invalidate();
            binding.banner.invalidate();
        }

        void bind(Notification item) {
            // The listener is set again on every bind so a recycled row reports the item it now
            // shows, not the one it showed before.
            binding.getRoot().setOnClickListener(view -> {
                handleClick(item, view);
            });
            binding.title.setText(item.getTitle());
            binding.date.setText(item.getDate());
            // A missing body hides the description view entirely so it takes no space in the row.
            if (item.getBody() != null) {
                binding.description.setText(item.getBody());
                binding.description.setVisibility(View.VISIBLE);
            } else {
                binding.description.setVisibility(View.GONE);
            }
            if (item.getState() != null) {
                // Case order does not affect matching in a Java switch, so "warning" still gets
                // red even though it follows default; any other value, such as "error", falls to
                // gray.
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
            // The image is loaded asynchronously into the banner; without an image the banner is
            // hidden.
            if (item.getImage() != null) {
                ImageLoader.with(itemView.getContext()).load(item.getImage()).into(binding.banner);
                binding.banner.setVisibility(View.VISIBLE);
            } else {
                binding.banner.setVisibility(View.GONE);
            }
        }

        private void handleClick(Notification item, View v) {
            listener.onItemClick(item);
        }
    }
}
