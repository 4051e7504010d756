/*
 * Binds each size column of a chart with one TextView per row, taking row heights from the list
 * passed in so the cells align with the separate title column. Columns with a null id are drawn
 * with disabled styling and ignore taps. Tapping any other column makes it the only selected
 * value, rebinds the whole list and reports its id to the listener.
 */
package kz.prividex.mobile.view.product.sizemap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SizeMapValuesItemBinding;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.SizeMapValue;

public class SizeMapAdapter extends RecyclerView.Adapter<SizeMapAdapter.SizeMapViewHolder> {

    private final OnSizeSelectedListener listener;
    /**
     * Created lazily from the first parent in onCreateViewHolder; a holder is always created
     * before it is bound, so bind can rely on it.
     */
    private LayoutInflater inflater;
    private final List<SizeMapValue> values;
    private final List<Integer> rowHeights;

    public SizeMapAdapter(List<SizeMapValue> values,
                          List<Integer> rowHeights,
                          OnSizeSelectedListener listener) {
        this.values = values;
        this.listener = listener;
        this.rowHeights = rowHeights;
    }

    @Override
    public void onBindViewHolder(SizeMapViewHolder holder, int position) {
        holder.bind(values.get(position));
    }

    @Override
    public SizeMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        SizeMapValuesItemBinding binding = SizeMapValuesItemBinding.inflate(inflater, parent, false);
        return new SizeMapViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return values != null ? values.size() : 0;
    }

    class SizeMapViewHolder extends RecyclerView.ViewHolder {

        SizeMapValuesItemBinding binding;

        SizeMapViewHolder(SizeMapValuesItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bind(SizeMapValue value) {
            // Old row views are removed first because a recycled holder still holds the rows of
            // its previous column.
            binding.sizeContainer.removeAllViews();
            // The selected column gets the active background, and every other column is
            // transparent.
            binding.sizeContainer.setBackgroundResource(value.isSelected() ? R.color.featureBackgroundActive : R.color.transparent);

            int textColor;
            if (value.getId() != null) {
                binding.coloredHeader.setBackgroundResource(R.drawable.size_map_item_enabled_header);
                textColor = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryText);
            } else {
                binding.coloredHeader.setBackgroundResource(R.drawable.size_map_item_disabled_header);
                textColor = ContextCompat.getColor(itemView.getContext(), R.color.colorSecondaryText);
            }

            int position = 0;
            // Each value must have no more rows than rowHeights has entries. Row i takes height
            // rowHeights.get(i), so the third row gets the third title's measured height.
            for (String row : value.getRows()) {
                TextView valueView = (TextView) inflater.inflate(R.layout.list_item_size_map_value, binding.sizeContainer, false);
                valueView.setTextColor(textColor);
                valueView.setText(row);
                valueView.setHeight(rowHeights.get(position++));
                binding.sizeContainer.addView(valueView);
            }

            binding.sizeContainer.setOnClickListener(v -> onValueClicked(value, v));
        }

        private void onValueClicked(SizeMapValue value, View v) {
            // Disabled columns, those with a null id, neither change the selection nor notify the
            // listener.
            if (value.getId() != null) {
                selectValue(value);
                listener.onSizeSelected(value.getId());
            }
        }
    }

    /**
     * Clears the flag on every other value by equals comparison, then notifyDataSetChanged rebinds
     * all columns so the highlight moves.
     */
    private void selectValue(SizeMapValue value) {
        for (SizeMapValue listItem : this.values) {
            listItem.setSelected(listItem.equals(value));
        }
        notifyDataSetChanged();
    }

    public interface OnSizeSelectedListener {

        void onSizeSelected(Long sizeId);
    }
}
