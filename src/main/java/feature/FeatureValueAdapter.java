/*
 * Shows FeatureValue options in a RecyclerView through an AsyncListDiffer. submitList copies the
 * incoming values and hands them to the differ, which diffs them against the current list off the
 * main thread using DIFF_CALLBACK and then dispatches row updates to this adapter. The item count,
 * binding and selected index all read the differ's current list. Each ViewHolder styles its image
 * from the value's flags, loads the picture, and reports taps to the listener as a value id
 * without changing any selection itself.
 */
package feature;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ListItemFeatureImageBinding;
import util.CommonUtils;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.FeatureValue;

public class FeatureValueAdapter extends RecyclerView.Adapter<FeatureValueAdapter.FeatureValueViewHolder> {

    /**
     * Created on the first onCreateViewHolder and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * Built with this adapter, so the differ notifies it directly of inserts, removals, moves and
     * changes.
     */
    private final AsyncListDiffer<FeatureValue> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
    private final FeatureValueAdapter.OnValueSelectedListener listener;

    public static DiffUtil.ItemCallback<FeatureValue> DIFF_CALLBACK = new DiffUtil.ItemCallback<FeatureValue>() {
        // areContentsTheSame counts two values as equal only when the selected, enabled and in-stock flags all
        // match. The image is not compared.
        @Override
        public boolean areContentsTheSame(FeatureValue oldFeatureValue, FeatureValue newFeatureValue) {
            return Objects.equals(oldFeatureValue.isSelected(), newFeatureValue.isSelected()) &&
                    Objects.equals(oldFeatureValue.isEnabled(), newFeatureValue.isEnabled()) &&
                    Objects.equals(oldFeatureValue.isInStock(), newFeatureValue.isInStock());
        }

        // areItemsTheSame matches values by valueId alone.
        @Override
        public boolean areItemsTheSame(FeatureValue oldFeatureValue, FeatureValue newFeatureValue) {
            return Objects.equals(oldFeatureValue.getValueId(), newFeatureValue.getValueId());
        }
    };

    /**
     * Returns the index of the first selected value; an empty list or no selection gives 0, the
     * same as a selected first row. For example flags [no, yes, yes] give 1.
     */
    public int getSelectedPosition() {
        if (CommonUtils.isNotEmptyList(differ.getCurrentList())) {
            for (FeatureValue featureValue : differ.getCurrentList()) {
                if (featureValue.isSelected()) {
                    return differ.getCurrentList().indexOf(featureValue);
                }
            }
        }
        return 0;
    }

    public interface OnValueSelectedListener {
        void onValueSelected(String valueId);
    }

    /**
     * listener may be null; taps are then dropped by onClick.
     */
    public FeatureValueAdapter(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public FeatureValueAdapter.FeatureValueViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ListItemFeatureImageBinding binding = ListItemFeatureImageBinding.inflate(inflater, parent, false);
        return new FeatureValueAdapter.FeatureValueViewHolder(binding);
    }

    public void submitList(List<FeatureValue> list) {
        // Each value is rebuilt through its copy constructor, so the differ holds its own objects.
        // If the caller later changes flags on its instances and resubmits, the old entries still
        // carry the previous flags for comparison in areContentsTheSame. A null list throws NullPointerException.
        List<FeatureValue> newList = new ArrayList<>();
        for (FeatureValue featureValue : list) {
            newList.add(new FeatureValue(featureValue));
        }
        // The differ switches its current list only after the background diff finishes, except for
        // a first or empty list, which applies at once; until then getItemCount and
        // getSelectedPosition still see the previous list.
        differ.submitList(newList);
    }

    private FeatureValue getItem(int position) {
        // Reads the differ's current list; a position outside it throws IndexOutOfBoundsException.
        return differ.getCurrentList().get(position);
    }

    @Override
    public void onBindViewHolder(FeatureValueAdapter.FeatureValueViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Inner class so onClick can reach the adapter's listener.
     */
    class FeatureValueViewHolder extends RecyclerView.ViewHolder {

        ListItemFeatureImageBinding binding;

        FeatureValueViewHolder(ListItemFeatureImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onClick(FeatureValue featureValue, View view) {
            if (listener != null) {
                listener.onValueSelected(featureValue.getValueId());
            }
        }

        public void bind(FeatureValue item) {
            Context context = binding.getRoot().getContext();
            // Replaced on each bind so a recycled holder reports the item it now shows.
            binding.getRoot().setOnClickListener(view -> onClick(item, view));

            if (item.isEnabled()) {
                binding.featureImage.setEnabled(true);
                // A recycled holder may still carry a disabled row's tint, so enabled rows clear
                // it; the else branch sets it again.
                binding.featureImage.clearColorFilter();
                binding.featureImage.setBackground(
                        ContextCompat.getDrawable(
                                context,
                                item.isSelected() ? R.drawable.feature_image_item_selected : R.drawable.feature_image_item_normal
                        )
                );
                // Foreground is set in both branches, to null only when enabled and in stock, so
                // no overlay lingers on a reused view.
                binding.featureImage.setForeground(item.isInStock() ? null : ContextCompat.getDrawable(context, R.drawable.feature_image_item_unavailable_foreground));
            } else {
                binding.featureImage.setEnabled(false);
                int color = ContextCompat.getColor(context, R.color.featureImageDisabled);
                binding.featureImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

                binding.featureImage.setBackground(ContextCompat.getDrawable(context, R.drawable.feature_image_item_disabled));
                binding.featureImage.setForeground(ContextCompat.getDrawable(context, R.drawable.feature_image_item_unavailable_foreground));
            }

            // Loads the picture from the item passed to bind, after the styling above.
            ImageLoader.with(binding.featureImage.getContext())
                    .load(item.getImage())
                    .skipMemoryCache(true)
                    .into(binding.featureImage);
        }
    }
}
