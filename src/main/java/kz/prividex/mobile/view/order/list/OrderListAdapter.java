/*
 * Binds paged Order rows for the order list. onCreateViewHolder inflates one row layout and keeps
 * the first LayoutInflater, which OrderViewHolder.bind and bindStatus reuse to inflate child views
 * for additional items and status items. Each bind first clears what a recycled holder kept from
 * its previous order, then fills the number and date, then either the full status card or the
 * short status line, and finally a horizontal product preview with its own OrderProductAdapter.
 * Taps on rows, phones, links, buttons and product images go out through OrderActionListener,
 * while help texts open a balloon in place.
 */
package kz.prividex.mobile.view.order.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import ui.binding.ListItemOrderBinding;

import util.CommonUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderStatus;
import kz.prividex.mobile.model.entities.OrderStatusItem;
import kz.prividex.mobile.model.entities.OrderStatusShort;
import kz.prividex.mobile.model.entities.Product;

public class OrderListAdapter extends PagingDataAdapter<Order, RecyclerView.ViewHolder> {

    /**
     * Callbacks the host screen implements for taps inside rows; OrderListActivity is the
     * implementation here, and ids arrive boxed as Long.
     */
    interface OrderActionListener {
        void onOrderClick(Long id);

        void onProductClick(Long id);

        void onPhoneClick(String phone);

        void onUrlClick(String url);
    }

    /**
     * Created from the first parent in onCreateViewHolder and then shared by every holder's bind
     * and bindStatus, which runs after a holder has been created.
     */
    private LayoutInflater inflater;
    private final OrderActionListener listener;

    OrderListAdapter(OrderActionListener listener) {
        // Order.DIFF_CALLBACK lets PagingDataAdapter work out which rows changed between submitted
        // pages.
        super(Order.DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only OrderViewHolder is ever created here. A null item is skipped, and the holder keeps
        // what it last showed.
        if (holder instanceof OrderViewHolder) {
            final Order order = getItem(position);
            OrderViewHolder avh = (OrderViewHolder) holder;
            if (order != null) {
                avh.bind(order);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // A single view type; attachToParent is false because the RecyclerView adds the row
        // itself.
        return new OrderViewHolder(ListItemOrderBinding.inflate(inflater, viewGroup, false));
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private final ListItemOrderBinding binding;

        OrderViewHolder(ListItemOrderBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }



        void bind(Order order) {
            binding.orderNumText.setText(order.getOrderView());
            // MessageFormat puts the date text in place of {0} in the fixed pattern "от {0}".
            binding.orderDateText.setText(MessageFormat.format("от {0}", order.getOrderDateView()));
            binding.getRoot().setOnClickListener(view -> onOrderClicked(order, view));
            // Holders are reused, so views added for the previous order are removed before the new
            // ones go in.
            binding.additionalItemsContainer.removeAllViews();
            if (CommonUtils.isNotEmptyArray(order.getAdditionalItems())) {
                for (OrderStatusItem item : order.getAdditionalItems()) {
                    TextView additionalTextView = (TextView) inflater.inflate(R.layout.list_item_order_status_additional,
                            binding.additionalItemsContainer, false);
                    additionalTextView.setText(item.getValue());

                    if (item.getValueHelp() != null) {
                        // A view keeps one click listener, so when an item has both help text and
                        // a URL, the URL listener set below replaces the help listener.
                        additionalTextView.setOnClickListener(view -> onHelpClicked(item, additionalTextView,view));
                    }
                    if (item.getUrl() != null) {
                        additionalTextView.setOnClickListener(view -> onUrlClicked(item,view));
                    }

                    binding.additionalItemsContainer.addView(additionalTextView);
                }
                binding.additionalItemsContainer.setVisibility(View.VISIBLE);
            } else {
                binding.additionalItemsContainer.setVisibility(View.GONE);
            }

            // Resets the short-status views so a recycled holder that now shows the full status
            // card does not keep the previous order's short text.
            binding.statusShortTitleText.setText("");
            binding.statusShortDescriptionText.setText("");
            binding.statusShortTitleText.setVisibility(View.GONE);
            binding.statusShortDescriptionText.setVisibility(View.GONE);

            // The full status takes priority when present; otherwise the full card is hidden and
            // only the short title and commentary are shown.
            if (order.getStatusFull() != null) {
                bindStatus(order.getStatusFull());

            } else {
                OrderStatusShort status = order.getStatus();
                binding.statusView.setVisibility(View.GONE);
                if (status != null) {
                    binding.statusShortTitleText.setVisibility(View.VISIBLE);
                    binding.statusShortTitleText.setText(status.getName());

                    if (status.getCommentary() != null) {
                        binding.statusShortDescriptionText.setText(status.getCommentary());
                        binding.statusShortDescriptionText.setVisibility(View.VISIBLE);
                    } else {
                        binding.statusShortDescriptionText.setText("");
                        binding.statusShortDescriptionText.setVisibility(View.GONE);
                    }
                    // Both texts start with the secondary color and then switch for "danger",
                    // "warning" or "success"; a null or other color keeps the secondary color.
                    // Example: "warning" paints the title and commentary with
                    // status_color_warning.
                    binding.statusShortTitleText.setTextColor(ContextCompat
                            .getColor(binding.getRoot().getContext(), R.color.colorSecondaryText));
                    binding.statusShortDescriptionText.setTextColor(ContextCompat
                            .getColor(binding.getRoot().getContext(), R.color.colorSecondaryText));
                    if (status.getColor() != null) {
                        switch (status.getColor()) {
                            case "danger":
                                binding.statusShortTitleText.setTextColor(ContextCompat
                                        .getColor(binding.getRoot().getContext(), R.color.status_color_error));
                                binding.statusShortDescriptionText.setTextColor(ContextCompat
                                        .getColor(binding.getRoot().getContext(), R.color.status_color_error));
                                break;
                            case "warning":
                                binding.statusShortTitleText.setTextColor(ContextCompat
                                        .getColor(binding.getRoot().getContext(), R.color.status_color_warning));
                                binding.statusShortDescriptionText.setTextColor(ContextCompat
                                        .getColor(binding.getRoot().getContext(), R.color.status_color_warning));
                                break;
                            case "success":
                                binding.statusShortTitleText.setTextColor(ContextCompat
                                        .getColor(binding.getRoot().getContext(), R.color.status_color_success));
                                binding.statusShortDescriptionText.setTextColor(ContextCompat
                                        .getColor(binding.getRoot().getContext(), R.color.status_color_success));
                                break;
                        }
                    }
                }
            }


            // Dropping the old adapter means an order without products shows an empty preview
            // instead of the previous order's images.
            binding.productsPreviewRecycler.removeAllViews();
            binding.productsPreviewRecycler.setAdapter(null);
            if (order.getProducts() != null) {
                // Each OrderProduct contributes its Product in order, and a new adapter is built
                // on every bind.
                List<Product> products = new ArrayList<>();
                for (OrderProduct orderProduct : order.getProducts()) {
                    products.add(orderProduct.getProduct());
                }
                // Throws NullPointerException if this adapter was built without a listener, before
                // any product click is wired.
                Objects.requireNonNull(listener);

                OrderProductAdapter.ProductClickListener pl =
                        new ProductClickForwarder(listener);

                final OrderProductAdapter productAdapter = new OrderProductAdapter(products, pl);
                // Horizontal and not reversed, so product images run left to right in list order.
                binding.productsPreviewRecycler.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
                binding.productsPreviewRecycler.setAdapter(productAdapter);
            }

        }

        private void bindStatus(OrderStatus status) {
            binding.statusItemsContainer.removeAllViews();
            binding.statusView.setVisibility(View.VISIBLE);
            binding.statusTitleText.setText(status.getTitle());
            // "success" gives a green side bar, "info" yellow and "warning" red; any other state
            // gives gray.
            switch (status.getState()) {
                case "success":
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_green));
                    break;
                case "info":
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_yellow));
                    break;
                case "warning":
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_red));
                    break;
                default:
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_status_gray));
                    break;
            }

            if (status.getDescription() != null) {
                binding.statusDescriptionText.setText(status.getDescription());
                binding.statusDescriptionText.setVisibility(View.VISIBLE);
            } else {
                binding.statusDescriptionText.setVisibility(View.GONE);
            }

            if (status.getImage() != null) {
                // Glide shows no_photo while the image loads.
                Glide.with(binding.getRoot().getContext())
                        .load(status.getImage())
                        .placeholder(R.drawable.no_photo)
                        .into(binding.statusImage);
                binding.statusImage.setVisibility(View.VISIBLE);
            } else {
                binding.statusImage.setVisibility(View.GONE);
            }

            // "text" and "text-small" become plain labels, "phone" and "link" share the link
            // layout, and "link-btn" becomes a button; other types add nothing. Phone taps pass
            // the item's value, while link and button taps pass its URL.
            for (OrderStatusItem item : status.getItems()) {
                switch (item.getType()) {
                    case "text":
                        TextView textView = (TextView) inflater.inflate(R.layout.list_item_order_status_text,
                                binding.statusItemsContainer, false);
                        textView.setText(item.getValue());
                        binding.statusItemsContainer.addView(textView);
                        break;
                    case "text-small":
                        TextView smallTextView = (TextView) inflater.inflate(R.layout.list_item_order_status_text_small,
                                binding.statusItemsContainer, false);
                        smallTextView.setText(item.getValue());
                        binding.statusItemsContainer.addView(smallTextView);
                        break;
                    case "phone":
                        final TextView phoneTextView = (TextView) inflater.inflate(R.layout.list_item_order_status_text_link,
                                binding.statusItemsContainer, false);
                        phoneTextView.setText(item.getValue());
                        phoneTextView.setOnClickListener(view -> onPhoneClicked(item, view));
                        binding.statusItemsContainer.addView(phoneTextView);
                        break;
                    case "link":
                        TextView linkTextView = (TextView) inflater.inflate(R.layout.list_item_order_status_text_link,
                                binding.statusItemsContainer, false);
                        linkTextView.setText(item.getValue());
                        linkTextView.setOnClickListener(view -> onLinkClicked(item, view));
                        binding.statusItemsContainer.addView(linkTextView);
                        break;
                    case "link-btn":
                        Button linkBtnView = (Button) inflater.inflate(R.layout.list_item_order_status_btn,
                                binding.statusItemsContainer, false);
                        linkBtnView.setText(item.getValue());
                        linkBtnView.setOnClickListener(view -> onButtonClicked(item, view));
                        binding.statusItemsContainer.addView(linkBtnView);
                        break;
                }
            }
        }

        /**
         * A new balloon is built on each tap and shown below the tapped text, with the item's help
         * text and no arrow or animation.
         */
        private void onHelpClicked(OrderStatusItem item, TextView triggerTextView, View view) {
            final Balloon balloon = new Balloon.Builder(binding.getRoot().getContext())
                    .setIsVisibleArrow(false)
                    .setPadding(8)
                    .setTextSize(14f)
                    .setCornerRadius(4f)
                    .setText(item.getValueHelp())
                    .setTextColor(ContextCompat
                            .getColor(binding.getRoot().getContext(), R.color.colorPrimaryText))
                    .setBackgroundColor(ContextCompat
                            .getColor(binding.getRoot().getContext(), R.color.colorSurface))
                    .setBalloonAnimation(BalloonAnimation.NONE)
                    .build();

            balloon.showAlignBottom(triggerTextView);
        }

        private void onPhoneClicked(OrderStatusItem item, View view) {
            listener.onPhoneClick(item.getValue());
        }

        private void onLinkClicked(OrderStatusItem item, View view) {
            listener.onUrlClick(item.getUrl());
        }

        private void onButtonClicked(OrderStatusItem item, View view) {
            listener.onUrlClick(item.getUrl());
        }

        private void onUrlClicked(OrderStatusItem item, View view) {
            listener.onUrlClick(item.getUrl());
        }

        private void onOrderClicked(Order order, View v) {
            if (listener != null) {
                listener.onOrderClick(order.getId());
            }
        }

    }
}
