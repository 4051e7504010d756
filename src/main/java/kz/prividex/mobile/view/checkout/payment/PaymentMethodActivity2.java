/*
 * Screen for picking a payment method: it reads the order, address and delivery ids from the
 * starting intent, asks PaymentMethodViewModel to load matching methods and shows them in a list.
 * Tapping a method finishes the screen with RESULT_OK and the method's id under key_payment_id, so
 * the caller receives the choice as its activity result.
 */
package kz.prividex.mobile.view.checkout.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.SelectPaymentBinding;

import java.util.Arrays;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.PayMethod;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class PaymentMethodActivity2 extends BaseMVVMActivity<PaymentMethodViewModel> implements PayMethodAdapter.PayMethodListener {
    private SelectPaymentBinding binding;
    private PayMethodAdapter adapter;


    private void setupRecycler() {
        this.adapter = new PayMethodAdapter(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerView.setAdapter(adapter);
        this.binding.recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SelectPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setContainer(binding.loadingView.getRoot());
        this.setStateView(binding.noInternetView);
        setTitle(R.string.checkout_pay_methods);
        setupToolbar();

        PaymentMethodViewModel viewModel = new ViewModelProvider(this).get(PaymentMethodViewModel.class);
        observeViewModel(viewModel);

        // A missing order extra yields 0, and missing string extras yield null.
        Long orderId = getIntent().getLongExtra("key_order_id", 0L);
        String addressId = getIntent().getStringExtra("key_address_id");
        String deliveryId = getIntent().getStringExtra("key_delivery_id");

        // The adapter must exist before the observer below can deliver, since showPayMethods
        // writes to it.
        setupRecycler();

        showLoading();
        viewModel.loadPayMethods(orderId, addressId, deliveryId);
        // Observing after the load starts loses nothing, because LiveData hands a new observer its
        // latest value.
        viewModel.getPayMethods().observe(this, this::showPayMethods);
    }

    @Override
    public void onPayMethodSelected(PayMethod item) {
        Intent data = new Intent();
        data.putExtra("key_payment_id", item.getId());
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void showFieldError(String fieldName, String text) {
        // Field errors are shown as a plain message; the field name is not used.
        showMessage(text);
    }

    public void showPayMethods(PayMethod[] result) {
        // Arrays.asList wraps the array as a fixed-size list.
        adapter.setItems(Arrays.asList(result));
    }


}
