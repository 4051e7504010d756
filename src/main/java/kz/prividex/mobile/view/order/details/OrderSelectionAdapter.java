/*
 * Drives the product list on an order-details screen, which switches between a normal browse mode
 * and two selection modes, cancel and split. In normal mode a row tap asks the listener to open
 * the product, and a quick-add button is shown. In either selection mode each row gets a checkbox,
 * and an item with more than one unit gets a count picker; the chosen flag and count are written
 * back into the shared OrderProduct objects. After any selection change the listener is told
 * whether anything is selected. The caller then reads the picked items and counts through
 * getProductsToCancel or getProductsToSplit.
 */
package kz.prividex.mobile.view.order.details;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.TextHelper;
import util.CommonUtils;

import ui.binding.OrderProductItemBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.VerticalTextView;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderProductToCancel;
import kz.prividex.mobile.model.entities.OrderProductToSplit;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ProductAttribute;
import kz.prividex.mobile.model.entities.OrderStatusShort;

public class OrderSelectionAdapter extends RecyclerView.Adapter<OrderSelectionAdapter.OrderProductViewHolder> {

    private final SelectionListener listener;
    private final List<OrderProduct> products;
    /**
     * When both flags are false the adapter is in normal mode. bind checks isCancelMode before
     * split, so cancel behaviour applies if both happen to be set.
     */
    private boolean isSplitMode = false;
    private boolean isCancelMode = false;
    /**
     * Created on the first onCreateViewHolder and reused afterwards. bindFlagMarker also uses it,
     * which works because a holder can only exist after onCreateViewHolder has run.
     */
    private LayoutInflater inflater;
    OrderSelectionAdapter(List<OrderProduct> products, SelectionListener listener) {
        this.products = products;
        this.listener = listener;
    }
    /**
     * onSelectionChanged gets true when at least one row is selected. The two product callbacks
     * receive the id from getIdProduce.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean selectionMade);
        void onProductOpen(Long productId);
        void onQuickAddClick(Long productId);
    }

    /**
     * Each selected count is reset to the full ordered count, so the picker opens at its maximum.
     * For example, a row with count 4 starts at 4, within the range 1..4.
     */
    private void resetSelection() {
        for (OrderProduct product : products) {
            product.setSelected(false);
            product.setSelectedCount(product.getCount());
        }
    }

    @Override
    public OrderProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        OrderProductItemBinding binding = OrderProductItemBinding.inflate(inflater, parent, false);
        return new OrderProductViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(OrderProductViewHolder holder, int position) {
        OrderProduct product = products.get(position);
        holder.bind(product);
    }
    /**
     * Every mode switch clears earlier selections first, so picks made in one mode never carry
     * into another. isSplitMode is left as it was here.
     */
    void startCancelMode() {
        isCancelMode = true;
        resetSelection();
        // A full refresh is needed because each row's checkbox, count view, listeners and alpha
        // all depend on the mode.
        notifyDataSetChanged();
    }

    void startSplitMode() {
        isSplitMode = true;
        resetSelection();
        notifyDataSetChanged();
    }

    /**
     * Returns to normal mode and discards any selection, so a later getProductsTo... call returns
     * an empty list.
     */
    void resetModes() {
        isCancelMode = false;
        isSplitMode = false;
        resetSelection();
        notifyDataSetChanged();
    }

    /**
     * Collects only the selected rows, keyed by getIdGoods with the chosen count. A row checked
     * without using the picker carries its full count, because resetSelection set selectedCount to
     * count. The result is empty when nothing is selected.
     */
    List<OrderProductToCancel> getProductsToCancel() {
        List<OrderProductToCancel> list = new ArrayList<>();
        for (OrderProduct op : products) {
            if (op.isSelected()) {
                list.add(new OrderProductToCancel(op.getIdGoods(), op.getSelectedCount()));
            }
        }
        return list;
    }

    /**
     * Built the same way as getProductsToCancel, but wraps each entry as a split request.
     */
    List<OrderProductToSplit> getProductsToSplit() {
        List<OrderProductToSplit> list = new ArrayList<>();
        for (OrderProduct op : products) {
            if (op.isSelected()) {
                list.add(new OrderProductToSplit(op.getIdGoods(), op.getSelectedCount()));
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }


    class OrderProductViewHolder extends RecyclerView.ViewHolder {
        private final OrderProductItemBinding binding;
        OrderProductViewHolder(OrderProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Holders are recycled across products and modes, so every branch sets visibility,
         * listeners and alpha again. A value left over from a previous bind would otherwise leak
         * into this row.
         */
        void bind(OrderProduct orderProduct) {
            ConstraintLayout root = binding.getRoot();
            CheckBox cb = binding.selectProduct;
            View qb = binding.addToCartQuickBtn;
            TextView cntView = binding.itemCountValue;
            TextView crossedPriceView = binding.crossedPriceTv;
            // OR-ing the flag into the current flags has no further effect once it is set, so
            // repeating it on every bind is harmless.
            crossedPriceView.setPaintFlags(crossedPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            final Product product = orderProduct.getProduct();
            // This is the default label, the count with a "pcs" suffix. In a selection mode with
            // count > 1 it is replaced by the bare selected count.
            cntView.setText(MessageFormat.format("{0} шт.", orderProduct.getCount()));
            binding.nameTv.setText(product.getName());
            // A null or non-positive discount hides the crossed price. Otherwise getTotal is
            // struck through and getTotalDiscount is the price shown.
            final boolean discountExists = orderProduct.getDiscount() != null && orderProduct.getDiscount() > 0;
            if (discountExists) {
                crossedPriceView.setText(orderProduct.getTotal());
                crossedPriceView.setVisibility(View.VISIBLE);
            } else {
                crossedPriceView.setVisibility(View.GONE);
            }
            binding.normalPriceTv.setText(orderProduct.getTotalDiscount());

            // The text is cleared before appending so a recycled view does not keep old
            // attributes. Each attribute contributes "title: firstValue; ", so every attribute
            // needs at least one value.
            if (CommonUtils.isNotEmptyArray(product.getAttributesCart())) {
                binding.featuresContainer.setVisibility(View.VISIBLE);
                binding.featuresContainer.setText("");
                for (ProductAttribute pa : product.getAttributesCart()) {
                    binding.featuresContainer.append(MessageFormat.format("{0}: {1}; ", pa.getTitle(), pa.getValues()[0].getName()));
                }
            } else {
                binding.featuresContainer.setVisibility(View.GONE);
            }
            // This is set on every bind, but the button is visible only in normal mode.
            binding.addToCartQuickBtn.setOnClickListener(v -> onQuickAddClicked(product, v));
            if (isSplitMode || isCancelMode) {
                cntView.setVisibility(View.VISIBLE);
                cb.setVisibility(View.VISIBLE);
                // The old listener is detached before setChecked. Otherwise the recycled listener,
                // bound to a different OrderProduct, would fire with this row's state and change
                // that other product's selection.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(orderProduct.isSelected());
                if (isCancelMode) {
                    qb.setVisibility(View.GONE);
                    if (orderProduct.isCanBeCanceled()) {
                        // Only items with more than one unit get the picker arrow and the tap
                        // handler. For example, count 5 with selectedCount 3 shows "3" and a
                        // picker ranging over 1..5. A single unit is selected or not, with count
                        // 1.
                        if (orderProduct.getCount() > 1) {
                            cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_arrow_18_black, 0);
                            cntView.setOnClickListener(v -> onCancelCountClicked(root, orderProduct, v));
                            cntView.setText(String.valueOf(orderProduct.getSelectedCount()));
                        } else {
                            cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            cntView.setOnClickListener(null);
                        }
                        // The listener is attached only after setChecked above, so showing the
                        // stored state does not count as a user change.
                        cb.setEnabled(true);
                        cb.setOnCheckedChangeListener((view, isChecked) -> {
                            onCancelCheckChanged(orderProduct, view, isChecked);
                        });
                        // Tapping anywhere on the row toggles the checkbox, which runs the
                        // checked-change listener and updates the selection.
                        root.setOnClickListener(view -> {
                            toggleCancelCheckBox(cb, view);
                        });
                        // A full-opacity row may still be dimmed to 0.4 further down by its
                        // status. Rows that cannot be canceled or split get 0.6 here, and in a
                        // selection mode that 0.6 is kept unless the status lowers it.
                        root.setAlpha(1.0f);
                    } else {
                        // The checked-change listener stays detached (see setOnCheckedChangeListener(null) above), so these rows
                        // can never become selected.
                        cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        cntView.setOnClickListener(null);
                        cb.setEnabled(false);
                        cb.setOnClickListener(v -> {
                            onCancelCheckBlocked(cb, v);
                        });
                        root.setOnClickListener(v -> {
                            onCancelRowBlocked(cb, v);
                        });

                        root.setAlpha(0.6f);
                    }
                } else {
                    // The split branch mirrors the cancel branch, but uses isCanBeSplitted and
                    // split-specific handlers.
                    qb.setVisibility(View.GONE);
                    if (orderProduct.isCanBeSplitted()) {
                        if (orderProduct.getCount() > 1) {
                            cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_arrow_18_black, 0);
                            cntView.setOnClickListener(v -> onSplitCountClicked(root, orderProduct, v));
                            cntView.setText(String.valueOf(orderProduct.getSelectedCount()));
                        } else {
                            cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            cntView.setOnClickListener(null);
                        }
                        cb.setEnabled(true);
                        cb.setOnCheckedChangeListener((view, isChecked) -> {
                            onSplitCheckChanged(orderProduct, view, isChecked);
                        });
                        root.setOnClickListener(view -> {
                            toggleSplitCheckBox(cb, view);
                        });
                        root.setAlpha(1.0f);
                    } else {
                        cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        cntView.setOnClickListener(null);
                        cb.setEnabled(false);
                        cb.setOnClickListener(v -> {
                            onSplitCheckBlocked(cb, v);
                        });
                        root.setOnClickListener(v -> {
                            showCannotSplitToast(cb, v);
                        });

                        root.setAlpha(0.6f);
                    }
                }
            } else {
                qb.setVisibility(View.VISIBLE);
                // In normal mode the count label is shown only for items with more than one unit.
                cntView.setVisibility(orderProduct.getCount() > 1 ? View.VISIBLE : View.GONE);
                cntView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cntView.setOnClickListener(null);
                cb.setVisibility(View.GONE);
                // The checkbox is detached as well as hidden, so nothing left from a selection
                // mode can change selection state in normal mode.
                cb.setOnCheckedChangeListener(null);
                // A row tap in normal mode asks to open this product's page; it does not
                // select the row.
                root.setOnClickListener(view -> {
                    onRowClicked(orderProduct, view);
                });
                root.setAlpha(1.0f);
            }
            // The else branch clears any pending Glide load so a previous product's image cannot
            // arrive in this recycled row. Glide.with(itemView) ties the request to the row's
            // view.
            if (product.getImageSmall() != null) {
                com.bumptech.glide.Glide.with(itemView).load(orderProduct.getProduct().getImageSmall().getUrl()).placeholder(R.drawable.no_image).into(binding.productImage);
            } else {
                com.bumptech.glide.Glide.with(itemView).clear(binding.productImage);
                binding.productImage.setImageResource(R.drawable.no_image);
            }
            OrderStatusShort fullStatus = orderProduct.getStatusFull();
            OrderStatusShort status = orderProduct.getStatus();
            // A full status with a non-blank name takes precedence over the short status. The text
            // colour is first reset to secondary, so a null colour or an unknown colour key leaves
            // it neutral.
            if (fullStatus != null && !TextHelper.isBlank(fullStatus.getName())) {
                binding.productStatusTv.setVisibility(View.VISIBLE);
                binding.productStatusTv.setText(fullStatus.getName());
                binding.productStatusTv.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorSecondaryText));
                if (fullStatus.getColor() != null) {
                    switch (fullStatus.getColor()) {
                        case "success":
                            binding.productStatusTv.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.status_color_success));
                            break;
                        case "warning":
                            binding.productStatusTv.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.status_color_warning));
                            break;
                        case "danger":
                            binding.productStatusTv.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.status_color_error));
                            break;
                        default:
                            binding.productStatusTv.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorSecondaryText));
                            break;
                    }
                }
            } else if (status != null) {
                binding.productStatusTv.setVisibility(View.VISIBLE);
                binding.productStatusTv.setText(status.getName());
                binding.productStatusTv.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorSecondaryText));
            } else {
                binding.productStatusTv.setVisibility(View.GONE);
            }
            // Items with status id 3 or 4 are shown dimmed
            if (status != null && (status.getId() == 3L || status.getId() == 4L))
                binding.getRoot().setAlpha(0.4f);
            else if (!isSplitMode && !isCancelMode)
                binding.getRoot().setAlpha(1.0f);
            // The flag container is emptied before adding markers; without this, each rebind would
            // stack this product's flags on top of the previous product's.
            binding.flagContainer.removeAllViews();
            if (CommonUtils.isNotEmptyArray(product.getFlagMarkers()))
                for (FlagMarker flagMarker : product.getFlagMarkers())
                    bindFlagMarker(flagMarker);
        }

        private void bindFlagMarker(FlagMarker flagMarker) {
            FrameLayout fContainer = binding.flagContainer;
            // A marker missing any one of position, shift, colour or text is skipped entirely.
            if (flagMarker.getPosition() == null || flagMarker.getShift() == null || flagMarker.getColor() == null || flagMarker.getText() == null) {
                return;
            }
            // Position picks horizontal or vertical, and shift picks one of three layouts for
            // each. Any other value adds nothing, so an unknown combination simply shows no flag.
            switch (flagMarker.getPosition()) {
                case "horizontal":
                    switch (flagMarker.getShift()) {
                        case "low":
                            TextView lowText = (TextView) inflater.inflate(R.layout.view_flag_horizontal_low, fContainer, false);
                            lowText.setText(flagMarker.getText());
                            applyFlagBackground(lowText, flagMarker.getColor());
                            fContainer.addView(lowText);
                            break;
                        case "medium":
                            TextView middleText = (TextView) inflater.inflate(R.layout.view_flag_horizontal_middle, fContainer, false);
                            middleText.setText(flagMarker.getText());
                            applyFlagBackground(middleText, flagMarker.getColor());
                            fContainer.addView(middleText);
                            break;
                        case "high":
                            TextView highText = (TextView) inflater.inflate(R.layout.view_flag_horizontal_high, fContainer, false);
                            highText.setText(flagMarker.getText());
                            applyFlagBackground(highText, flagMarker.getColor());
                            fContainer.addView(highText);
                            break;
                    }
                    break;
                case "vertical":
                    switch (flagMarker.getShift()) {
                        case "low":
                            VerticalTextView lowText = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_low, fContainer, false);
                            lowText.setText(flagMarker.getText());
                            applyFlagBackground(lowText, flagMarker.getColor());
                            fContainer.addView(lowText);
                            break;
                        case "medium":
                            VerticalTextView mText = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_middle, fContainer, false);
                            mText.setText(flagMarker.getText());
                            applyFlagBackground(mText, flagMarker.getColor());
                            fContainer.addView(mText);
                            break;
                        case "high":
                            VerticalTextView hText = (VerticalTextView) inflater.inflate(R.layout.view_flag_vertical_high, fContainer, false);
                            hText.setText(flagMarker.getText());
                            applyFlagBackground(hText, flagMarker.getColor());
                            fContainer.addView(hText);
                            break;
                    }
                    break;
            }
        }

        /**
         * The quick-add click goes through only when a listener was supplied.
         */
        private void onQuickAddClicked(Product product, View view) {
            if (listener != null) {
                listener.onQuickAddClick(product.getIdProduce());
            }
        }
        /**
         * Shows a short toast saying this item can't be canceled. It is attached to the row of a
         * blocked item.
         */
        private void onCancelRowBlocked(CheckBox cb, View v) {
            Toast.makeText(cb.getContext(), "Этот товар нельзя отменить", Toast.LENGTH_SHORT).show();
        }

        /**
         * Opens the count picker; confirming it both sets the count and selects the row.
         */
        private void onCancelCountClicked(ConstraintLayout root, OrderProduct op, View v) {
            showCountPicker(root.getContext(), op);
        }

        private void onCancelCheckBlocked(CheckBox cb, View v) {
            Toast.makeText(cb.getContext(), "Этот товар нельзя отменить", Toast.LENGTH_SHORT).show();
        }

        /**
         * The choice is stored on the shared OrderProduct, which getProductsToCancel later reads,
         * and the listener is then told whether anything is still selected.
         */
        private void onCancelCheckChanged(OrderProduct op, CompoundButton v, boolean isChecked) {
            op.setSelected(isChecked);
            dispatchSelectionChanged();
        }

        /**
         * toggle changes the checked state, which runs the checked-change listener attached in
         * bind.
         */
        private void toggleCancelCheckBox(CheckBox cb, View v) {
            cb.toggle();
        }

        private static void showCannotSplitToast(CheckBox cb, View v) {
            Toast.makeText(cb.getContext(), "Этот товар нельзя отделить", Toast.LENGTH_SHORT).show();
        }

        /**
         * This is used only in normal mode, where it asks the listener to open the product by its
         * getIdProduce id.
         */
        private void onRowClicked(OrderProduct op, View v) {
            listener.onProductOpen(op.getIdProduce());
        }

        private void onSplitCountClicked(ConstraintLayout root, OrderProduct op, View v) {
            showCountPicker(root.getContext(), op);
        }

        /**
         * This is the split counterpart of onCancelCheckChanged and writes to the same selected
         * flag.
         */
        private void onSplitCheckChanged(OrderProduct op, CompoundButton v, boolean isChecked) {
            op.setSelected(isChecked);
            dispatchSelectionChanged();
        }

        private static void toggleSplitCheckBox(CheckBox cb, View v) {
            cb.toggle();
        }

        private static void onSplitCheckBlocked(CheckBox cb, View v) {
            Toast.makeText(cb.getContext(), "Этот товар нельзя отделить", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirming a count also marks the row selected, so the user does not have to tick the box.
     * The full refresh then redraws the checkbox and count label before the listener is notified.
     */
    private void confirmSelectedCount(OrderProduct op, NumberPicker picker, AlertDialog dialog, View v) {
        op.setSelectedCount(picker.getValue());
        op.setSelected(true);
        notifyDataSetChanged();
        dispatchSelectionChanged();
        dialog.dismiss();
    }

    /**
     * Scans the rows and stops at the first selected one. An empty list reports false.
     */
    private void dispatchSelectionChanged() {
        boolean exists=false;
        for (OrderProduct op : products) {
            if (op.isSelected()) {
                exists=true;
                break;
            }
        }
        listener.onSelectionChanged(exists);
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only yellow, green and red change the background. Any other colour keeps whatever background
     * the flag layout defines.
     */
    private void applyFlagBackground(TextView tv, String color) {
        switch (color) {
            case "yellow":
                tv.setBackgroundResource(R.drawable.flag_back_yellow);
                break;
            case "green":
                tv.setBackgroundResource(R.drawable.flag_back_green);
                break;
            case "red":
                tv.setBackgroundResource(R.drawable.flag_back_red);
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so it closes only through its
     * close or continue buttons, and only continue saves a value.
     */
    private void showCountPicker(Context ctx, OrderProduct op) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_number_picker, null);
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setCancelable(false)
                .setView(view)
                .create();
        NumberPicker picker = view.findViewById(R.id.number_picker);
        // The minimum is 1, so a confirmed pick never selects zero units. The range ends at the
        // ordered count and starts at the current selected count.
        picker.setMinValue(1);
        picker.setMaxValue(op.getCount());
        picker.setValue(op.getSelectedCount());
        Button cancel = view.findViewById(R.id.dialog_close_button);
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        Button cont = view.findViewById(R.id.dialog_continue_button);
        cont.setOnClickListener(v -> confirmSelectedCount(op, picker, dialog, v));
        dialog.show();
    }
}
