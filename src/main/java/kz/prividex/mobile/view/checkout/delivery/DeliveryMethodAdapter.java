/*
 * A RecyclerView adapter for a method's items, used by the map and search fragments. It keeps a
 * full list and a displayed filtered list, and setMethods fills both. Its Filter matches the
 * lower-cased query as a substring of each item's title or label, searching the full list, and
 * then replaces the displayed list. A row tap reports the item's id to the listener.
 * findMethodById searches the full list, so it also finds items the filter currently hides.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.SelectDeliveryMapItemBinding;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.DeliveryMethod;

public class DeliveryMethodAdapter extends RecyclerView.Adapter<DeliveryMethodAdapter.DeliveryMethodViewHolder> implements Filterable {

    /**
     * The full list, which is the source for filtering and lookups. Its contents are replaced in
     * place, never the list itself.
     */
    private final List<DeliveryMethod> methods = new ArrayList<>();
    /**
     * The rows on display; publishResults replaces the whole list.
     */
    private List<DeliveryMethod> filteredMethods = new ArrayList<>();
    private LayoutInflater inflater;
    private final DeliveryMethodItemClickListener listener;
    private final DeliveryMethodFilter filter = new DeliveryMethodFilter();

    @Override
    public DeliveryMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused after that.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        SelectDeliveryMapItemBinding binding = SelectDeliveryMapItemBinding.inflate(inflater, parent, false);
        return new DeliveryMethodViewHolder(binding);
    }

    /**
     * Copies the input into both lists, so any earlier filter result is discarded and every item
     * is shown.
     */
    void setMethods(List<DeliveryMethod> methods) {
        this.methods.clear();
        this.methods.addAll(methods);
        this.filteredMethods.clear();
        this.filteredMethods.addAll(methods);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the displayed list, so rows keep their identity while filtering when the
        // fragments enable stable ids. The check is on the full list.
        if (CommonUtils.isNotEmptyList(methods)) {
            return filteredMethods.get(position).getId();
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(DeliveryMethodViewHolder holder, int position) {
        holder.bind(filteredMethods.get(position));
    }

    @Override
    public int getItemCount() {
        return filteredMethods == null ? 0 : filteredMethods.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    DeliveryMethodAdapter(DeliveryMethodItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Compares with equals against the full list. Returns null when no item has that id.
     */
    DeliveryMethod findMethodById(Integer id) {
        for (DeliveryMethod method : methods) {
            if (method.getId().equals(id)) return method;
        }
        return null;
    }

    public interface DeliveryMethodItemClickListener {
        void onItemClick(Integer methodId);
    }

    class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {
        private final SelectDeliveryMapItemBinding binding;

        DeliveryMethodViewHolder(SelectDeliveryMapItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(DeliveryMethod method, View view) {
            if (listener != null) {
                listener.onItemClick(method.getId());
            }
        }

        /**
         * A blank title shows a fixed fallback text. A blank label hides the description row. The
         * click handler is set again on every bind, so a recycled holder reports the item it now
         * shows.
         */
        public void bind(DeliveryMethod method) {

            if (!TextHelper.isBlank(method.getTitle())) {
                binding.nameTv.setText(method.getTitle());
            } else binding.nameTv.setText("Неизвестный адрес");

            if (!TextHelper.isBlank(method.getLabel())) {
                binding.descriptionTv.setVisibility(View.VISIBLE);
                binding.descriptionTv.setText(method.getLabel());
            } else binding.descriptionTv.setVisibility(View.GONE);


            binding.getRoot().setOnClickListener(view -> onItemClick(method, view));
        }
    }

    private class DeliveryMethodFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final String filtered = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<DeliveryMethod> originList = methods;
            int count = originList.size();
            final ArrayList<DeliveryMethod> nlist = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                if (
                        (originList.get(i).getTitle() != null &&
                                originList.get(i).getTitle().toLowerCase().contains(filtered)) ||
                                (originList.get(i).getLabel() != null &&
                                        originList.get(i).getLabel().toLowerCase().contains(filtered))
                ) {
                    nlist.add(originList.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredMethods = (ArrayList<DeliveryMethod>) results.values;
            notifyDataSetChanged();
        }
    }
}
