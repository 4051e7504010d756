/*
 * Shows the reasons for cancelling a whole order as radio buttons and sends the chosen reason to
 * the activity-scoped OrderDetailsViewModel. onViewCreated shows a loading overlay, calls
 * resetLiveData, subscribes to the reasons and order-action data, and only then asks for the
 * reasons. showReasons fills the radio group and hides the overlay. Checking a button records its
 * reason id, and confirming sends a plain cancel or, for the -1 reason, a cancel with the typed
 * text. A CANCELLED action finishes the hosting activity with RESULT_OK.
 */
package kz.prividex.mobile.view.order.details;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import ui.binding.CancelReasonItemBinding;
import ui.binding.OrderCancelConfirmBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CancelReason;

import base.BaseFragment;

public class OrderCancelFragment extends BaseFragment {

    /**
     * Obtained with the activity as owner, so it is the same instance that the activity and the
     * other order fragments use, including the loaded order read in onConfirmClick.
     */
    private OrderDetailsViewModel viewModel;
    private OrderCancelConfirmBinding binding;

    /**
     * Reason id of the checked radio button, read from its tag; it stays null until a button is
     * checked, and onConfirmClick treats null as no choice.
     */
    private Integer selectedReasonId = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderCancelConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24);
        viewModel = new ViewModelProvider(requireActivity()).get(OrderDetailsViewModel.class);
        viewModel.resetLiveData();
        viewModel.getCancelReasonsData().observe(getViewLifecycleOwner(), this::showReasons);
        viewModel.getOrderActionData().observe(getViewLifecycleOwner(), this::onStateChanged);
        // Requested after the observers are attached; the overlay shown above stays up until
        // showReasons runs.
        viewModel.loadCancelReasons();
        binding.reasonsRadioGroup.setOnCheckedChangeListener(this::onReasonChecked);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Clears the group first, so a repeated emission replaces the buttons instead of adding a
     * second set; each button's tag holds the reason id that onReasonChecked reads back.
     */
    private void showReasons(CancelReason[] cancelReasons) {
        binding.reasonsRadioGroup.removeAllViews();
        for (CancelReason cancelReason : cancelReasons) {
            CancelReasonItemBinding itemBinding = CancelReasonItemBinding.inflate(getLayoutInflater());
            itemBinding.getRoot().setText(cancelReason.getTitle());
            itemBinding.getRoot().setTag(cancelReason.getId());
            itemBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.reasonsRadioGroup.addView(itemBinding.getRoot());
        }
        hideLoading();
    }

    private void onStateChanged(OrderDetailsViewModel.OrderAction orderAction) {
        if (orderAction == OrderDetailsViewModel.OrderAction.CANCELLED) {
            finishWithResult();
        }
    }

    private void onReasonChecked(RadioGroup radioGroup, int checkedId) {
        View radioButton = radioGroup.findViewById(checkedId);
        // The tag is cast back to Integer, so the reason id stored in showReasons must be an
        // Integer at runtime.
        selectedReasonId = (Integer) radioButton.getTag();
        // A tag of -1 marks the free-text reason
        binding.customReasonLayout.setVisibility(selectedReasonId == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with reason 3 checked this calls cancelOrder(orderId, 3); with -1 checked and
     * "late" typed it calls cancelOrderWithReason(orderId, -1, "late").
     */
    private void onConfirmClick(View view) {
        view.setClickable(false);
        // The button ignores taps for 1000 ms and is then re-enabled, whatever the request's
        // outcome.
        view.postDelayed(() -> enableClick(view), 1000);

        hideKeyboard();
        if (selectedReasonId != null) {
            // Comparing an Integer with an int unboxes it, so this compares the id's value.
            if (selectedReasonId != -1) {
                viewModel.cancelOrder(viewModel.getOrder().getId(), selectedReasonId);
            } else {
                viewModel.cancelOrderWithReason(viewModel.getOrder().getId(), selectedReasonId, binding.customReasonEditText.getText().toString());
            }
        } else {
            Toast.makeText(requireActivity(), "Необходимо выбрать причину", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoading() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * The result is set before finish so that it is delivered when the activity closes.
     */
    private void finishWithResult() {
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }


    private static void enableClick(View view) {
        view.setClickable(true);
    }

}
