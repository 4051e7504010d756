/*
 * Hosts the order-details navigation graph and owns the OrderDetailsViewModel that its fragments
 * share through the activity scope. onCreate copies the order id and the rate and select-time
 * flags from the intent into the view model, binds it to the base class's state handling and finds
 * the NavController. Errors with status "cancel-order" open the cancel fragment instead of showing
 * a message. Back navigation pops the graph before leaving, and restarts MainActivity when this
 * activity is the task root.
 */
package kz.prividex.mobile.view.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import ui.binding.ActivityOrderDetailsBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.exceptions.ErrorExtra;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.main.MainActivity;

public class OrderDetailsActivity extends ExtendedMVVMActivity<OrderDetailsViewModel> {

    private ActivityOrderDetailsBinding binding;
    private OrderDetailsViewModel viewModel;
    private NavController navController;

    @Override
    public void onErrorExtraShown(ErrorExtra extra) {
        // The null check comes first because the status may be absent; only the exact
        // "cancel-order" status navigates, and any other error is shown as a message.
        if (extra.getStatus() != null && extra.getStatus().equals("cancel-order")) {
            navController.navigate(R.id.order_cancel_fragment);
        } else {
            showMessage(extra.getMessage());
        }
    }

    @Override
    public void showFieldError(String field, String error) {
        showMessage(error);
        finish();
    }

    @Override
    protected void showRatingThanks() {
        super.showRatingThanks();
        viewModel.reloadOrder();
    }

    @Override
    public void onBackPressed() {
        // navigateUp returns false when the graph is already at its start destination; only then
        // does back leave the activity.
        if (!navController.navigateUp()) {
            // As the task root there is nothing beneath this activity, so MainActivity is started
            // with NEW_TASK and CLEAR_TOP before finishing.
            if (isTaskRoot()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
        // -1L is the default when the intent carries no order id.
        viewModel.setOrderId(getIntent().getLongExtra("key_order_id", -1L));
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Returns the same instance as the call above, since both use this activity as owner.
        viewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
        bindExtendedViewModel(viewModel);
        setStateView(binding.noInternetView);

        viewModel.setRateOnOpen(getIntent().getBooleanExtra("key_order_rate", false));
        viewModel.getRatingData().observe(this, this::showRatingDialog);

        viewModel.setSelectTimeOnOpen(getIntent().getBooleanExtra("key_select_time", false));
        // Looked up after setContentView, since the nav host lives in the inflated layout;
        // onErrorExtraShown and onBackPressed depend on this field.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        setTitle(getString(R.string.order_details_title));
        setLoadingVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAuthResult(boolean result) {
        if (result) {
            viewModel.loadCurrentOrder();
        }
    }
}
