/*
 * Shows each subscription name as a row of a RecyclerView. Clicking a row reports the item's name
 * and id through onSubscriptionOpen, and its remove button reports the id through onUnsubscribe;
 * with no listener both clicks do nothing. The adapter keeps the list it was given, so a caller
 * that changes that list and calls notifyDataSetChanged sees the change.
 */
package kz.prividex.mobile.view.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ListItemSubscriptionBinding;

import java.util.List;

import kz.prividex.mobile.model.entities.Subscription;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;
    private final List<Subscription> subscriptions;
    private final SubscriptionListener listener;

    /**
     * Callbacks for row taps; the first argument of onSubscriptionOpen is the item name.
     */
    interface SubscriptionListener {
        void onSubscriptionOpen(String action, String id);

        void onUnsubscribe(String id);
    }

    SubscriptionAdapter(SubscriptionListener listener, List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        ListItemSubscriptionBinding binding;

        SubscriptionViewHolder(ListItemSubscriptionBinding v) {
            super(v.getRoot());
            this.binding = v;
        }

        private void onOpenClicked(Subscription item, View v) {
            if (listener != null) {
                listener.onSubscriptionOpen(item.getName(), item.getId());
            }
        }

        private void onUnsubscribeClicked(Subscription item, View v) {
            if (listener != null) {
                listener.onUnsubscribe(item.getId());
            }
        }

        /**
         * Listeners are set on every bind, so a recycled row reports the item it now shows, not
         * the one it showed before.
         */
        public void bind(Subscription item) {
            binding.getRoot().setOnClickListener(v -> onOpenClicked(item, v));
            binding.subscriptionNameText.setText(item.getName());
            binding.removeSubscriptionButton.setOnClickListener(v -> onUnsubscribeClicked(item, v));
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ListItemSubscriptionBinding root = ListItemSubscriptionBinding.inflate(inflater, parent, false);
        return new SubscriptionViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return subscriptions != null ? subscriptions.size() : 0;
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        holder.bind(subscriptions.get(position));
    }
}
