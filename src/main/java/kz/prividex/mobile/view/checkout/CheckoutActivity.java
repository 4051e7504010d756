/*
 * Runs the checkout screen, which shows an order config received from CheckoutViewModel either as
 * an existing order being edited or as an order built from the cart. Rows for address, delivery
 * and payment open picker screens through activity-result launchers, and each chosen id is written
 * back to the view model, which is reloaded on every resume. Promo code entry, paying from the
 * client purse and the proceed button also go to the view model. Observed LiveData drives error
 * codes, order completion and navigation to order details. While the screen is resumed, one
 * location fix is requested from Google or Huawei fused location and passed to the view model.
 */
package kz.prividex.mobile.view.checkout;

import android.Manifest;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationResult;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

import util.TextHelper;
import util.CommonUtils;

import ui.binding.DeliveryItemBinding;
import ui.binding.CheckoutBinding;

import decoration.DividerDecoration;

import keyboard.KeyboardVisibility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Action;
import kz.prividex.mobile.model.entities.ActionMessage;
import kz.prividex.mobile.model.entities.DeliveryItem;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderCompleteResponse;
import kz.prividex.mobile.model.entities.OrderConfig;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.PayWithAccount;
import kz.prividex.mobile.model.entities.PromoCode;
import kz.prividex.mobile.view.address.list.AddressListActivity;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.checkout.delivery.DeliveryMethodActivity;
import kz.prividex.mobile.view.checkout.payment.PaymentMethodActivity2;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import kz.prividex.mobile.view.order.list.OrderListActivity;

public class CheckoutActivity extends BaseMVVMActivity<CheckoutViewModel> implements
        View.OnClickListener {

    /**
     * Inflated first in onCreate; every view access goes through it, so no method here may run
     * before onCreate.
     */
    private CheckoutBinding binding;

    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes; the observers
     * registered in onCreate re-deliver its latest values to a recreated activity.
     */
    private CheckoutViewModel viewModel;

    /**
     * Root of the inflated stubProductsToAdd; stays null until the first existing order is shown,
     * and that null check keeps the stub from being inflated twice, since a ViewStub can be
     * inflated only once.
     */
    View productsToAddView;
    /**
     * Found inside productsToAddView when the stub is inflated; read only in showExistingOrder
     * after that inflation.
     */
    RecyclerView recyclerProductsToAdd;
    Button showProductsToAddButton;

    /**
     * All three launchers are registered in onCreate because registerForActivityResult must be
     * called before the activity is started; each handler reads one string extra from the picker's
     * result.
     */
    private ActivityResultLauncher<Intent> addressLauncher;
    private ActivityResultLauncher<Intent> deliveryLauncher;
    private ActivityResultLauncher<Intent> paymentLauncher;

    /**
     * Null until startGmsLocationUpdates gets past its permission check; once set it is never
     * cleared, so updates are requested at most once per activity instance.
     */
    private com.google.android.gms.location.FusedLocationProviderClient gmsLocationClient;
    private com.google.android.gms.location.LocationCallback gmsLocationCallback;

    /**
     * Same rule as the Google client: non-null means updates were already requested once, and the
     * start method then returns at once.
     */
    private FusedLocationProviderClient huaweiLocationClient;
    private LocationCallback huaweiLocationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set before the base-class setup calls below, which are handed
        // views taken from the binding.
        super.onCreate(savedInstanceState);
        binding = CheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView.getRoot());
        setupActionBar();
        setTitle(getString(R.string.checkout_title));

        viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        observeViewModel(viewModel);

        setStateView(binding.noInternetView);

        // Falls back to 0 when the caller put no order id in the intent; the view model receives
        // that value as it is.
        long orderId = getIntent().getLongExtra("key_order_id", 0L);
        viewModel.setInitialOrderId(orderId);

        binding.addPromoButton.setOnClickListener(this);
        binding.applyPromoCode.setOnClickListener(this);
        binding.removePromoCode.setOnClickListener(this);

        KeyboardVisibility.setListener(this, this::onKeyboardVisibilityChanged);

        binding.promoCodeInput.setOnEditorActionListener(this::onPromoEditorAction);

        // Must run before onResume, because the start methods hand these callbacks to the location
        // clients. It may also show the permission dialog.
        initLocationCallbacks();

        viewModel.initAnalytics();
        // Each observer is tied to this activity's lifecycle, so it fires only while the screen is
        // at least started. It then drives one of the four handlers: config display, completion,
        // order details or error codes.
        viewModel.getOrderConfig().observe(this, this::showOrderConfig);
        viewModel.getCompleteResponse().observe(this, this::onOrderCompleted);
        viewModel.getOrderIdData().observe(this, this::openOrderDetails);
        viewModel.getAcceptRequired().observe(this, this::handleErrorCodes);

        binding.recyclerViewProduct.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(this, R.drawable.custom_divider)));

        addressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddressResult);
        deliveryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDeliveryResult);
        paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPaymentResult);
    }

    /**
     * Only the Go key is consumed. It hides the keyboard and sends the trimmed input exactly as
     * the apply button does in onClick. Returning false for any other action leaves it to the
     * default handling.
     */
    private boolean onPromoEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            hideKeyboard();
            String input = TextHelper.getTrimmedText(binding.promoCodeInput);
            viewModel.setPromoCode(input);
            return true;
        }
        return false;
    }

    /**
     * Chooses one of the two layouts on each config update; the existing-order path also inflates
     * the products-to-add stub.
     */
    private void showOrderConfig(OrderConfig orderConfig) {
        if (orderConfig.isExisting()) {
            showExistingOrder(orderConfig);
        } else {
            showCartOrder(orderConfig);
        }
    }

    /**
     * A cancelled picker or a result without data changes nothing. If the extra is missing,
     * getStringExtra yields null and that null is passed on.
     */
    private void onAddressResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String addressId = data.getStringExtra("key_address_id");
                viewModel.setAddressId(addressId);
            }
        }
    }

    /**
     * Same pattern as onAddressResult, using the delivery id key.
     */
    private void onDeliveryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String deliveryMethodId = data.getStringExtra("key_delivery_id");
                viewModel.setDeliveryMethodId(deliveryMethodId);
            }
        }
    }

    /**
     * Same pattern as onAddressResult, using the payment id key.
     */
    private void onPaymentResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String paymentMethodId = data.getStringExtra("key_payment_id");
                viewModel.setPaymentMethodId(paymentMethodId);
            }
        }
    }

    /**
     * Switches on the item's type string; a type other than the three handled cases opens nothing.
     */
    private void openDeliveryItemEditor(DeliveryItem item) {
        switch (item.getType()) {
            case "address":
                Intent addressIntent = new Intent(this, AddressListActivity.class);
                // A plain extra for AddressListActivity; the result still comes back through
                // addressLauncher and onAddressResult.
                addressIntent.putExtra("requestCode", 1);
                if (addressLauncher != null) {
                    addressLauncher.launch(addressIntent);
                }
                break;
            case "delivery":
                String addressId = viewModel.getAddressId();
                // The delivery picker opens only once an address has been chosen and the view
                // model reports delivery methods; otherwise a tap on the row does nothing.
                if (addressId != null && viewModel.hasDeliveryMethods()) {
                    Intent deliveryIntent = new Intent(this, DeliveryMethodActivity.class);
                    deliveryIntent.putExtra("key_address_id", addressId);
                    if (deliveryLauncher != null) {
                        deliveryLauncher.launch(deliveryIntent);
                    }
                }
                break;
            case "payment":
                // Unlike the delivery case, the payment picker opens without preconditions, so
                // either id extra may be null.
                final String localAddressId = viewModel.getAddressId();
                String deliveryMethodId = viewModel.getDeliveryMethodId();

                Intent paymentIntent = new Intent(this, PaymentMethodActivity2.class);
                paymentIntent.putExtra("key_address_id", localAddressId);
                paymentIntent.putExtra("key_delivery_id", deliveryMethodId);
                if (paymentLauncher != null) {
                    paymentLauncher.launch(paymentIntent);
                }
                break;
        }
    }

    /**
     * Resets the promo block to an empty input with the apply button, hiding any applied name or
     * earlier error.
     */
    private void showPromoInput() {
        binding.removePromoCode.setVisibility(View.GONE);
        binding.applyPromoCode.setVisibility(View.VISIBLE);
        binding.promoCodeText.setVisibility(View.GONE);
        binding.promoCodeError.setVisibility(View.GONE);
        binding.promoCodeInput.setVisibility(View.VISIBLE);
        binding.promoCodeInput.setText("");
    }

    private void showActionMessages(ActionMessage[] actionMessages) {
        // Old rows are removed first so repeated config updates do not stack messages. An empty
        // array leaves the block visible but empty.
        binding.actionMessagesBlock.removeAllViews();
        for (ActionMessage m : actionMessages) {
            TextView textView = new TextView(this);
            // Each message becomes a plain full-width TextView, added in array order.
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(m.getText());
            binding.actionMessagesBlock.addView(textView);
        }
        binding.actionMessagesBlock.setVisibility(View.VISIBLE);
    }

    private void showActions(Action actions) {
        // Shown only for a non-null value above zero; a discount of 5 reads "Накопительная скидка:
        // 5% (уже учтена в стоимости товара)", while null or 0 hides the line.
        if (actions.getClientDiscount() != null && actions.getClientDiscount() > 0) {
            binding.clientDiscount.setVisibility(View.VISIBLE);
            binding.clientDiscount.setText(MessageFormat.format("Накопительная скидка: {0}% (уже учтена в стоимости товара)",
                    actions.getClientDiscount()));
        } else {
            binding.clientDiscount.setVisibility(View.GONE);
        }

        // Three promo states: no promo shows the empty input, a promo with an error shows only the
        // error text, and otherwise the promo name is shown as applied.
        PromoCode promo = actions.getPromo();
        if (promo != null) {
            if (promo.getError() != null) {
                showPromoError(promo.getError());
            } else {
                showPromoApplied(promo);
            }
        } else {
            showPromoInput();
        }

        if (actions.getActionsMessages() != null) {
            showActionMessages(actions.getActionsMessages());
        } else {
            hideActionMessages();
        }
    }

    /**
     * Rebuilds the rows from scratch on each call; a null or empty array hides the container and
     * adds nothing.
     */
    private void showDeliveryItems(DeliveryItem[] deliveryItems) {
        binding.deliveryItemsContainer.removeAllViews();
        if (CommonUtils.isNotEmptyArray(deliveryItems)) {
            binding.deliveryItemsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.deliveryItemsContainer.setVisibility(View.GONE);
            return;
        }

        for (DeliveryItem item : deliveryItems) {
            // Null entries are skipped, so the row count can be smaller than the array length.
            if (item == null) continue;
            DeliveryItemBinding dBinding = DeliveryItemBinding.inflate(getLayoutInflater());

            // Title, value and hint are each hidden when null, so a row with only a title
            // collapses to one line.
            dBinding.title.setVisibility(item.getTitle() != null ? View.VISIBLE : View.GONE);
            dBinding.title.setText(item.getTitle());

            dBinding.value.setVisibility(item.getValue() != null ? View.VISIBLE : View.GONE);
            dBinding.value.setText(item.getValue());

            dBinding.valueHint.setVisibility(item.getValueHelp() != null ? View.VISIBLE : View.GONE);
            dBinding.valueHint.setText(item.getValueHelp());

            dBinding.decorativeArrow.setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);
            // Editable rows get the arrow and open their editor. Read-only rows are disabled and
            // have their listener cleared, so a tap does nothing.
            if (item.isEdit()) {
                dBinding.getRoot().setOnClickListener(view -> onDeliveryItemEdit(item, view));
            } else {
                dBinding.getRoot().setEnabled(false);
                dBinding.getRoot().setOnClickListener(null);
            }

            // A null color leaves both texts at their layout colors. Any unrecognised non-null
            // name falls to the default branch; for example "info" gets dispatch_other.
            if (item.getValueColor() != null) {
                switch (item.getValueColor()) {
                    case "success":
                        dBinding.value.setTextColor(ContextCompat.getColor(this, R.color.dispatch_success));
                        dBinding.valueHint.setTextColor(ContextCompat.getColor(this, R.color.dispatch_success));
                        break;
                    case "warning":
                        dBinding.value.setTextColor(ContextCompat.getColor(this, R.color.dispatch_warning));
                        dBinding.valueHint.setTextColor(ContextCompat.getColor(this, R.color.dispatch_warning));
                        break;
                    case "danger":
                        dBinding.value.setTextColor(ContextCompat.getColor(this, R.color.dispatch_danger));
                        dBinding.valueHint.setTextColor(ContextCompat.getColor(this, R.color.dispatch_danger));
                        break;
                    default:
                        dBinding.value.setTextColor(ContextCompat.getColor(this, R.color.dispatch_other));
                        dBinding.valueHint.setTextColor(ContextCompat.getColor(this, R.color.dispatch_other));
                        break;

                }
            }

            binding.deliveryItemsContainer.addView(dBinding.getRoot());
        }
    }

    /**
     * Swaps the input and apply button for the promo name and the remove button, and hides any
     * earlier error.
     */
    private void showPromoApplied(PromoCode promoCode) {
        binding.promoCodeInput.setVisibility(View.GONE);
        binding.applyPromoCode.setVisibility(View.GONE);
        binding.removePromoCode.setVisibility(View.VISIBLE);
        binding.promoCodeText.setVisibility(View.VISIBLE);
        binding.promoCodeText.setText(promoCode.getName());
        binding.promoCodeError.setVisibility(View.GONE);
    }

    /**
     * Touches only the error view, so the input, name and buttons keep whatever state they already
     * had.
     */
    private void showPromoError(String error) {
        binding.promoCodeError.setVisibility(View.VISIBLE);
        binding.promoCodeError.setText(error);
    }

    /**
     * Returns at once if a client already exists. Without the fine-location permission it creates
     * nothing, so a later onResume tries again.
     */
    private void startHuaweiLocationUpdates() {
        if (huaweiLocationClient != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationRequest locationRequest = new LocationRequest();
            // Interval and fastest interval are both 15 * 1000 = 15000 ms, which is 15 seconds.
            // The callback stops updates after its first result, so normally only one fix is used.
            locationRequest.setInterval(15 * 1000);
            locationRequest.setFastestInterval(15 * 1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            huaweiLocationClient = LocationServices.getFusedLocationProviderClient(CheckoutActivity.this);
            // Results arrive on the main looper, so the callback can call the view model on the UI
            // thread.
            huaweiLocationClient.requestLocationUpdates(locationRequest, huaweiLocationCallback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Same rules as the Huawei variant, using the Google Play services location API with the same
     * 15-second interval and balanced priority.
     */
    private void startGmsLocationUpdates() {
        if (gmsLocationClient != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            com.google.android.gms.location.LocationRequest locationRequest =
                    com.google.android.gms.location.LocationRequest.create();
            locationRequest.setInterval(15 * 1000);
            locationRequest.setFastestInterval(15 * 1000);
            locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            gmsLocationClient = com.google.android.gms.location.LocationServices
                    .getFusedLocationProviderClient(CheckoutActivity.this);
            gmsLocationClient.requestLocationUpdates(locationRequest, gmsLocationCallback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Removes the callback from whichever client was created and does nothing for a client that is
     * null. The fields are not reset, so the start methods will not request again.
     */
    private void stopLocationUpdates() {
        if (gmsLocationClient != null) {
            gmsLocationClient.removeLocationUpdates(gmsLocationCallback);
        }
        if (huaweiLocationClient != null) {
            huaweiLocationClient.removeLocationUpdates(huaweiLocationCallback);
        }
    }

    private void initLocationCallbacks() {
        // Both callbacks pass the last location from the result to the view model and then stop
        // all updates, so the first fix is the only one used.
        gmsLocationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                viewModel.setLocation(result.getLastLocation());
                stopLocationUpdates();
            }
        };

        huaweiLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                viewModel.setLocation(locationResult.getLastLocation());
                stopLocationUpdates();
            }
        };

        // The permission is requested only when missing. A grant comes back through
        // onRequestPermissionsResult with the same request code, 8.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    8);
        }
    }

    /**
     * Paired with showLoading, which makes the content INVISIBLE so that it keeps its layout
     * space; this makes it visible again.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        binding.contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The field name is ignored and the error is shown as a general message.
     */
    @Override
    public void showFieldError(String field, String error) {
        showMessage(error);
    }

    /**
     * Hides the loading state first, then acts on every code in order. An empty array only hides
     * loading.
     */
    public void handleErrorCodes(@NonNull String[] errorCodes) {
        hideLoading();
        for (String code : errorCodes) {
            // The codes are not exclusive: ["cart", "auth"] both finishes the screen and opens
            // login. Two unknown codes call onUnknownError twice. "notice" is ignored.
            switch (code) {
                case "notice":
                    break;
                case "cart":
                    finishScreen();
                    break;
                case "auth":
                    openLogin();
                    break;
                case "order":
                    // The toast says the order cannot be changed, and then this screen closes.
                    Toast.makeText(this, "Невозможно изменить этот заказ", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    viewModel.onUnknownError();
                    break;
            }
        }
    }

    /**
     * Replaces the current task with the back stack MainActivity, then OrderListActivity, then
     * OrderDetailsActivity, so Back from the details screen goes to the list and then to main.
     */
    public void openOrderDetails(@NonNull Long id) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent orderListIntent = new Intent(this, OrderListActivity.class);

        Intent orderDetailsIntent = new Intent(this, OrderDetailsActivity.class);
        orderDetailsIntent.putExtra("key_order_id", id);

        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent)
                .addNextIntent(orderListIntent)
                .addNextIntent(orderDetailsIntent)
                .startActivities();
    }

    public void showExistingOrder(@NonNull OrderConfig orderConfig) {
        // The stub is inflated and its recycler gets a divider only on the first call; later calls
        // reuse the same views.
        if (productsToAddView == null) {
            productsToAddView = binding.stubProductsToAdd.inflate();
            recyclerProductsToAdd = productsToAddView.findViewById(R.id.recycler_product_to_add);
            showProductsToAddButton = productsToAddView.findViewById(R.id.show_products_to_add);
            recyclerProductsToAdd.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(this, R.drawable.custom_divider)));
        }

        // binding.productsToAddView is a view in the main layout; the field of the same name holds
        // the stub's inflated root.
        binding.existingProductsHint.setVisibility(View.VISIBLE);
        binding.productsToAddView.setVisibility(View.VISIBLE);
        binding.discountView.setVisibility(View.GONE);

        showDeliveryItems(orderConfig.getDeliveryItems());

        OrderProduct[] products = orderConfig.getProducts();
        // A null products array leaves the main list as it was, including any adapter from an
        // earlier call.
        if (products != null) {
            ArrayList<OrderProduct> itemsList = new ArrayList<>(Arrays.asList(products));
            OrderProductAdapter adapter = new OrderProductAdapter(itemsList,
                    this::openProduct);
            binding.recyclerViewProduct.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerViewProduct.setAdapter(adapter);
            binding.recyclerViewProduct.setHasFixedSize(true);
            binding.recyclerViewProduct.setNestedScrollingEnabled(false);
        }

        OrderProduct[] productsNew = orderConfig.getProductsNew();
        // A null productsNew array leaves the products-to-add list untouched.
        if (productsNew != null) {
            ArrayList<OrderProduct> itemsList = new ArrayList<>(Arrays.asList(productsNew));
            OrderProductAdapter adapter = new OrderProductAdapter(itemsList,
                    this::openProduct);
            recyclerProductsToAdd.setLayoutManager(new LinearLayoutManager(this));
            recyclerProductsToAdd.setAdapter(adapter);
            recyclerProductsToAdd.setHasFixedSize(true);
            recyclerProductsToAdd.setNestedScrollingEnabled(false);
        }

        // Each cost string is formatted from a string resource with MessageFormat.
        String totalCost = MessageFormat.format(getString(R.string.checkout_total_cost_template),
                orderConfig.getSumma());
        String productCost = MessageFormat.format(getString(R.string.checkout_products_cost_template),
                orderConfig.getSummaProducts());

        if (orderConfig.getCostDelivery() != null) {
            binding.orderDeliveryCost.setVisibility(View.VISIBLE);
            String deliveryCost = MessageFormat.format(getString(R.string.checkout_delivery_cost_template),
                    orderConfig.getCostDelivery());
            // The spanned text gets a fixed start index and the string length as its end; the
            // total and products lines use their own fixed starts, 7 and 19.
            binding.orderDeliveryCost.setText(TextHelper.toColoredSpanned(deliveryCost, 20, deliveryCost.length(),
                    ContextCompat.getColor(this, R.color.colorPrice)));
        } else {
            binding.orderDeliveryCost.setVisibility(View.GONE);
        }

        binding.orderTotalCost.setText(TextHelper.toColoredSpanned(totalCost, 7, totalCost.length(),
                ContextCompat.getColor(this, R.color.colorPrice)));
        binding.orderProductsCost.setText(TextHelper.toColoredSpanned(productCost, 19, productCost.length(),
                ContextCompat.getColor(this, R.color.colorPrice)));

        // This path goes straight to checkOrder through onProceedClick without hiding the
        // keyboard. The cart path routes through onClick instead.
        binding.proceedOrderBtnFloating.setOnClickListener(this::onProceedClick);
    }

    /**
     * Показать экран заказа, оформленного из корзины
     */
    public void showCartOrder(@NonNull OrderConfig orderConfig) {

        // Same delivery rows, product list and cost lines as an existing order, plus actions and
        // purse payment.
        showDeliveryItems(orderConfig.getDeliveryItems());

        OrderProduct[] orderProducts = orderConfig.getCartItems();
        // Unlike showExistingOrder, the cart items are not null-checked, so this path expects the
        // config to carry them.
        ArrayList<OrderProduct> itemsList = new ArrayList<>(Arrays.asList(orderProducts));

        OrderProductAdapter adapter = new OrderProductAdapter(itemsList,
                this::openProduct);
        binding.recyclerViewProduct.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewProduct.setAdapter(adapter);
        binding.recyclerViewProduct.setHasFixedSize(true);
        binding.recyclerViewProduct.setNestedScrollingEnabled(false);

        String totalCost = MessageFormat.format(getString(R.string.checkout_total_cost_template),
                orderConfig.getSumma());
        String productCost = MessageFormat.format(getString(R.string.checkout_products_cost_template),
                orderConfig.getSummaProducts());

        // Same delivery cost handling as the existing order: the line is hidden when no cost is
        // given.
        if (orderConfig.getCostDelivery() != null) {
            binding.orderDeliveryCost.setVisibility(View.VISIBLE);
            String deliveryCost = MessageFormat.format(getString(R.string.checkout_delivery_cost_template),
                    orderConfig.getCostDelivery());
            binding.orderDeliveryCost.setText(TextHelper.toColoredSpanned(deliveryCost, 20, deliveryCost.length(),
                    ContextCompat.getColor(this, R.color.colorPrice)));
        } else {
            binding.orderDeliveryCost.setVisibility(View.GONE);
        }

        binding.orderTotalCost.setText(TextHelper.toColoredSpanned(totalCost, 7, totalCost.length(),
                ContextCompat.getColor(this, R.color.colorPrice)));
        binding.orderProductsCost.setText(TextHelper.toColoredSpanned(productCost, 19, productCost.length(),
                ContextCompat.getColor(this, R.color.colorPrice)));

        // Without actions, the discount, promo and message views keep their previous state.
        if (orderConfig.getActions() != null) {
            showActions(orderConfig.getActions());
        }

        PayWithAccount payWithAccount = orderConfig.getPayMethodChunkClientPurse();
        if (payWithAccount != null) {
            // The checkbox label shows the purse's available amount. Its listener forwards every
            // change to setPayFromPurse.
            binding.payWithAccountCheckbox.setText(MessageFormat.format(
                    getString(R.string.checkout_pay_with_account_checkbox_text), payWithAccount.getAvailable()));
            binding.payWithAccountCheckbox.setVisibility(View.VISIBLE);
            binding.payWithAccountCheckbox.setOnCheckedChangeListener(this::onAccountPayChanged);

            // The sum line follows isSelected from the config. The checkbox's checked state is not
            // set here.
            if (payWithAccount.isSelected()) {
                binding.payWithAccountSum.setText(MessageFormat.format(getString(R.string.checkout_pay_with_account_sum),
                        payWithAccount.getAvailable()));
                binding.payWithAccountSum.setVisibility(View.VISIBLE);
            } else {
                binding.payWithAccountSum.setVisibility(View.GONE);
            }
        } else {
            binding.payWithAccountCheckbox.setVisibility(View.GONE);
            binding.payWithAccountSum.setVisibility(View.GONE);
        }

        // The activity itself is the listener, so the proceed tap goes through onClick, which
        // hides the keyboard before checkOrder.
        binding.proceedOrderBtnFloating.setOnClickListener(this);
    }

    /**
     * Обработать данные о созданном заказе
     */
    public void onOrderCompleted(@NonNull OrderCompleteResponse responseData) {
        // показать экран завершения
        Intent intent = new Intent(this, CheckoutCompleteActivity.class);
        // The new task replaces this one, so Back from the completion screen does not return to
        // checkout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The order is read without a null check, so the response must contain one.
        Order order = responseData.getOrder();
        intent.putExtra("key_order_id", order.getId());
        intent.putExtra("key_order_num", order.getOrderView());
        intent.putExtra("key_complete_message", responseData.getCreateMessage());

        if (responseData.getActions() != null) {
            // Only the action messages are passed on, and only when actions are present.
            intent.putExtra("key_action", responseData.getActions().getActionsMessages());
        }

        // The button hint is added only for orders paid online and only when the order supplies
        // one.
        if (order.getPayOnline()) {
            intent.putExtra("key_pay_online", true);
            if (responseData.getOrder() != null
                    && responseData.getOrder().getPayOnlineButton() != null) {
                intent.putExtra("key_pay_btn_hint",
                        responseData.getOrder().getPayOnlineButton());
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        binding.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The add_promo button reveals the promo block and hides itself. Apply and remove only
        // call the view model and change no views here.
        switch (view.getId()) {
            case R.id.add_promo_button:
                binding.addPromoButton.setVisibility(View.GONE);
                binding.promoCodeView.setVisibility(View.VISIBLE);
                break;
            case R.id.apply_promo_code:
                hideKeyboard();
                String promoInput = TextHelper.getTrimmedText(binding.promoCodeInput);
                viewModel.setPromoCode(promoInput);
                break;
            case R.id.proceed_order_btn_floating:
                hideKeyboard();
                viewModel.checkOrder();
                break;
            case R.id.remove_promo_code:
                viewModel.clearPromoCode();
                break;
        }
    }

    /**
     * The clicked view is not used; only the item decides which picker opens.
     */
    private void onDeliveryItemEdit(DeliveryItem item, View view) {
        openDeliveryItemEditor(item);
    }

    private void onProceedClick(View v) {
        viewModel.checkOrder();
    }

    /**
     * Sends each checkbox change straight to the view model; no views are updated here.
     */
    private void onAccountPayChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setPayFromPurse(isChecked);
    }

    private void hideActionMessages() {
        binding.actionMessagesBlock.setVisibility(View.GONE);
    }

    /**
     * Hides the floating proceed block while the soft keyboard is open.
     */
    private void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        binding.floatingView.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates never run while the screen is paused.
        stopLocationUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Google Play services is preferred when available, and Huawei location is used otherwise.
        // Each start method returns early if its client was already created.
        if (CommonUtils.isGooglePlayAvailable(CheckoutActivity.this)) {
            startGmsLocationUpdates();
        } else {
            startHuaweiLocationUpdates();
        }

        // Runs on every resume. Picker results are delivered before onResume, so an id set in
        // onAddressResult is already in the view model when this reload runs.
        viewModel.reload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Request code 8 must match the one passed to requestPermissions in initLocationCallbacks.
        // The permission is re-read instead of trusting grantResults, and onResume is called
        // directly so location updates start at once; this also calls viewModel.reload() a second
        // time.
        if (requestCode == 8) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                onResume();
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
