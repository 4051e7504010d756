/*
 * Shows one product in a bottom sheet so the user can add it to the cart, toggle favorites, choose
 * variant attributes, subscribe, or open related screens, and sends each action to the host as a
 * product id; the host context must implement QuickAddListener. Once the view exists it binds the
 * name, rating, flags and favorite icon, then builds a ProductFeaturesView from the product's
 * variants and features, then binds price, dispatch date and cart buttons according to the
 * availability code. The host pushes later state back through updateProduct, onCartUpdated,
 * selectVariant and refreshFeatureAdapters, and the features view calls back into
 * onProductMatched, onNoMatch and onOverflowChanged. The field product holds the variant currently
 * shown, while initialProduct keeps the one passed in so that a failed attribute match can fall
 * back to it.
 */
package product.quickadd;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.skydoves.balloon.Balloon;

import util.CommonUtils;

import util.TextHelper;

import ui.binding.QuickAddToCartBinding;

import feature.ProductFeaturesView;

import com.skydoves.balloon.BalloonAnimation;

import java.text.MessageFormat;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.FeaturedProduct;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ProductFeature;
import kz.prividex.mobile.view.base.BaseActivityNew;

import app.storage.UserProfileStore;

public class QuickAddDialog extends BottomSheetDialogFragment
        implements View.OnClickListener, ProductFeaturesView.SelectionListener {

    /**
     * The product given to the constructor; it is never replaced, and onNoMatch binds it again
     * when the chosen attributes match no variant.
     */
    private final Product initialProduct;
    private ProductFeaturesView attributes;
    /**
     * The variant currently bound. updateProduct replaces it, and onCartUpdated and the favorites
     * click change its cart and favorite flags in place.
     */
    private Product product;
    /**
     * Set in onCreateView and null before it, which is why onCartUpdated checks it.
     */
    private QuickAddToCartBinding binding;
    /**
     * The host context, cast in onAttach; onClick does nothing while it is null.
     */
    private QuickAddListener listener;

    /**
     * Used when the framework recreates the fragment; product stays null, so onViewCreated
     * dismisses the sheet at once.
     */
    public QuickAddDialog() {
        this(null);
    }

    public QuickAddDialog(Product product) {
        this.initialProduct = product;
        this.product = product;
    }


    private void hideDispatchViews() {
        binding.dispatchDateTitle.setVisibility(View.GONE);
        binding.dispatchDateValue.setVisibility(View.GONE);
    }

    private void hidePriceViews() {
        binding.priceTv.setVisibility(View.GONE);
        binding.crossedPriceTv.setVisibility(View.GONE);
        binding.discountTitle.setVisibility(View.GONE);
        binding.discountValue.setVisibility(View.GONE);
        binding.discountItemCount.setVisibility(View.GONE);
    }

    /**
     * When nameExtra has entries, the first replaces the plain name and the second goes to
     * nameExtra, with a third appended on a new line; with one entry nameExtra is hidden. Example:
     * ["Shirt", "Blue", "XL"] shows "Shirt" and then "Blue\nXL". With no entries nameExtra's
     * visibility is left as it was.
     */
    private void bindProductInfo(Product product) {
        binding.productName.setText(product.getName());
        if (CommonUtils.isNotEmpty(product.getNameExtra())) {
            binding.productName.setText(product.getNameExtra()[0]);
            int extraSize = product.getNameExtra().length;
            if (extraSize > 1) {
                binding.nameExtra.setVisibility(View.VISIBLE);
                binding.nameExtra.setText(product.getNameExtra()[1]);
                if (extraSize > 2) {
                    binding.nameExtra.append("\n");
                    binding.nameExtra.append(product.getNameExtra()[2]);
                }
            } else {
                binding.nameExtra.setVisibility(View.GONE);
            }
        }
        binding.productName.setOnClickListener(this);

        // The rating row needs a positive rating and review statistics; otherwise both views are
        // hidden and no click listener is set on them.
        if (product.getRating() != null && product.getRating() > 0
                && product.getReviewsStatistic() != null) {
            binding.totalRating.setOnClickListener(this);
            binding.totalRatingCount.setOnClickListener(this);

            binding.totalRating.setVisibility(View.VISIBLE);
            binding.totalRatingCount.setVisibility(View.VISIBLE);
            binding.totalRating.setRating(product.getRating());
            String reviewsCount = TextHelper.reviewCountText(requireContext(), product.getReviewsStatistic().getCount());
            binding.totalRatingCount.setText(MessageFormat.format(getString(R.string.review_total_rating_pattern),
                    reviewsCount));
        } else {
            binding.totalRating.setVisibility(View.GONE);
            binding.totalRatingCount.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(product.getFlagMarkers())) {
            // Cleared first because updateProduct runs this again, and old chips would otherwise
            // stay next to the new ones.
            binding.flagsContainer.removeAllViews();
            binding.flagsContainer.setVisibility(View.VISIBLE);
            for (FlagMarker marker : product.getFlagMarkers()) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.list_item_product_flag,
                        binding.flagsContainer, false);
                tv.setText(marker.getText());
                // The background of list_item_product_flag must be a GradientDrawable, or this
                // cast throws.
                GradientDrawable d = (GradientDrawable) tv.getBackground();
                String color = marker.getColor();
                // Colour keys other than green, red and yellow, or none, keep the background colour
                // from the inflated layout.
                switch (color == null ? "" : color) {
                    case "green":
                        d.setColor(ContextCompat.getColor(requireContext(), R.color.flag_green));
                        break;
                    case "red":
                        d.setColor(ContextCompat.getColor(requireContext(), R.color.flag_red));
                        break;
                    case "yellow":
                        d.setColor(ContextCompat.getColor(requireContext(), R.color.flag_yellow));
                        break;
                }
                binding.flagsContainer.addView(tv);
            }
        } else {
            binding.flagsContainer.setVisibility(View.GONE);
        }

        // The hint is shown only when the user has a discount and this product is excluded from
        // discounts.
        boolean hasDiscount = UserProfileStore.getInstance(requireContext()).hasDiscount();
        binding.noDiscountHint.setVisibility(product.isNotDiscount() && hasDiscount ? View.VISIBLE : View.GONE);

        if (this.product.isInFavorites()) {
            binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
        } else {
            binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
        }
    }

    /**
     * The features view gets this fragment as its SelectionListener. The expand and collapse
     * controls are wired and the container filled only when it reports features. It must run
     * before bindAvailability and onClick, which read attributes.
     */
    private void setupFeatures(FeaturedProduct[] variants, ProductFeature[] features, Long idProduce) {
        attributes = new ProductFeaturesView(variants, features, idProduce, this);
        if (CommonUtils.isNotEmpty(attributes.getFeatures())) {
            binding.expandAttributesBtn.setOnClickListener(this);
            binding.expandAttributesIcon.setOnClickListener(this);
            binding.collapseAttributesBtn.setOnClickListener(this);
            binding.collapseAttributesIcon.setOnClickListener(this);
            binding.cartItemFeaturesContainer.removeAllViews();
            attributes.populate(binding.cartItemFeaturesContainer);
        }
    }

    /**
     * The view parameter is not used; the tooltip always anchors below dispatchDateValue. Setting
     * the lifecycle owner ties the tooltip to this fragment's lifecycle.
     */
    private void showDispatchBalloon(View view) {
        new Balloon.Builder(requireContext())
                .setIsVisibleArrow(false)
                .setPadding(8)
                .setTextSize(14f)
                .setCornerRadius(4f)
                .setText("- это ориентировочная дата отправки товара с нашего склада в Ваш город, " +
                        "при условии оформления заказа сейчас.")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurface))
                .setBalloonAnimation(BalloonAnimation.NONE)
                .setLifecycleOwner(this)
                .build()
                .showAlignBottom(binding.dispatchDateValue);
    }

    /**
     * Hides the availability text, cart buttons and price rows first, so that moving from one
     * availability state to another leaves nothing behind. A code not listed in the switch gets
     * only this reset.
     */
    private void bindAvailability(Product product) {
        binding.availability.setVisibility(View.GONE);
        binding.goToCartBtn.setVisibility(View.GONE);
        binding.addOneMoreBtn.setVisibility(View.GONE);
        hidePriceViews();
        // Clears the help icon; only bindDispatchDate adds it back, in the sale states.
        binding.dispatchDateValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        switch (product.getAvailable()) {
            case "SALE":
            case "IN_STOCK":
                // The "from" price is used while some attribute is still unselected and priceFrom
                // is not blank, for example before a size is chosen; otherwise the exact price is
                // shown.
                if (attributes.getFirstUnselectedTitle() != null && !TextHelper.isBlank(product.getPriceFrom())) {
                    bindPriceFrom(product);
                } else {
                    bindSalePrice(product);
                }
                bindDispatchDate(product.getDeliveryDay(), product.isDeliveryInStore());

                binding.availability.setVisibility(View.GONE);
                binding.subscribeBtn.setVisibility(View.GONE);

                // Once the product is in the cart, add-to-cart becomes go-to-cart with the count.
                // Add-one-more shows only below the maximum order: a count of 2 with a maximum of
                // 3 shows it, a count of 3 hides it.
                if (product.getInCart()) {
                    binding.addToCartBtn.setVisibility(View.GONE);
                    binding.goToCartBtn.setText(MessageFormat.format(getString(R.string.product_in_cart_count),
                            product.getInCartCount()));
                    binding.goToCartBtn.setVisibility(View.VISIBLE);
                    if (product.getInCartCount() < product.getMaximumOrder()) {
                        binding.addOneMoreBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.addOneMoreBtn.setVisibility(View.GONE);
                    }
                } else {
                    binding.addToCartBtn.setVisibility(View.VISIBLE);
                    binding.addOneMoreBtn.setVisibility(View.GONE);
                    binding.goToCartBtn.setVisibility(View.GONE);
                }
                break;
            // hideDispatchViews runs before bindSalesStart, which shows the same two views again
            // with the sale start date in place of the dispatch date.
            case "PRE_ORDER":
                hideDispatchViews();
                binding.subscribeBtn.setVisibility(View.VISIBLE);
                binding.subscribeBtn.setOnClickListener(this);

                bindSalesStart(product.getSaleStartDate());
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_preorder_clock, 0, 0, 0);
                binding.availability.setText(R.string.availability_pre_order);
                binding.availability.setVisibility(View.VISIBLE);
                binding.addToCartBtn.setVisibility(View.GONE);
                break;
            // NOT_SALE offers subscribing, while NOT_FOR_SALE and NOT_SALE_NEVER below show only
            // their text and hide the subscribe button.
            case "NOT_SALE":
                hideDispatchViews();
                binding.subscribeBtn.setVisibility(View.VISIBLE);
                binding.subscribeBtn.setOnClickListener(this);

                binding.availability.setText(R.string.availability_not_sale);
                binding.availability.setVisibility(View.VISIBLE);
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.addToCartBtn.setVisibility(View.GONE);
                break;
            case "NOT_FOR_SALE":
                hideDispatchViews();
                binding.availability.setText(R.string.availability_not_for_sale);
                binding.availability.setVisibility(View.VISIBLE);
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.addToCartBtn.setVisibility(View.GONE);
                binding.subscribeBtn.setVisibility(View.GONE);
                break;
            case "NOT_SALE_NEVER":
                hideDispatchViews();
                binding.availability.setText(R.string.availability_never_sale);
                binding.availability.setVisibility(View.VISIBLE);
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.addToCartBtn.setVisibility(View.GONE);
                binding.subscribeBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The item-count line appears only when countDiscount is non-null. The discount template
     * receives saving as {0} and the discount as {1}.
     */
    private void bindDiscount(String saving, Integer discount, String countDiscount) {
        if (countDiscount != null) {
            binding.discountItemCount.setVisibility(View.VISIBLE);
            binding.discountItemCount.setText(MessageFormat.format(getString(R.string.product_discount_items_count_template),
                    countDiscount));
        }
        binding.discountTitle.setVisibility(View.VISIBLE);
        binding.discountValue.setVisibility(View.VISIBLE);
        binding.discountValue.setText(MessageFormat.format(getString(R.string.product_discount_template), saving, discount));
    }

    /**
     * The colour of the value depends on whether delivery is in store. Tapping the value opens the
     * explanatory tooltip.
     */
    private void bindDispatchDate(String deliveryDay, boolean isDeliveryInStore) {
        String dispatchTitle = getString(R.string.product_dispatch_date_title);
        binding.dispatchDateTitle.setVisibility(View.VISIBLE);
        binding.dispatchDateValue.setVisibility(View.VISIBLE);
        binding.dispatchDateTitle.setText(dispatchTitle);
        binding.dispatchDateValue.setText(deliveryDay);
        binding.dispatchDateValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.ic_help_circle, 0);
        if (isDeliveryInStore) {
            binding.dispatchDateValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.dispatch_success));
        } else {
            binding.dispatchDateValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.dispatch_other));
        }
        binding.dispatchDateValue.setOnClickListener(this::showDispatchBalloon);
    }

    /**
     * The switch repeats the sale-state check, so other states leave the prices hidden. A null or
     * zero discount shows the plain price, and the crossed price becomes INVISIBLE rather than
     * GONE, so it keeps its space.
     */
    private void bindSalePrice(Product product) {
        switch (product.getAvailable()) {
            case "SALE":
            case "IN_STOCK":
                binding.priceTv.setVisibility(View.VISIBLE);
                if (product.getDiscount() != null && product.getDiscount() != 0) {
                    binding.crossedPriceTv.setVisibility(View.VISIBLE);
                    binding.priceTv.setText(product.getPriceDiscount());
                    binding.crossedPriceTv.setText(product.getPrice());
                    bindDiscount(product.getPriceSaving(), product.getDiscount(), product.getCountDiscount());
                } else {
                    binding.priceTv.setText(product.getPrice());
                    binding.crossedPriceTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Same as bindSalePrice, but it uses the priceFrom values and the saving that goes with them,
     * each prefixed as a "from" price.
     */
    private void bindPriceFrom(Product product) {
        switch (product.getAvailable()) {
            case "SALE":
            case "IN_STOCK":
                binding.priceTv.setVisibility(View.VISIBLE);
                if (product.getDiscount() != null && product.getDiscount() != 0) {
                    binding.crossedPriceTv.setVisibility(View.VISIBLE);
                    binding.priceTv.setText(MessageFormat.format("от {0}", product.getPriceFromDiscount()));
                    binding.crossedPriceTv.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                    bindDiscount(product.getPriceFromSaving(), product.getDiscount(), product.getCountDiscount());
                } else {
                    binding.priceTv.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                    binding.crossedPriceTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Reuses the dispatch title and value views for the sale start date. The help icon that
     * bindAvailability cleared is not added back here.
     */
    private void bindSalesStart(String saleStartDate) {
        String salesStartTitle = getString(R.string.product_sales_start_title);
        binding.dispatchDateTitle.setVisibility(View.VISIBLE);
        binding.dispatchDateValue.setVisibility(View.VISIBLE);
        binding.dispatchDateTitle.setText(salesStartTitle);
        binding.dispatchDateValue.setText(saleStartDate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement QuickAddListener fails here, with a message naming the
        // context.
        try {
            listener = (QuickAddListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString() + " must implement QuickAddBottomDialogListener");
        }
    }

    @Override
    public void onOverflowChanged(boolean isCollapsed) {
        binding.expandAttributesIcon.setVisibility(isCollapsed ? View.VISIBLE : View.GONE);
        binding.expandAttributesBtn.setVisibility(isCollapsed ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = QuickAddToCartBinding.inflate(inflater, group, false);
        return binding.getRoot();
    }

    /**
     * Does nothing until setupFeatures has created the features view.
     */
    public void refreshFeatureAdapters() {
        if (attributes != null) {
            attributes.refreshAdapters();
        }
    }

    /**
     * Passes the variant id to the features view so that it applies that variant's attribute
     * choices; before setup it does nothing.
     */
    public void selectVariant(Long idProduce) {
        if (attributes != null) {
            attributes.applyProduct(idProduce);
        }
    }

    /**
     * Only the first cart item is read, and it is taken as this product. The product is marked as
     * in the cart with that count and fully rebound, then add-one-more is hidden once the count
     * reaches that item's maximum order; for example, count 5 with a maximum of 5 hides it.
     */
    public void onCartUpdated(Cart cart) {
        if (binding != null && cart != null && cart.getCartItems() != null
                && cart.getCartItems().length > 0) {
            if (product != null) {
                product.setInCartCount(cart.getCartItems()[0].getCount());
                product.setInCart(true);
                updateProduct(product);
            }
            binding.goToCartBtn.setText(MessageFormat.format(getString(R.string.product_in_cart_count),
                    cart.getCartItems()[0].getCount()));
            if (cart.getCartItems()[0].getCount() >= cart.getCartItems()[0].getProduct().getMaximumOrder()) {
                binding.addOneMoreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null product is ignored. setupFeatures must already have run, because the feature views
     * are refreshed without checking attributes.
     */
    public void updateProduct(Product product) {
        if (product != null) {
            this.product = product;
            bindProductInfo(product);
            bindAvailability(product);
            attributes.refreshFeatureViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog the system restores has no product; it is closed.
        if (product == null) {
            dismissAllowingStateLoss();
            return;
        }
        // ORs the strike-through bit into the existing paint flags so that the other flags are
        // kept; it is set once, here.
        binding.crossedPriceTv.setPaintFlags(binding.crossedPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.addToCartBtn.setOnClickListener(this);
        binding.goToCartBtn.setOnClickListener(this);
        binding.addOneMoreBtn.setOnClickListener(this);
        binding.addToFavoritesBtn.setOnClickListener(this);
        binding.goToCartBtn.setVisibility(View.GONE);

        // The size-map button is only ever shown here, when the product has a size map id.
        if (product.getIdSizemap() != null) {
            binding.sizeMapButton.setVisibility(View.VISIBLE);
            binding.sizeMapButton.setOnClickListener(this);
        }

        // The order matters: bindAvailability reads attributes, which setupFeatures creates.
        bindProductInfo(product);
        setupFeatures(product.getFeaturedProducts(), product.getFeatures(), product.getIdProduce());
        bindAvailability(product);
    }

    @Override
    public void onClick(View v) {
        // Each tapped view is disabled for 500 ms so that a double tap fires only once.
        v.setClickable(false);
        v.postDelayed(() -> reenableClick(v), 500);
        if (listener != null && product != null) {
            switch (v.getId()) {
                case R.id.add_to_cart_btn:
                    // Adding is blocked until every attribute is chosen. The toast names the first
                    // unselected attribute in lower case.
                    String unselected = attributes.getFirstUnselectedTitle();
                    if (unselected != null) {
                        Toast.makeText(requireContext(), "Выберите " + unselected.toLowerCase(), Toast.LENGTH_SHORT).show();
                    } else {
                        // If the product is already in the cart, a notice is shown and the product
                        // is rebound, which switches the buttons to the go-to-cart state.
                        if (!product.isInCart()) {
                            listener.addToCart(product.getIdProduce());
                        } else {
                            Toast.makeText(requireContext(), "Товар уже есть в корзине", Toast.LENGTH_SHORT).show();
                            updateProduct(product);
                        }
                    }
                    break;
                case R.id.add_1_more_btn:
                    listener.addOneMore(product.getIdProduce());
                    break;
                case R.id.add_to_favorites_btn:
                    // blocks repeated taps on the favorites button for a short time
                    v.setClickable(false);
                    v.postDelayed(() -> reenableFavoriteClick(v), 800);
                    if (product != null && listener != null) {
                        if (product.isInFavorites()) {
                            listener.removeFromFavorites(product.getIdProduce());
                            binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                        } else {
                            listener.addToFavorites(product.getIdProduce());
                            binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                        }
                        // The flag is flipped locally right after the listener call, without
                        // waiting for a result, so the icon and the next tap follow the new state.
                        product.setInFavorites(!product.isInFavorites());
                    }
                    break;
                case R.id.product_name:
                    listener.openProductPage(product.getIdProduce());
                    break;
                // Switches the features view into image mode, swaps expand for collapse, and fills
                // the container again in the new mode.
                case R.id.expand_attributes_btn:
                case R.id.expand_attributes_icon:
                    attributes.setImageMode(true);
                    binding.expandAttributesBtn.setVisibility(View.GONE);
                    binding.expandAttributesIcon.setVisibility(View.GONE);
                    binding.collapseAttributesIcon.setVisibility(View.VISIBLE);
                    binding.collapseAttributesBtn.setVisibility(View.VISIBLE);
                    attributes.populate(binding.cartItemFeaturesContainer);
                    break;
                case R.id.collapse_attributes_icon:
                case R.id.collapse_attributes_btn:
                    attributes.setImageMode(false);
                    binding.expandAttributesBtn.setVisibility(View.VISIBLE);
                    binding.expandAttributesIcon.setVisibility(View.VISIBLE);
                    binding.collapseAttributesIcon.setVisibility(View.GONE);
                    binding.collapseAttributesBtn.setVisibility(View.GONE);
                    attributes.populate(binding.cartItemFeaturesContainer);
                    break;
                case R.id.size_map_button:
                    listener.openSizeMap(product.getIdProduce());
                    break;
                // The host activity must be a BaseActivityNew; this case goes to the cart
                // directly, not through the listener.
                case R.id.go_to_cart_btn:
                    ((BaseActivityNew)requireActivity()).openCart();
                    break;
                case R.id.subscribe_btn:
                    listener.subscribe(product.getIdProduce());
                    break;
                case R.id.total_rating:
                case R.id.total_rating_count:
                    listener.openReviews(product.getIdProduce());
                    break;
            }
        }
    }

    @Override
    public void onProductMatched(Long idProduce) {
        if (listener != null) {
            listener.onAttributeChosen(idProduce);
        }
    }

    /**
     * Posted from onClick to make the view tappable again after the delay.
     */
    private static void reenableClick(View view) {
        view.setClickable(true);
    }

    private static void reenableFavoriteClick(View view) {
        view.setClickable(true);
    }

    @Override
    public void onNoMatch() {
        updateProduct(initialProduct);
    }

    /**
     * Callbacks to the host; each one receives a product variant id.
     */
    public interface QuickAddListener {
        void addToCart(Long idProduce);
        void addOneMore(Long idProduce);
        void addToFavorites(Long idProduce);
        void removeFromFavorites(Long idProduce);
        void openProductPage(Long idProduce);
        void onAttributeChosen(Long idProduce);
        void openSizeMap(Long idProduce);
        void subscribe(Long idProduce);
        void openReviews(Long idProduce);
    }
}
