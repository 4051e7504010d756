/*
 * Shows the user's cart as a paged list and drives selection, counts, favorites and checkout
 * through CartViewModel. onCreate builds the binding, obtains the view model, adapter and scroll
 * listener, and then observes the view model's items, load state, totals, orders and select-all
 * streams. Cart refreshes go through viewModel.checkHash, which is triggered on resume, on swipe,
 * on a select-all change and on a RESULT_OK return from product details. Checkout starts with
 * loadOrders when logged in, or on a successful auth result. The returned orders then either open
 * a bottom sheet for picking an order or go straight to CheckoutActivity. Bottom sheets report
 * back through the two listener interfaces this class implements.
 */
package kz.prividex.mobile.view.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.storage.BadgeCounter;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.CartItem;
import kz.prividex.mobile.model.entities.CartTotalItem;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.checkout.CheckoutActivity;
import kz.prividex.mobile.view.product.ProductDetailsActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;

import ui.binding.CartBinding;

import util.AnalyticsTracker;
import util.CommonUtils;
import util.EndlessScrollListener;
import util.ListState;
import util.TextHelper;

public class CartActivity extends ExtendedMVVMActivity<CartViewModel>
        implements SelectOrderBottomSheet.SelectOrderListener,
        CartCountBottomSheet.CartCountSelectListener {

    private CartBinding binding;
    private CartViewModel viewModel;
    private CartAdapter cartAdapter;
    /**
     * Created in setupRecyclerView and detached during a full load or refresh, so loadNextPage is
     * not requested mid-reload. handleCartState reattaches it.
     */
    private EndlessScrollListener scrollListener;
    private SelectOrderBottomSheet checkoutSheet;
    /**
     * Kept so that onCountSelected and onResume can dismiss the sheet that was last shown.
     */
    private CartCountBottomSheet cartCountDialog;

    /**
     * Registered in onCreate, because result launchers must be registered before the activity
     * starts. openProductDetails does nothing while it is null.
     */
    private ActivityResultLauncher<Intent> productLauncher;


    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CartAdapter(this);
        cartAdapter.setListener(new CartAdapter.CartActionListener() {
            @Override
            public void setSelectAll(boolean isSelected) {
                viewModel.setSelectAll(isSelected);
            }

            @Override
            public void onItemSelected(Long id, boolean isSelected) {
                // The proceed button stays disabled until the next totals arrive, and
                // showCartTotal re-enables it only when some rows are selected.
                binding.proceedOrderBtn.setEnabled(false);
                viewModel.queueSelection(id, isSelected);
            }

            @Override
            public void onCountClick(Long cartItemId, Integer maximumOrder) {
                // A new sheet is created for each tap and given the item id and its maximum order.
                // The chosen count comes back through onCountSelected.
                cartCountDialog = new CartCountBottomSheet();
                cartCountDialog.setCartItem(cartItemId, maximumOrder);
                cartCountDialog.show(getSupportFragmentManager(), "cart_count_select_fragment");
            }

            @Override
            public void removeFromFavorites(Long productId) {
                CartActivity.this.removeProductFromFavorites(productId);
            }

            @Override
            public void addToFavorites(Long productId) {
                CartActivity.this.addProductToFavorites(productId);
            }

            @Override
            public void removeItem(Long id) {
                viewModel.removeItem(id);
            }

            @Override
            public void openProduct(Long idProduce) {
                openProductDetails(idProduce);
            }
        });

        // Scrolling near the end asks the view model for the next page, and the results come back
        // through the cart-items and load-state observers.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                viewModel.loadNextPage();
            }
        };

        binding.recyclerView.setAdapter(cartAdapter);
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    private void onCheckoutClicked(View view) {
        // Logged-out users are sent to login instead; onAuthResult with success then loads the
        // orders.
        if (isLoggedIn()) {
            viewModel.loadOrders();
        } else {
            openLogin();
        }
    }

    private void onProductResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            viewModel.checkHash();
        }
    }

    private void openProductDetails(Long idProduce) {
        if (productLauncher != null) {
            Intent intent = new Intent(CartActivity.this, ProductDetailsActivity.class);
            intent.putExtra("key_product_id", idProduce);
            productLauncher.launch(intent);
        }
    }

    private void openCheckout(Long orderId) {
        // Analytics is skipped when the total price is null, but the checkout screen opens either
        // way. The order id is added only when one was chosen.
        Double price = viewModel.getTotalPrice();
        List<CartItem> cartItems = viewModel.getCartItems();
        if (price != null) {
            AnalyticsTracker.getInstance().logBeginCheckout(price, cartItems.toArray(new CartItem[0]));
        }
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (orderId != null) {
            intent.putExtra("key_order_id", orderId);
        }
        startActivity(intent);
    }

    private void handleCartState(ListState state) {
        // INITIAL and REFRESH_LIST detach the scroll listener, and only DONE_INITIAL resets and
        // reattaches it, so paging resumes only after a full load. REFRESH_LIST keeps the old rows
        // visible but dimmed to 60% opacity until DONE_INITIAL, NO_ITEMS or END_OF_LIST restores
        // full opacity.
        switch (state) {
            case INITIAL:
                cartAdapter.setLoadState(ListState.DONE);
                binding.recyclerView.removeOnScrollListener(scrollListener);
                showLoadingState();
                break;
            case REFRESH_LIST:
                binding.recyclerView.setAlpha(0.6f);
                binding.recyclerView.removeOnScrollListener(scrollListener);
                break;
            // Hides the loading indicators and shows the list without touching the scroll listener
            // or the opacity.
            case HASH_CHECK_COMPLETE:
                binding.loadingView.setVisibility(View.GONE);
                binding.swipeContainer.setRefreshing(false);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.cartBottomView.setVisibility(View.VISIBLE);
                break;
            case DONE_INITIAL:
                scrollListener.reset();
                binding.recyclerView.addOnScrollListener(scrollListener);
                binding.recyclerView.setAlpha(1f);
                binding.loadingView.setVisibility(View.GONE);
                binding.swipeContainer.setRefreshing(false);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.cartBottomView.setVisibility(View.VISIBLE);
                scrollListener.onLoadingFinished();
                break;
            case NO_ITEMS:
                showNoItems();
                binding.recyclerView.setAlpha(1f);
                break;
            case LOADING:
                cartAdapter.setLoadState(ListState.LOADING);
                break;
            case DONE:
                cartAdapter.setLoadState(ListState.DONE);
                scrollListener.onLoadingFinished();
                binding.cartBottomView.setVisibility(View.VISIBLE);
                break;
            // Marks the listener as at its end so no further pages are requested, and makes the
            // list and footer fully visible.
            case END_OF_LIST:
                scrollListener.setEndReached();
                cartAdapter.setLoadState(ListState.DONE);
                binding.cartBottomView.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
                binding.swipeContainer.setRefreshing(false);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.recyclerView.setAlpha(1f);
            default:
                break;
        }
    }

    @Override
    public void onOrderSelected(Long idOrder) {
        // Relies on checkoutSheet having been set by showCheckoutSheet, which is the only place
        // that creates it.
        checkoutSheet.dismiss();
        openCheckout(idOrder);
    }

    @Override
    public void onCountSelected(Long cartItemId, int count) {
        // Relies on cartCountDialog holding the sheet that produced this callback.
        viewModel.changeCount(cartItemId, count);
        cartCountDialog.dismiss();
    }

    public void showLoadingState() {
        binding.noInternetView.getRoot().setVisibility(View.GONE);
        binding.emptyCartView.setVisibility(View.GONE);
        binding.cartBottomView.setVisibility(View.GONE);
        // While a swipe refresh runs, its spinner already shows progress, so the full loading view
        // is shown only otherwise.
        if (!binding.swipeContainer.isRefreshing()) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onResume, swipe refresh and select-all changes. It makes the list visible again
     * in case an earlier state hid it, then calls checkHash.
     */
    void reloadCart() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        viewModel.checkHash();
    }

    private void submitItems(List cartItems) {
        // The raw List is passed on together with the view model's current select-all flag.
        cartAdapter.submitCartItems(cartItems, viewModel.isAllSelected());
    }

    public void showCartTotal(CartTotalItem totals) {
        // Null totals leave the footer untouched. The app badge follows the total count, while the
        // footer shows the selected price and count. With zero selected rows the button is
        // disabled and given the disabled color; otherwise it is enabled in the brand color.
        if (totals != null) {
            binding.cartTotalTv.setText(totals.getTotalSelectedPrice());
            binding.cartTotalCount.setText(TextHelper.productCountText(this, totals.getTotalSelectedCount()));
            BadgeCounter.getInstance().setCount(totals.getTotalCount());
            if (totals.getTotalSelectedRows() > 0) {
                binding.cartTotalTv.setVisibility(View.VISIBLE);
                binding.cartTotalCount.setVisibility(View.VISIBLE);
                binding.noItemsSelected.setVisibility(View.GONE);
                binding.proceedOrderBtn.setEnabled(true);
                binding.proceedOrderBtn.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.brandOrange));
            } else {
                binding.cartTotalTv.setVisibility(View.GONE);
                binding.cartTotalCount.setVisibility(View.GONE);
                binding.noItemsSelected.setVisibility(View.VISIBLE);
                binding.proceedOrderBtn.setEnabled(false);
                binding.proceedOrderBtn.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.disabledButton));
            }
        }
    }

    public void showCheckoutSheet(List<Order> orders) {
        // The sheet header reads totals from the view model, so totals must be loaded before
        // orders arrive. Otherwise checkout opens directly without an order id.
        if (CommonUtils.isNotEmptyList(orders)) {
            checkoutSheet = new SelectOrderBottomSheet();
            checkoutSheet.setOrders(orders);
            checkoutSheet.setHeader(viewModel.getTotals().getTotalSelectedPrice(), viewModel.getTotals().getTotalSelectedCount());
            checkoutSheet.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        } else {
            Intent intent = new Intent(this, CheckoutActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void showNoItems() {
        binding.loadingView.setVisibility(View.GONE);
        binding.swipeContainer.setRefreshing(false);
        binding.emptyCartView.setVisibility(View.VISIBLE);
        binding.cartBottomView.setVisibility(View.GONE);
    }

    /**
     * The new value is ignored: any change just reloads the cart, so items and totals reflect the
     * new selection.
     */
    private void onSelectAllChanged(Boolean value) {
        reloadCart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.cart_title);
        setupActionBar();
        this.viewModel = new ViewModelProvider(this).get(CartViewModel.class);
        bindExtendedViewModel(viewModel);
        setStateView(binding.noInternetView);
        // Must run before the observers are attached, because submitItems and handleCartState use
        // the adapter and scroll listener it creates.
        setupRecyclerView();
        viewModel.getCartItemsLive().observe(this, this::submitItems);
        viewModel.getLoadStateLive().observe(this, this::handleCartState);
        viewModel.getTotalsLive().observe(this, this::showCartTotal);
        viewModel.getOrdersLive().observe(this, this::showCheckoutSheet);
        viewModel.getSelectAllLive().observe(this, this::onSelectAllChanged);
        binding.swipeContainer.setOnRefreshListener(this::reloadCart);
        binding.proceedOrderBtn.setOnClickListener(this::onCheckoutClicked);
        productLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onProductResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        // The profile group is made visible only for logged-in users; otherwise it keeps the
        // visibility set in the menu resource.
        if (isLoggedIn()) {
            menu.setGroupVisible(R.id.profile_group, true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_profile) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any count sheet left open from before is closed before the cart reloads.
        if (cartCountDialog != null) {
            cartCountDialog.dismiss();
        }
        reloadCart();
    }

    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout snackbarContainer, AddFavoriteResponse response) {
        // Ignores the container argument and always anchors the snackbar to this screen's root
        // layout.
        super.showFavoriteSnackbar(binding.getRoot(), response);
    }

    @Override
    public void showFieldError(String field, String message) {
        // The field name is dropped, and every field error is shown as a plain message.
        showMessage(message);
    }


    @Override
    public void onAuthResult(boolean success) {
        // A failed auth does nothing. Success loads orders, just as onCheckoutClicked does for a
        // logged-in user.
        if (success) {
            viewModel.loadOrders();
        }
    }
}
