/*
 * Shows the cart in a RecyclerView. Row 0 is a select-all checkbox, the rows after it are cart
 * items, and an optional trailing footer shows the load state. submitCartItems builds the row list
 * (header plus items) and hands it to an AsyncListDiffer. The differ's current list backs the
 * position lookups in getItemViewType and onBindViewHolder, while the footer is counted separately
 * from loadState. Both view holders are inner classes, so they read the adapter's selectAll flag,
 * colors, texts and listener. User actions on rows leave the adapter through CartActionListener.
 */
package kz.prividex.mobile.view.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;

import util.CommonUtils;
import util.ListState;
import util.TextHelper;

import ui.binding.LoaderItemBinding;
import ui.binding.ListItemCartProductBinding;
import ui.binding.SelectAllItemBinding;

import image.ImageLoader;
import com.bumptech.glide.RequestManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ProductAttribute;

import com.skydoves.balloon.BalloonAnimation;

class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. The footer uses 0, which onCreateViewHolder also falls back to for any
     * unknown type.
     */
    private static final int LOADING_ITEM_TYPE = 0;
    private static final int CART_ITEM_TYPE = 1;
    private static final int SELECT_ALL_ITEM_TYPE = 2;

    private final LayoutInflater inflater;
    private final RequestManager imageLoader;
    private final int errorColor;
    private final int secondaryTextColor;
    private final int successColor;
    private final int otherDispatchColor;
    private final String discountCountTemplate;
    private final String unavailableText;

    /**
     * Holds the header-plus-items rows. Diffing runs in the background, and position lookups read
     * differ.getCurrentList() rather than the list passed to submitCartItems.
     */
    private final AsyncListDiffer<CartItem> differ;
    private CartActionListener listener;
    /**
     * Null until setLoadState is first called. Null and DONE both hide the footer.
     */
    private ListState loadState;
    /**
     * Read by SelectAllViewHolder.bind and set together with the header item built in
     * submitCartItems.
     */
    private boolean selectAll;

    CartAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.with(context);
        errorColor = ContextCompat.getColor(context, R.color.colorError);
        secondaryTextColor = ContextCompat.getColor(context, R.color.colorSecondaryText);
        otherDispatchColor = ContextCompat.getColor(context, R.color.dispatch_other);
        successColor = ContextCompat.getColor(context, R.color.dispatch_success);
        unavailableText = context.getString(R.string.cart_item_not_available);
        discountCountTemplate = context.getString(R.string.product_discount_items_count_template);
        differ = new AsyncListDiffer<>(this, CartItem.DIFF_CALLBACK);
    }

    /**
     * Builds a new list on every call, because AsyncListDiffer ignores a list identical to its
     * current one; this way the rows are diffed even when the caller passes the same list object
     * again. A header CartItem with id -1 goes first and carries the select-all flag. An empty or
     * null input gives an empty list with no header row.
     */
    void submitCartItems(List<CartItem> data, boolean select) {
        selectAll = select;

        List<CartItem> list = new ArrayList<>();

        if (CommonUtils.isNotEmptyList(data)) {
            list.add(new CartItem(-1L, select));
            for (CartItem cartItem : data) {
                list.add(new CartItem(cartItem));
            }
        }

        differ.submitList(list);
    }

    void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Works out whether the footer row appeared, disappeared or only changed state, and notifies
     * just that row. The old visibility must be read before loadState is replaced, because
     * shouldShowFooter and getItemCount both read that field.
     */
    void setLoadState(ListState state) {
        ListState oldState = loadState;
        boolean oldVisibility = shouldShowFooter();

        this.loadState = state;

        boolean newVisibility = shouldShowFooter();
        // the footer row appears or disappears with the load state
        if (oldVisibility != newVisibility) {
            if (oldVisibility) {
                // getItemCount already excludes the footer at this point, so it equals the removed
                // footer's old index. For example, with 5 list rows the footer sat at 5, and the
                // count is now 5.
                notifyItemRemoved(getItemCount());
            } else {
                // The count now includes the footer, so the footer's new index is the count minus
                // one.
                notifyItemInserted(getItemCount() - 1);
            }
        } else if (newVisibility && oldState != loadState) {
            // The footer stays visible but its state changed, so only that row is rebound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is not part of the differ's list; it is counted on top only while
        // shouldShowFooter is true.
        return shouldShowFooter()
                ? differ.getCurrentList().size() + 1
                : differ.getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case CART_ITEM_TYPE: {
                return new CartItemViewHolder(ListItemCartProductBinding.inflate(inflater, parent, false));
            }
            case SELECT_ALL_ITEM_TYPE: {
                return new SelectAllViewHolder(SelectAllItemBinding.inflate(inflater, parent, false));
            }
            case LOADING_ITEM_TYPE:
            default:
                return new LoadingViewHolder(LoaderItemBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes the differ list directly, because the header is index 0 of that
        // list. The footer lies outside that list, gets a LoadingViewHolder and needs no binding.
        if (holder instanceof CartItemViewHolder) {
            CartItem item = differ.getCurrentList().get(position);

            CartItemViewHolder vh = (CartItemViewHolder) holder;
            if (item != null) {
                vh.bind(item);
            }
        } else if (holder instanceof SelectAllViewHolder) {
            ((SelectAllViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, so with an empty list and a visible footer, position 0 is
        // the footer, not the select-all row.
        if (shouldShowFooter() && position == getItemCount() - 1) {
            return LOADING_ITEM_TYPE;
        }

        if (position == 0) return SELECT_ALL_ITEM_TYPE;

        return CART_ITEM_TYPE;
    }

    /**
     * Any state other than null and DONE shows the footer row.
     */
    private boolean shouldShowFooter() {
        return loadState != null && loadState != ListState.DONE;
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(@NonNull LoaderItemBinding binding) {
            super(binding.getRoot());
        }
    }

    class SelectAllViewHolder extends RecyclerView.ViewHolder {

        private final SelectAllItemBinding binding;

        SelectAllViewHolder(@NonNull SelectAllItemBinding binding) {
            super(binding.getRootView());

            this.binding = binding;

        }

        /**
         * The listener is detached before setChecked, so restoring the checkbox on a recycled
         * holder is not reported through setSelectAll. It is reattached afterwards.
         */
        void bind() {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(selectAll);
            binding.checkBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        }

        private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                listener.setSelectAll(isChecked);
            }
        }
    }

    /**
     * Binds one cart item row and keeps the bound item for onClick.
     */
    class CartItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ListItemCartProductBinding binding;
        private CartItem item;

        CartItemViewHolder(@NonNull ListItemCartProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets every view on each call, including visibility and listeners, because a recycled
         * holder keeps whatever the previous item left.
         */
        void bind(CartItem item) {
            this.item = item;

            binding.countSelectText.setText(MessageFormat.format("{0} шт.", item.getCount()));
            binding.countSelectText.setOnClickListener(this);
            binding.removeButton.setOnClickListener(this);
            binding.productImage.setOnClickListener(this);
            binding.productInfoView.setOnClickListener(this);

            // Uses the same detach, set, reattach order as the select-all row, so binding does not
            // fire onItemSelected.
            binding.selectCheckbox.setEnabled(item.getCanSelected());
            binding.selectCheckbox.setOnCheckedChangeListener(null);
            binding.selectCheckbox.setChecked(item.getSelected());
            // The lambda captures this item, so the id reported is the one bound here.
            binding.selectCheckbox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                onSelectChanged(item, buttonView, isChecked);
            });

            Product product = item.getProduct();

            // Without an image, any pending load is cleared and the drawable emptied, so a
            // recycled holder does not keep the previous product's picture.
            if (product.getImageMedium() != null) {
                imageLoader.load(item.getProduct().getImageMedium().getUrl())
                        .into(binding.productImage);
            } else {
                imageLoader.clear(binding.productImage);
                binding.productImage.setImageDrawable(null);
            }

            // Unit price line. With more than one item, the template receives the price and the
            // count. A single discounted item shows the plain price. Otherwise the line is blanked
            // and made invisible but keeps its space.
            if (item.getCount() > 1) {
                String sameProductsPriceText = MessageFormat.format(binding.getRoot().getContext().getString(R.string.cart_price_template), product.getPrice(), item.getCount());
                binding.priceText.setText(sameProductsPriceText);
                binding.priceText.setVisibility(View.VISIBLE);
            } else if (item.getProduct().getDiscount() != null) {
                binding.priceText.setText(product.getPrice());
            } else {
                binding.priceText.setText("");
                binding.priceText.setVisibility(View.INVISIBLE);
            }

            binding.priceTotalText.setText(item.getTotalPrice());

            if (product.isNotDeliveredByMail()) {
                binding.cannotBeDeliveredText.setVisibility(View.VISIBLE);
            } else {
                binding.cannotBeDeliveredText.setVisibility(View.GONE);
            }

            binding.nameText.setText(product.getName());

            if (product.getAttributesCart() != null && product.getAttributesCart().length > 0) {
                binding.featuresContainer.setVisibility(View.VISIBLE);
                // Old feature rows are removed first so recycled holders do not pile them up. Each
                // attribute shows its title and only its first value.
                binding.featuresContainer.removeAllViews();
                for (ProductAttribute attribute : product.getAttributesCart()) {
                    TextView featureView = (TextView) inflater.inflate(R.layout.list_item_cart_feature, binding.featuresContainer, false);
                    featureView.setText(MessageFormat.format("{0}: {1}", attribute.getTitle(), attribute.getValues()[0].getName()));
                    binding.featuresContainer.addView(featureView);
                }
            } else {
                binding.featuresContainer.removeAllViews();
                binding.featuresContainer.setVisibility(View.GONE);
            }

            if (product.getCountDiscount() != null) {
                binding.discountItemCountText.setVisibility(View.VISIBLE);
                binding.discountItemCountText.setText(MessageFormat.format(discountCountTemplate, product.getCountDiscount()));
            } else {
                binding.discountItemCountText.setVisibility(View.GONE);
            }

            // NOT_SALE and NOT_SALE_NEVER dim the row and hide the price, discount, total and
            // delivery hint. Every other value restores them.
            switch (product.getAvailable()) {
                case "NOT_SALE":
                case "NOT_SALE_NEVER": {
                    binding.productInfoView.setAlpha(0.4f);
                    binding.deliveryDayText.setText(unavailableText);
                    binding.deliveryDayText.setTextColor(errorColor);

                    binding.countSelectText.setEnabled(false);
                    binding.priceText.setVisibility(View.GONE);
                    binding.discountText.setVisibility(View.GONE);
                    binding.priceTotalText.setVisibility(View.GONE);
                    binding.deliveryHintIcon.setVisibility(View.GONE);
                }
                break;

                default: {
                    binding.productInfoView.setAlpha(1.0f);
                    binding.countSelectText.setEnabled(true);
                    binding.priceText.setVisibility(View.VISIBLE);

                    if (product.getDiscount() != null && product.getPriceSaving() != null) {
                        String savingsText = MessageFormat.format(binding.getRoot().getContext().getString(R.string.savings_template_cart_2), product.getPriceSaving(), product.getDiscount());
                        binding.discountText.setText(savingsText);
                        binding.discountText.setVisibility(View.VISIBLE);
                        binding.priceText.setVisibility(View.VISIBLE);
                    } else {
                        binding.discountText.setVisibility(View.GONE);
                    }

                    binding.priceTotalText.setVisibility(View.VISIBLE);
                    // The span in the calls below starts at index 9, which is right after the
                    // prefix word and its space, so only the day part is colored. It uses the
                    // success color for store delivery and the other-dispatch color otherwise.
                    String deliveryDayText = MessageFormat.format("Отправим {0}", product.getDeliveryDay());
                    binding.deliveryDayText.setTextColor(secondaryTextColor);
                    if (product.isDeliveryInStore()) {
                        binding.deliveryDayText.setText(TextHelper.toColoredSpanned(deliveryDayText, 9, deliveryDayText.length(), successColor));
                    } else {
                        binding.deliveryDayText.setText(TextHelper.toColoredSpanned(deliveryDayText, 9, deliveryDayText.length(), otherDispatchColor));
                    }

                    binding.deliveryHintIcon.setVisibility(View.VISIBLE);
                    binding.deliveryHintIcon.setOnClickListener(this::showDeliveryInfo);
                }
                break;
            }

            if (product.isInFavorites()) {
                binding.addToFavoritesButton.setImageResource(R.drawable.ic_heart_full);
            } else {
                binding.addToFavoritesButton.setImageResource(R.drawable.ic_heart_empty);
            }

            // The product is captured, so the toggle flips the same object the icon was drawn
            // from.
            binding.addToFavoritesButton.setOnClickListener(favBtn -> toggleFavorite(product, favBtn));
        }

        private void onSelectChanged(CartItem activeItem, CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                listener.onItemSelected(activeItem.getId(), isChecked);
            }
        }

        /**
         * Shows the delivery-date explanation in a balloon aligned below the delivery day text,
         * whichever view was tapped.
         */
        private void showDeliveryInfo(View deliveryHintIcon) {
            new Balloon.Builder(itemView.getContext())
                    .setIsVisibleArrow(false)
                    .setPadding(8)
                    .setTextSize(14f)
                    .setCornerRadius(4f)
                    .setText("- это ориентировочная дата отправки товара с нашего склада в Ваш город, при условии оформления заказа сейчас.")
                    .setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryText))
                    .setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorSurface))
                    .setBalloonAnimation(BalloonAnimation.NONE).build()
                    .showAlignBottom(binding.deliveryDayText);
        }

        /**
         * Blocks clicks on the button for 800 ms to drop rapid repeat taps. The icon switches at
         * once, and the product's flag is flipped locally after the listener call, so a rebind
         * before any reload shows the new state.
         */
        private void toggleFavorite(Product product, View favBtn) {
            favBtn.setClickable(false);
            favBtn.postDelayed(() -> favBtn.setClickable(true), 800);

            if (product.isInFavorites()) {
                listener.removeFromFavorites(product.getIdProduce());
                binding.addToFavoritesButton.setImageResource(R.drawable.ic_heart_empty);
            } else {
                listener.addToFavorites(product.getIdProduce());
                binding.addToFavoritesButton.setImageResource(R.drawable.ic_heart_full);
            }

            product.setInFavorites(!product.isInFavorites());
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id. Only count_select, image_view, product_info_view and
            // remove_btn are handled, and any other id does nothing.
            switch (v.getId()) {
                case R.id.count_select:
                    if (listener != null) {
                        listener.onCountClick(item.getId(), item.getProduct().getMaximumOrder());
                    }
                    break;

                case R.id.image_view:
                case R.id.product_info_view:
                    if (listener != null) {
                        listener.openProduct(item.getProduct().getIdProduce());
                    }
                    break;

                case R.id.remove_btn:
                    if (listener != null) {
                        listener.removeItem(item.getId());
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks to the screen that hosts the adapter. They take cart item ids, except the
     * favorites calls and openProduct, which take the product's getIdProduce value.
     */
    interface CartActionListener {
        void setSelectAll(boolean isChecked);

        void onItemSelected(Long id, boolean isChecked);

        void onCountClick(Long id, Integer maximumOrder);

        void removeFromFavorites(Long id);

        void addToFavorites(Long id);

        void removeItem(Long id);

        void openProduct(Long id);
    }

}
