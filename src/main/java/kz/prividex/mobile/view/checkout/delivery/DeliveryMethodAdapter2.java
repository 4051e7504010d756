/*
 * Shows delivery methods in a RecyclerView list where a row can expand into nested sub-options,
 * and reports choices through DeliveryMethodListener. setItems feeds the list and diffs it against
 * the previous one by id and displayed fields, so only changed rows rebind. The view holder's bind
 * fills a row from one DeliveryMethod and wires its clicks. Expansion state lives on the
 * DeliveryMethod objects themselves, so a click changes the shared items and redraws the whole
 * list, leaving at most one row expanded. A row carrying a not-selected error shows its message
 * and takes no clicks.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;

import util.TextHelper;

import ui.binding.SelectDeliveryChildItemBinding;
import ui.binding.SelectDeliveryParentItemBinding;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.DeliveryMethod;

public class DeliveryMethodAdapter2 extends RecyclerView.Adapter<DeliveryMethodAdapter2.DeliveryMethodViewHolder> {

    /**
     * Created from the first parent's context in onCreateViewHolder and reused by bindSubItems for
     * child rows, which works because a holder is always created before it is bound.
     */
    private LayoutInflater inflater;
    /**
     * Null until the first setItems call; getItemCount treats null as an empty list.
     */
    private List<DeliveryMethod> items;
    private final DeliveryMethodListener listener;

    DeliveryMethodAdapter2(DeliveryMethodListener listener) {
        this.listener = listener;
        // Stable ids make RecyclerView rely on getItemId returning the same value for the same
        // method across updates.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id's hashCode serves as the stable id, so a method keeps its id when its position
        // changes.
        return items.get(position).getId().hashCode();
    }

    /**
     * Tells DiffUtil whether a matched row must be rebound: true only when name, price, period,
     * description and not-selected error all match, with Objects.equals counting two nulls as
     * equal.
     */
    private static boolean sameContents(DeliveryMethod a, DeliveryMethod b) {
        return Objects.equals(a.getName(), b.getName())
                && Objects.equals(a.getSumma(), b.getSumma())
                && Objects.equals(a.getPeriod(), b.getPeriod())
                && Objects.equals(a.getDescript(), b.getDescript())
                && Objects.equals(a.getNoSelectedError(), b.getNoSelectedError());
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryMethodAdapter2.DeliveryMethodViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public DeliveryMethodAdapter2.DeliveryMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once and cached, so later rows and child rows reuse the same inflater.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        SelectDeliveryParentItemBinding binding = SelectDeliveryParentItemBinding.inflate(inflater, parent, false);
        return new DeliveryMethodViewHolder(binding);
    }

    void setItems(List<DeliveryMethod> newItems) {
        // On the first call the given list reference is kept as is and every row is announced as
        // inserted; an empty list inserts zero rows.
        if (items == null) {
            this.items = newItems;
            notifyItemRangeInserted(0, newItems.size());
        } else {
            // Items are matched by id; their contents are compared field by field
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
                    return sameContents(items.get(oldItemPosition), newItems.get(newItemPosition));
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Ids are compared with equals, so every old item needs a non-null id.
                    return items.get(oldItemPosition).getId().equals(newItems.get(newItemPosition).getId());
                }
            });
            // The new list must be stored before dispatching, because the notifications trigger
            // rebinds that read items.
            this.items = newItems;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {
        SelectDeliveryParentItemBinding binding;

        DeliveryMethodViewHolder(SelectDeliveryParentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DeliveryMethod item) {
            // Every view state is set on each bind because holders are recycled; each visibility
            // is set in both branches so nothing leaks from a previously bound method.
            binding.nameTv.setText(item.getName());
            binding.iconExpand.setImageResource(R.drawable.ic_arrow_right);
            if (item.getSumma() != null) {
                binding.priceTv.setVisibility(View.VISIBLE);
                // The delivery_method_date resource is filled by MessageFormat with summa as
                // argument 0 and period as argument 1.
                binding.priceTv.setText(MessageFormat.format(binding.getRoot().getContext().getString(R.string.delivery_method_date),
                        item.getSumma(), item.getPeriod()));
            } else {
                binding.priceTv.setVisibility(View.GONE);
            }
            if (item.getDescript() != null) {
                binding.descriptionTv.setVisibility(View.VISIBLE);
                binding.descriptionTv.setText(TextHelper.fromHtmlText(item.getDescript()));
            } else {
                binding.descriptionTv.setVisibility(View.GONE);
            }


            // The child container is emptied before bindSubItems so a rebound holder does not
            // stack duplicate child rows.
            if (item.isExpanded()) {
                binding.iconExpand.setVisibility(View.GONE);
                binding.iconExpand.setImageResource(R.drawable.ic_arrow_down);
                if (CommonUtils.isNotEmptyArray(item.getItems())) {
                    binding.childItemsContainer.removeAllViews();
                    bindSubItems(item);
                    binding.childItemsContainer.setVisibility(View.VISIBLE);
                }
            } else {
                binding.iconExpand.setImageResource(R.drawable.ic_arrow_right);
                binding.iconExpand.setVisibility(View.VISIBLE);
                binding.childItemsContainer.removeAllViews();
                binding.childItemsContainer.setVisibility(View.GONE);
            }
            // Only error-free rows get a click listener; passing null otherwise clears a listener
            // left by an earlier bind of this recycled holder.
            if (item.getNoSelectedError() == null) {
                binding.errorExtra.setVisibility(View.GONE);

                binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
            } else {
                binding.errorExtra.setText(item.getNoSelectedError().getText());
                binding.errorExtra.setVisibility(View.VISIBLE);
                binding.getRoot().setOnClickListener(null);
            }
        }

        /**
         * Builds one child row per sub-item with the cached inflater, hiding any line whose value
         * is blank, and adds it to the container; tapping a child selects it under its parent.
         */
        private void bindSubItems(DeliveryMethod item) {
            for (DeliveryMethod subItem : item.getItems()) {
                SelectDeliveryChildItemBinding bind = SelectDeliveryChildItemBinding.inflate(inflater, binding.childItemsContainer, false);

                if (!TextHelper.isBlank(subItem.getTitle())) {
                    bind.nameText.setVisibility(View.VISIBLE);
                    bind.nameText.setText(subItem.getTitle());
                } else {
                    bind.nameText.setVisibility(View.GONE);
                }
                if (!TextHelper.isBlank(subItem.getDescript())) {
                    bind.descriptionText.setVisibility(View.VISIBLE);
                    bind.descriptionText.setText(MessageFormat.format("Описание: {0}", subItem.getDescript()));
                } else {
                    bind.descriptionText.setVisibility(View.GONE);
                }
                if (!TextHelper.isBlank(subItem.getSumma())) {
                    bind.priceText.setVisibility(View.VISIBLE);
                    // A price of exactly "0" shows the free-of-charge text instead of a number:
                    // "0" gives the free label, "1500" gives the cost line with 1500.
                    if (subItem.getSumma().equals("0")) {
                        bind.priceText.setText("Стоимость: бесплатно");
                    } else {
                        bind.priceText.setText(MessageFormat.format("Стоимость: {0}", subItem.getSumma()));
                    }
                } else {
                    bind.priceText.setVisibility(View.GONE);
                }
                if (subItem.getDeliveryTime() != null) {
                    bind.deliveryTimeText.setText(MessageFormat.format("Срок доставки: {0}", subItem.getDeliveryTime()));
                } else {
                    bind.deliveryTimeText.setVisibility(View.GONE);
                }

                bind.getRootView().setOnClickListener(v ->
                        onSubItemClicked(item, subItem, v)
                );
                binding.childItemsContainer.addView(bind.getRootView());
            }
        }

        /**
         * Stores the chosen sub-item's id on the parent through setItem, then reports the parent,
         * so the listener receives the parent carrying the selection.
         */
        private void onSubItemClicked(DeliveryMethod item, DeliveryMethod subItem, View v) {
            if (DeliveryMethodAdapter2.this.listener != null) {
                item.setItem(subItem.getId());
                DeliveryMethodAdapter2.this.listener.onMethodSelected(item);
            }
        }

        /**
         * A method without sub-items is selected directly; one with sub-items opens the map when
         * itemAs is "map", otherwise it toggles its expansion.
         */
        private void onItemClicked(DeliveryMethod item, View v) {

            if (!CommonUtils.isNotEmptyArray(item.getItems())) {
                if (listener != null) {
                    listener.onMethodSelected(item);
                }
            } else {
                // Methods with sub-items either open the map or expand only this item
                if (item.getItemAs() != null && item.getItemAs().equals("map")) {
                    listener.onMapRequested(item);
                } else {
                    // The toggle is computed before the loop because the loop also collapses this
                    // item: clicking an expanded row leaves all collapsed, clicking a collapsed
                    // row collapses the others and expands it.
                    boolean newValue = !item.isExpanded();
                    for (DeliveryMethod m : items) {
                        m.setExpanded(false);
                    }
                    item.setExpanded(newValue);
                    // A full refresh is used because several rows can change at once and
                    // sameContents ignores expansion, so a diff would not rebind them.
                    DeliveryMethodAdapter2.this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Callback for the screen: onMethodSelected reports a final choice, onMapRequested asks for
     * map-based selection.
     */
    public interface DeliveryMethodListener {
        void onMethodSelected(DeliveryMethod item);

        void onMapRequested(DeliveryMethod method);
    }
}
