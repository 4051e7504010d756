/*
 * Shows feature values as a horizontal list of text items, styling each from its enabled, selected
 * and in-stock flags, and reports taps with the value id and enabled flag to the listener. Values
 * arrive through submitValues into an AsyncListDiffer, which matches items by value id and
 * compares contents by those three flags. As a result, only items whose flags changed are rebound.
 */
package feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;

import ui.binding.ListItemFeatureTextBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.FeatureValue;

public class TextFeatureAdapter extends RecyclerView.Adapter<TextFeatureAdapter.TextFeatureViewHolder> {
    private LayoutInflater inflater;
    private final ValueSelectListener listener;
    /**
     * diffCallback is static, so it is already set when this instance field is initialized.
     */
    private final AsyncListDiffer<FeatureValue> differ = new AsyncListDiffer<>(this, diffCallback);

    public interface ValueSelectListener {
        void onValueSelected(String valueId, boolean enabled);
    }

    public TextFeatureAdapter(ValueSelectListener listener) {
        this.listener = listener;
    }

    class TextFeatureViewHolder extends RecyclerView.ViewHolder {
        ListItemFeatureTextBinding binding;

        TextFeatureViewHolder(ListItemFeatureTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClicked(FeatureValue value, View view) {
            if(listener != null) {
                // The enabled flag is passed on so the caller can treat a tap on a disabled value
                // differently.
                listener.onValueSelected(value.getValueId(), value.isEnabled());
            }
        }

        /**
         * Backgrounds follow successive checks, later ones overriding: selected or normal, then
         * the unavailable variant when out of stock; disabled values get the disabled background
         * and text color. The click listener is set again on each bind, so it always reports the
         * value now bound to this holder.
         */
        public void bind(FeatureValue value) {
            Context ctx = binding.getRoot().getContext();
            binding.featureText.setText(value.getTitle());
            if(value.isEnabled()) {
                binding.featureText.setEnabled(true);
                binding.featureText.setTextColor(ContextCompat.getColor(ctx, R.color.featureTextNormal));

                if(value.isSelected()) {
                    binding.featureText.setBackground(ContextCompat.getDrawable(ctx, R.drawable.feature_text_item_selected));
                }

                if(!value.isSelected()) {
                    binding.featureText.setBackground(ContextCompat.getDrawable(ctx, R.drawable.feature_text_item_normal));
                }

                if(value.isSelected() && !value.isInStock()) {
                    binding.featureText.setBackground(ContextCompat.getDrawable(ctx, R.drawable.feature_text_item_selected_unavailable));
                }

                if(!value.isSelected() && !value.isInStock()) {
                    binding.featureText.setBackground(ContextCompat.getDrawable(ctx, R.drawable.feature_text_item_normal_unavailable));
                }
            } else {
                binding.featureText.setBackground(ContextCompat.getDrawable(ctx, R.drawable.feature_text_item_disabled));
                binding.featureText.setTextColor(ContextCompat.getColor(ctx, R.color.featureTextDisabled));
            }

            binding.getRoot().setOnClickListener((v) -> {
                this.onItemClicked(value, v);
            });
        }
    }

    /**
     * Index of the first selected value in the current list, or 0 when none is selected or the
     * list is empty; used to scroll the selection into view.
     */
    public int getSelectedPosition() {
        if(CommonUtils.isNotEmptyList(differ.getCurrentList())) {
            for(FeatureValue value : differ.getCurrentList()) {
                if(value.isSelected()) {
                    return differ.getCurrentList().indexOf(value);
                }
            }
        }

        return 0;
    }

    @Override
    public TextFeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent and reused for every later item.
        if(inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        ListItemFeatureTextBinding binding = ListItemFeatureTextBinding.inflate(inflater, parent, false);
        return new TextFeatureViewHolder(binding);
    }

    /**
     * Each value is wrapped in a new FeatureValue built from it. If the caller's own instances,
     * whose flags are changed in place, were resubmitted, the old and new lists would hold the
     * same objects and areContentsTheSame would find no change, leaving stale items on screen.
     */
    public void submitValues(List<FeatureValue> values) {
        List<FeatureValue> newList = new ArrayList<>();
        for(FeatureValue value : values) {
            newList.add(new FeatureValue(value));
        }

        differ.submitList(newList);
    }

    private FeatureValue getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    public static DiffUtil.ItemCallback<FeatureValue> diffCallback = new DiffUtil.ItemCallback<FeatureValue>() {
        @Override
        public boolean areContentsTheSame(FeatureValue old, FeatureValue newData) {
            boolean isSelectedOld = old.isSelected();
            boolean isSelectedNew = newData.isSelected();

            boolean isEnabledOld = old.isEnabled();
            boolean isEnabledNew = newData.isEnabled();

            boolean isInStockOld = old.isInStock();
            boolean isInStockNew = newData.isInStock();

            return Objects.equals(isSelectedOld, isSelectedNew)
                    && Objects.equals(isEnabledOld, isEnabledNew)
                    && Objects.equals(isInStockOld, isInStockNew);
        }

        // Called to check whether two objects represent the same item.
        // For example, if your items have unique IDs, this method should check their id equality.
        @Override
        public boolean areItemsTheSame(FeatureValue old, FeatureValue newData) {
            return Objects.equals(old.getValueId(), newData.getValueId());
        }
    };

    @Override
    public void onBindViewHolder(TextFeatureViewHolder holder, int position) {
        holder.bind(this.getItem(position));
    }

    @Override
    public int getItemCount() {
        // Counts the differ's current list, which changes only once a submitted list has been
        // applied.
        return differ.getCurrentList().size();
    }
}
