/*
 * Builds a bottom sheet with a new-order row on top and one row per existing order below it, and
 * reports the user's pick to the hosting context through SelectOrderListener. onAttach binds the
 * listener to the attached context, and setupDialog builds all rows once from the header and
 * orders given before it runs. A tap on an existing order's row reports that order's id. A tap on
 * the new-order row or on its proceed button reports -1.
 */
package kz.prividex.mobile.view.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.TextHelper;

import ui.binding.NewOrderItemBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Order;

/**
 * показывает диалог с "новым заказом" и список текущих заказов.
 * пользователь может добавить или скипать
 */
public class SelectOrderBottomSheet extends BottomSheetDialogFragment {
    /**
     * Empty by default, so setupDialog shows only the new-order row when setOrders is never called.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Shown on the new-order row: title as the cart total text, and amount formatted by
     * TextHelper.productCountText as the count text.
     */
    private String title;
    private Integer amount;
    /**
     * Bound in onAttach to the attached context, which must implement SelectOrderListener.
     */
    private SelectOrderListener listener;

    /**
     * Reports the tapped order's id and does nothing while no listener is bound.
     */
    private void onOrderClick(kz.prividex.mobile.model.entities.Order order, View v) {
        if(listener != null) {
            listener.onOrderSelected(order.getId());
        }
    }

    /**
     * Receives either an existing order's id or -1 from either new-order control.
     */
    interface SelectOrderListener {
        void onOrderSelected(Long orderId);
    }

    /**
     * On a failed cast it rethrows a ClassCastException naming the context, so attaching to a host
     * without the interface fails at once.
     */
    private void attachListener(Context context) {
        try {
            listener = (SelectOrderListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement SelectOrderListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        attachListener(context);
    }

    /**
     * Must be called before setupDialog runs, because the header text is read only once, when the rows are
     * built.
     */
    void setHeader(String title, Integer amount) {
        this.title = title;
        this.amount = amount;
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The container is inflated without a parent, and rows are added in order, so the
        // new-order row always sits above the existing orders.
        LinearLayout layout = (LinearLayout) View.inflate(getContext(),
                R.layout.fragment_select_order, null);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The row's root and its proceed button have separate handlers, but both end in
        // onOrderSelected(-1).
        NewOrderItemBinding newOrderBinding = NewOrderItemBinding.inflate(getLayoutInflater(), layout, false);
        newOrderBinding.getRootView().setOnClickListener(this::onAddOrderClick);
        newOrderBinding.proceedOrderButton.setOnClickListener(this::onSkipOrderClick);
        newOrderBinding.cartTotalCountText.setText(TextHelper.productCountText(requireContext(), amount));
        newOrderBinding.cartTotalText.setText(title);
        layout.addView(newOrderBinding.getRootView());

        for (kz.prividex.mobile.model.entities.Order order: orders) {
            // Each order gets its own row with its number, date and sum. The lambda captures the
            // loop's order, so each row reports its own id.
            View me = inflater.inflate(R.layout.list_item_existing_order, null);
            TextView orderId = me.findViewById(R.id.order_id);
            TextView orderDate = me.findViewById(R.id.order_date);
            TextView orderSumma = me.findViewById(kz.prividex.mobile.R.id.order_summa);
            orderId.setText(MessageFormat.format("Добавить к заказу №{0}", order.getOrderView()));
            orderDate.setText(MessageFormat.format("от {0}", order.getOrderDateView()));
            orderSumma.setText(order.getSumma());
            me.setOnClickListener(v -> onOrderClick(order, v));
            layout.addView(me);
        }

        dialog.setContentView(layout);
    }

    /**
     * This and onSkipOrderClick both send -1, so the listener can't tell the two new-order
     * controls apart by the id alone.
     */
    private void onAddOrderClick(View v) {
        listener.onOrderSelected(-1L);
    }

    private void onSkipOrderClick(View v) {
        listener.onOrderSelected(-1L);
    }


    /**
     * The list is kept by reference, not copied. It must be set before setupDialog, since the rows are
     * built only there.
     */
    void setOrders(List<kz.prividex.mobile.model.entities.Order> orders) {
        this.orders = orders;
    }


    /**
     * Returns the default dialog unchanged; its content is filled in setupDialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }
}
