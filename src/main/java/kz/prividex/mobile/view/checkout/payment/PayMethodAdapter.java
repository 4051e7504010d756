/*
 * Lists payment methods in a RecyclerView and reports the tapped one through PayMethodListener.
 * setItems takes the whole list on the first call and afterwards diffs it against the previous
 * list, matching rows by id and comparing contents with PayMethod.equals, so only changed rows
 * rebind. Each row shows the name and HTML-formatted info; a method with a not-selected error
 * shows the error text and ignores taps.
 */
package kz.prividex.mobile.view.checkout.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import util.TextHelper;

import ui.binding.ListItemPaymentBinding;

import java.util.List;

import kz.prividex.mobile.model.entities.PayMethod;

class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.PayMethodViewHolder> {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every row.
     */
    private LayoutInflater inflater;
    private List<PayMethod> items;
    private final PayMethodListener listener;

    PayMethodAdapter(PayMethodListener listener) {
        this.listener = listener;
        // Stable ids make RecyclerView rely on getItemId returning the same value for a method
        // across updates.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull PayMethodAdapter.PayMethodViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public PayMethodAdapter.PayMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ListItemPaymentBinding binding = ListItemPaymentBinding.inflate(inflater, parent, false);
        return new PayMethodViewHolder(binding);
    }

    void setItems(List<PayMethod> newItems) {
        // On the first call the given list reference is kept and all rows are announced as
        // inserted; an empty list inserts none.
        if (items == null) {
            this.items = newItems;
            notifyItemRangeInserted(0, newItems.size());
        } else {
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return items.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    PayMethod newPayMethod = newItems.get(newItemPosition);
                    // Contents match only as far as PayMethod.equals defines equality.
                    return items.get(oldItemPosition).equals(newPayMethod);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return items.get(oldItemPosition).getId() == newItems.get(newItemPosition).getId();
                }
            });
            // The new list is stored before dispatching because the resulting rebinds read items.
            this.items = newItems;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id's hashCode serves as the stable id, so a row keeps its id when its position
        // changes.
        return items.get(position).getId().hashCode();
    }

    class PayMethodViewHolder extends RecyclerView.ViewHolder {
        private final ListItemPaymentBinding binding;

        PayMethodViewHolder(ListItemPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PayMethod item) {
            binding.nameTv.setText(item.getName());
            binding.infoTv.setText(TextHelper.fromHtmlText(item.getInfo()));
            // Passing null in the error branch clears a click listener left by an earlier bind of
            // this recycled holder.
            if (item.getNoSelectedError()==null) {
                binding.errorExtra.setVisibility(View.GONE);

                binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
            } else {
                binding.errorExtra.setText(item.getNoSelectedError().getText());
                binding.errorExtra.setVisibility(View.VISIBLE);
                binding.getRoot().setOnClickListener(null);
            }

        }

        private void onItemClicked(PayMethod item, View v) {
            listener.onPayMethodSelected(item);
        }
    }

    /**
     * Implemented by the screen that receives the chosen method.
     */
    interface PayMethodListener {
        void onPayMethodSelected(PayMethod item);
    }
}
