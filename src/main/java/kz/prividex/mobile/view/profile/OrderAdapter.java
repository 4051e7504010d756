/*
 * Shows each order of a list as a card in a RecyclerView and turns taps on a card into calls on an
 * OrderActionListener. onCreateViewHolder inflates the card binding and sets the shared inflater
 * on first use. Each OrderViewHolder then reuses that inflater in bind to build its child rows.
 * bind fills in the number and date, the extra info rows, either the full status block (through
 * bindStatus) or the short status line, and a nested horizontal product list. Holders are
 * recycled, so every container is emptied and every visibility is set again on each bind, and
 * nothing from an earlier order is left behind.
 */
package kz.prividex.mobile.view.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.skydoves.balloon.Balloon;

import util.CommonUtils;

import ui.binding.OrderProfileItemBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderStatus;
import kz.prividex.mobile.model.entities.OrderStatusItem;
import kz.prividex.mobile.model.entities.OrderStatusShort;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.view.order.list.OrderProductAdapter;

import com.skydoves.balloon.BalloonAnimation;

/**
 * The orders list is stored as given and read by position in onBindViewHolder.
 */
class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Receives every navigation and action request from the cards; ProfileActivity passes itself
     * here.
     */
    private final OrderActionListener listener;
    private final List<Order> orders;
    /**
     * Created in the first onCreateViewHolder from the parent's context and kept for the adapter's
     * lifetime. bind and bindStatus depend on it being set, which holds because holders come only
     * from onCreateViewHolder.
     */
    private LayoutInflater inflater;

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private final OrderProfileItemBinding binding;

        OrderViewHolder(OrderProfileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void openOrderDetails(Order order, View v) {
            if (listener != null) {
                listener.openOrderDetails(order.getId());
            }
        }

        /**
         * Builds a new balloon on every tap from the item's help text, with no arrow and no
         * animation, and shows it below the tapped text view; no reference to it is kept.
         */
        private void showHelpBalloon(OrderStatusItem statusItem, TextView source, View v) {
            new Balloon.Builder(itemView.getContext())
                    .setIsVisibleArrow(false)
                    .setPadding(8)
                    .setTextSize(14f)
                    .setCornerRadius(4f)
                    .setText(statusItem.getValueHelp())
                    .setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryText))
                    .setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorSurface))
                    .setBalloonAnimation(BalloonAnimation.NONE)
                    .build().showAlignBottom(source);
        }

        /**
         * Fills the full status block: the title, a side stripe colored by state, an optional
         * description and image, then one inflated view per status item. The item container is
         * emptied first so a recycled card does not keep the rows of the order it showed before.
         */
        private void bindStatus(OrderStatus statusFull) {

            binding.statusItemsContainer.removeAllViews();
            binding.statusView.setVisibility(View.VISIBLE);

            binding.statusTitle.setText(statusFull.getTitle());

            // The state string picks the stripe color, and any value other than the three listed,
            // for example "error", falls to gray. getState() must not be null, because switching
            // on a null String throws NullPointerException.
            switch (statusFull.getState()) {
                case "warning":
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.statusView.getContext(), R.color.color_status_red));
                    break;
                case "success":
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.statusView.getContext(), R.color.color_status_green));
                    break;
                case "info":
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.statusView.getContext(), R.color.color_status_yellow));
                    break;
                default:
                    binding.statusSideDecoration.setBackgroundColor(ContextCompat.getColor(binding.statusView.getContext(), R.color.color_status_gray));
                    break;
            }

            // Both branches set visibility, because a recycled card may have shown or hidden this
            // view for another order.
            if (statusFull.getDescription() != null) {
                binding.statusDescription.setText(statusFull.getDescription());
                binding.statusDescription.setVisibility(View.VISIBLE);
            } else {
                binding.statusDescription.setVisibility(View.GONE);
            }

            // Glide shows the no_photo placeholder while the image loads. When there is no image
            // the view is hidden, so it is not left showing another order's picture.
            if (statusFull.getImage() != null) {
                Glide.with(binding.statusView.getContext())
                        .load(statusFull.getImage())
                        .placeholder(R.drawable.no_photo)
                        .into(binding.statusImage);

                binding.statusImage.setVisibility(View.VISIBLE);
            } else {
                binding.statusImage.setVisibility(View.GONE);
            }

            // Item types map to layouts: text and text-small to plain text rows, phone and link to
            // the same link-styled row, link-btn to a button. A type not listed adds no view.
            // getItems() must not be null for this loop.
            for (OrderStatusItem statusItem : statusFull.getItems()) {

                switch (statusItem.getType()) {
                    case "text":
                        // The textView declared in this case is in scope for the whole switch
                        // block, so the later cases assign it without declaring it again.
                        TextView textView = (TextView) inflater.inflate(R.layout.list_item_order_status_text, binding.statusItemsContainer, false);
                        textView.setText(statusItem.getValue());
                        binding.statusItemsContainer.addView(textView);
                        break;
                    case "text-small":
                        textView = (TextView) inflater.inflate(R.layout.list_item_order_status_text_small, binding.statusItemsContainer, false);
                        textView.setText(statusItem.getValue());
                        binding.statusItemsContainer.addView(textView);
                        break;
                    case "phone":
                        textView = (TextView) inflater.inflate(R.layout.list_item_order_status_text_link, binding.statusItemsContainer, false);
                        textView.setText(statusItem.getValue());
                        textView.setOnClickListener(v -> onPhoneClick(statusItem, v));
                        binding.statusItemsContainer.addView(textView);
                        break;
                    case "link":
                        textView = (TextView) inflater.inflate(R.layout.list_item_order_status_text_link, binding.statusItemsContainer, false);
                        textView.setOnClickListener(v -> onLinkClick(statusItem, v));
                        textView.setText(statusItem.getValue());
                        binding.statusItemsContainer.addView(textView);
                        break;
                    case "link-btn":
                        Button button = (Button) inflater.inflate(R.layout.list_item_order_status_btn, binding.statusItemsContainer, false);
                        button.setText(statusItem.getValue());
                        button.setOnClickListener(v -> onButtonClick(statusItem, v));
                        binding.statusItemsContainer.addView(button);
                        break;
                }
            }
        }

        /**
         * Binds one order to this card. Everything set here is reset on each call, so a recycled
         * card shows only this order.
         */
        void bind(Order order) {
            Context context = binding.getRoot().getContext();

            binding.orderNumTv.setText(order.getOrderView());
            // MessageFormat puts the order's date text into the {0} slot after the fixed prefix.
            binding.orderDateTv.setText(MessageFormat.format("от {0}", order.getOrderDateView()));
            // The lambda captures this order, so a rebind points the card tap at the new order's
            // id.
            binding.rootLayout.setOnClickListener(v -> openOrderDetails(order, v));

            binding.additionalItems.removeAllViews();

            // The additional rows are rebuilt from scratch on each bind, and an empty or missing
            // array hides their container.
            if (CommonUtils.isNotEmptyArray(order.getAdditionalItems())) {
                for (OrderStatusItem item : order.getAdditionalItems()) {
                    TextView textView = (TextView) inflater.inflate(R.layout.list_item_order_status_additional, binding.additionalItems, false);
                    textView.setText(item.getValue());
                    // Only rows that carry help text get a tap handler that opens the balloon.
                    if (item.getValueHelp() != null) {
                        textView.setOnClickListener(v -> showHelpBalloon(item, textView, v));
                    }
                    binding.additionalItems.addView(textView);
                }
                binding.additionalItems.setVisibility(View.VISIBLE);
            } else {
                binding.additionalItems.setVisibility(View.GONE);
            }

            // A full status takes precedence over the short one. When it is present, the short
            // title and description are hidden and bindStatus draws the block. Otherwise the block
            // is hidden and the short line is shown if a short status exists.
            if (order.getStatusFull() != null) {

                binding.statusShortTitle.setVisibility(View.GONE);
                binding.statusShortDescription.setVisibility(View.GONE);
                bindStatus(order.getStatusFull());

            } else {
                OrderStatusShort status = order.getStatus();
                binding.statusView.setVisibility(View.GONE);
                if (status != null) {

                    binding.statusShortTitle.setVisibility(View.VISIBLE);
                    binding.statusShortTitle.setText(status.getName());

                    if (status.getCommentary() != null) {
                        binding.statusShortDescription.setText(status.getCommentary());
                        binding.statusShortDescription.setVisibility(View.VISIBLE);
                    } else {
                        // The text is cleared as well as hidden, so no earlier commentary stays on
                        // a recycled card.
                        binding.statusShortDescription.setText("");
                        binding.statusShortDescription.setVisibility(View.GONE);
                    }

                    // Status id 9 gives the title and description the error color. Every other id
                    // sets them back to the secondary text color, which a recycled card needs
                    // after it has shown id 9.
                    if (status.getId() == 9) {
                        binding.statusShortTitle.setTextColor(ContextCompat.getColor(context, R.color.colorError));
                        binding.statusShortDescription.setTextColor(ContextCompat.getColor(context, R.color.colorError));
                    } else {
                        binding.statusShortTitle.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
                        binding.statusShortDescription.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
                    }
                } else {
                    binding.statusShortTitle.setVisibility(View.GONE);
                    binding.statusShortDescription.setVisibility(View.GONE);
                }
            }

            binding.productsPreviewRv.removeAllViews();

            // Order products are unwrapped into a list of products in the same order. A tap on a
            // product is passed to onProductClick. When there are no products, the adapter is
            // cleared.
            if (order.getProducts() != null) {
                List<Product> products = new ArrayList<>();
                for (OrderProduct orderProduct : order.getProducts()) {
                    products.add(orderProduct.getProduct());
                }
                // A new adapter and a new horizontal layout manager are set on every bind,
                // replacing whatever the recycled card held.
                OrderProductAdapter adapter = new OrderProductAdapter(products, listener::onProductClick);
                binding.productsPreviewRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                binding.productsPreviewRv.setAdapter(adapter);
            } else {
                binding.productsPreviewRv.setAdapter(null);
            }
        }

        private void onPhoneClick(OrderStatusItem statusItem, View v) {
            // The value shown on screen is passed as the number to dial.
            listener.dialPhone(statusItem.getValue());
        }

        private void onLinkClick(OrderStatusItem statusItem, View v) {
            // Links and buttons pass the item's url, not its displayed value, so the label and the
            // target can differ.
            listener.openUrl(statusItem.getUrl());
        }

        private void onButtonClick(OrderStatusItem statusItem, View v) {
            listener.openUrl(statusItem.getUrl());
        }


    }

    public OrderAdapter(OrderActionListener listener, List<Order> orders) {
        this.listener = listener;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // attachToParent is false because RecyclerView attaches the item view itself.
        OrderProfileItemBinding binding = OrderProfileItemBinding.inflate(inflater, parent, false);

        return new OrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public int getItemCount() {
        // A null orders list reports zero items, so onBindViewHolder is never asked for a position
        // and never reads the null list.
        return orders != null ? orders.size() : 0;
    }

    /**
     * Callbacks the adapter needs from its host. ProfileActivity implements all four by opening a
     * product, the order details, the dialer or a link.
     */
    interface OrderActionListener {
        void onProductClick(Long productId);
        void openOrderDetails(Long orderId);
        void dialPhone(String phone);
        void openUrl(String url);
    }

}
