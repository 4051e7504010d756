/*
 * Lets the user cancel some products of an order: it shows cancellation reasons as radio buttons,
 * previews the recalculated totals and the affected products, and sends the confirmed reason.
 * onViewCreated asks the activity-scoped OrderDetailsViewModel for the reasons and calls
 * cancelProducts(null, false), whose response bindCancelInfo renders. Confirming calls
 * cancelProducts with the shared selectedReason and true. bindCancelInfo splits the returned
 * products by their selectBy value into a "client" list and an "auto" list, and shows the auto
 * list in its own section with an explanatory tooltip. A PRODUCTS_CANCELLED action navigates back
 * up the graph.
 */
package kz.prividex.mobile.view.order.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.skydoves.balloon.Balloon;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.CancelReasonItemBinding;
import ui.binding.OrderProductsCancelConfirmBinding;

import java.util.ArrayList;
import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CancelReason;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderProductCancelInfo;
import kz.prividex.mobile.model.entities.OrderProductsCancelResponse;

import com.skydoves.balloon.BalloonAnimation;

import base.BaseFragment;

public class OrderProductsCancelFragment extends BaseFragment {

    private OrderDetailsViewModel viewModel;
    private OrderProductsCancelConfirmBinding binding;

    /**
     * The same object is reused for every confirm. Its id changes on each check, and its text
     * is set when the -1 reason is confirmed and cleared when any other reason is confirmed.
     */
    private final CancelReason selectedReason = new CancelReason();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called for the fragment, and the menu would
        // not be cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes any items already added to the menu before this fragment's turn.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderProductsCancelConfirmBinding.inflate(inflater, container, false);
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
        viewModel.getReasonsData().observe(getViewLifecycleOwner(), this::showReasons);
        viewModel.getCancelProductsData().observe(getViewLifecycleOwner(), this::bindCancelInfo);
        viewModel.getOrderActionData().observe(getViewLifecycleOwner(), this::onStateChanged);
        // Two requests go out, and both showReasons and bindCancelInfo hide the loading overlay,
        // so it disappears when the first of the two responses arrives.
        viewModel.loadReasons();
        // Null and false are passed here, before any reason is chosen; onConfirmClick repeats the
        // call with the chosen reason and true.
        viewModel.cancelProducts(null, false);
        binding.reasonsRadioGroup.setOnCheckedChangeListener(this::onReasonChecked);
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Rebuilds the group on each emission; the tag of each button carries the reason id that
     * onReasonChecked reads.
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
        if (orderAction == OrderDetailsViewModel.OrderAction.PRODUCTS_CANCELLED) {
            // Returns to the previous destination in the graph rather than finishing the activity.
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    private void onReasonChecked(RadioGroup radioGroup, int checkedId) {
        View radioButton = radioGroup.findViewById(checkedId);
        // The tag is unboxed into an int and stored as the shared reason's id; -1 also reveals the
        // free-text field.
        int id = (Integer) radioButton.getTag();
        selectedReason.setId(id);
        binding.customReasonIl.setVisibility(id == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with reason 5 checked the text is cleared and cancelProducts gets id 5 with null
     * text; with -1 checked and "late" typed it gets id -1 and "late".
     */
    private void onConfirmClick(View view) {
        view.setClickable(false);
        // Taps are ignored for 1000 ms, after which the button is re-enabled regardless of the
        // request's result.
        view.postDelayed(() -> enableClick(view), 1000);
        hideKeyboard();
        // A null id means no reason has been set, and only a toast is shown.
        if (selectedReason.getId() != null) {
            if (selectedReason.getId() == -1) {
                // Other reason
                if (binding.customReasonEt.getText() != null) {
                    selectedReason.setText(binding.customReasonEt.getText().toString());
                }
            } else {
                selectedReason.setText(null);
            }
            // The same object goes out on every confirm, carrying this call's id and text.
            viewModel.cancelProducts(selectedReason, true);
        } else {
            Toast.makeText(requireActivity(), "Необходимо выбрать причину", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the tooltip anew on each tap, anchored below the affected-products title and tied to
     * the view's lifecycle owner.
     */
    private void showAutoProductsInfo(View v) {
        Balloon balloon = new Balloon.Builder(requireContext())
                .setIsVisibleArrow(false)
                .setPadding(8)
                .setTextSize(14f)
                .setCornerRadius(4f)
                .setText("Сопутствующими товарами являются товары, которые были приобретены по акции или добавлены в заказ в рамках спецпредложений. При отказе от основных товаров сопутствующие отменяются автоматически.")
                .setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
                .setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorSurface))
                .setBalloonAnimation(BalloonAnimation.NONE)
                .setLifecycleOwner(getViewLifecycleOwner())
                .build();
        balloon.showAlignBottom(binding.affectedProductsTitle);
    }

    /**
     * Only the response's new info is displayed, and each amount goes through
     * replaceSpacesWithNbsp before it is set.
     */
    private void bindCancelInfo(OrderProductsCancelResponse response) {
        OrderProductCancelInfo info = response.getNewInfo();
        binding.productsTotalPriceValue.setText(TextHelper.replaceSpacesWithNbsp(info.getSummaProducts()));
        binding.deliveryPriceValue.setText(TextHelper.replaceSpacesWithNbsp(info.getCostDelivery()));
        binding.totalPriceValue.setText(TextHelper.replaceSpacesWithNbsp(info.getSumma()));

        // The refund and extra-pay rows are independent: each appears only when its amount is
        // non-null, so both, one or neither may show.
        if (info.getSummaClientPayReturn() != null) {
            binding.refundTitle.setVisibility(View.VISIBLE);
            binding.refundValue.setVisibility(View.VISIBLE);
            binding.refundValue.setText(TextHelper.replaceSpacesWithNbsp(info.getSummaClientPayReturn()));
        } else {
            binding.refundTitle.setVisibility(View.GONE);
            binding.refundValue.setVisibility(View.GONE);
        }

        if (info.getSummaClientPay() != null) {
            binding.extraPayTitle.setVisibility(View.VISIBLE);
            binding.extraPayValue.setVisibility(View.VISIBLE);
            binding.extraPayValue.setText(TextHelper.replaceSpacesWithNbsp(info.getSummaClientPay()));
        } else {
            binding.extraPayTitle.setVisibility(View.GONE);
            binding.extraPayValue.setVisibility(View.GONE);
        }

        // Case for normal products
        ArrayList<OrderProduct> clientOrderProducts = filterClientProducts(response.getProducts());
        // The adapter is set only when client products exist; an empty list leaves the list's
        // previous adapter, if any, in place.
        if (CommonUtils.isNotEmptyList(clientOrderProducts)) {
            OrderSummaryAdapter clientProductsAdapter = new OrderSummaryAdapter(clientOrderProducts);
            binding.cancelProductsRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.cancelProductsRv.setHasFixedSize(true);
            binding.cancelProductsRv.setAdapter(clientProductsAdapter);
        }

        ArrayList<OrderProduct> autoOrderProducts = filterAutoProducts(response.getProducts());
        // The whole affected section, including its title's click listener, is shown only when
        // auto products exist.
        if (CommonUtils.isNotEmptyList(autoOrderProducts)) {
            OrderSummaryAdapter autoProductsAdapter = new OrderSummaryAdapter(autoOrderProducts);
            binding.affectedProductsRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.affectedProductsRv.setHasFixedSize(true);
            binding.affectedProductsRv.setAdapter(autoProductsAdapter);
            binding.affectedProductsView.setVisibility(View.VISIBLE);
            binding.affectedProductsTitle.setOnClickListener(this::showAutoProductsInfo);
        } else {
            binding.affectedProductsView.setVisibility(View.GONE);
        }

        hideLoading();
    }

    /**
     * Keeps products whose selectBy equals "auto"; Objects.equals makes a null selectBy simply
     * fail the match. Example: selectBy values client, auto and null put one product here and one
     * in filterClientProducts, and drop the third.
     */
    private ArrayList<OrderProduct> filterAutoProducts(OrderProduct[] products) {
        ArrayList<OrderProduct> folded = new ArrayList<>();
        for (OrderProduct product : products) {
            if (Objects.equals(product.getSelectBy(), "auto")) {
                folded.add(product);
            }
        }
        return folded;
    }

    private ArrayList<OrderProduct> filterClientProducts(OrderProduct[] products) {
        ArrayList<OrderProduct> folded = new ArrayList<>();
        for (OrderProduct product : products) {
            if (Objects.equals(product.getSelectBy(), "client")) {
                folded.add(product);
            }
        }
        return folded;
    }

    private void showLoading() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
    }


    private static void enableClick(View view) {
        view.setClickable(true);
    }

}
