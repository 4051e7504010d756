/*
 * Previews and confirms splitting an order into two. For the existing order (old info) and the new
 * one (new info) it shows the number, product sum, delivery cost and optional extra-pay and refund
 * rows. onViewCreated calls splitProducts(false) on the activity-scoped OrderDetailsViewModel and
 * bindSplitInfo renders the response; the confirm button calls splitProducts(true). Products are
 * listed and also split by their selectBy value into "client" and "auto" lists, with the auto list
 * in a separate section with a tooltip. View-model messages are shown as they arrive, and an
 * ORDER_SPLITTED action navigates back up the graph.
 */
package kz.prividex.mobile.view.order.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.skydoves.balloon.Balloon;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.FragmentOrderSplitConfirmBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.OrderProduct;
import kz.prividex.mobile.model.entities.OrderProductSplitInfo;
import kz.prividex.mobile.model.entities.OrderProductsSplitResponse;

import com.skydoves.balloon.BalloonAnimation;

import base.BaseFragment;

public class OrderProductsSplitFragment extends BaseFragment {

    private OrderDetailsViewModel viewModel;
    private FragmentOrderSplitConfirmBinding binding;

    /**
     * Holds the plain adapter created in bindSplitInfo; it is replaced on each response that
     * carries products.
     */
    private OrderProductPlainAdapter productsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu run for this fragment so that it can clear the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderSplitConfirmBinding.inflate(inflater, container, false);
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
        viewModel.getSplitProductsData().observe(getViewLifecycleOwner(), this::bindSplitInfo);
        // Messages from the view model are passed straight to showMessage.
        viewModel.getMessageData().observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.getOrderActionData().observe(getViewLifecycleOwner(), this::onStateChanged);
        // False is passed for the first request; the loading overlay shown above is hidden only in
        // bindSplitInfo.
        viewModel.splitProducts(false);
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
    }

    /**
     * No reason is needed here; the button ignores taps for 1000 ms and is then re-enabled,
     * whatever the result.
     */
    private void onConfirmClick(View view) {
        view.setClickable(false);
        view.postDelayed(() -> enableClick(view), 1000);
        viewModel.splitProducts(true);
    }

    private void showAutoProductsInfo(View v) {
        // A new tooltip is built on each tap of the affected-products title, bound to the view's
        // lifecycle owner.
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
     * Each info block is null-checked separately; when one is null, its views keep whatever they
     * showed before.
     */
    private void bindSplitInfo(OrderProductsSplitResponse response) {
        OrderProductSplitInfo oldInfo = response.getOldInfo();

        if (oldInfo != null) {
            binding.order1Num.setText(oldInfo.getOrderView());
            binding.order1PriceValue.setText(TextHelper.replaceSpacesWithNbsp(oldInfo.getSummaProducts()));
            binding.order1DeliveryCostValue.setText(TextHelper.replaceSpacesWithNbsp(oldInfo.getCostDelivery()));
            // Each optional row is shown together with its title only when the amount is non-null;
            // for example, a null extra-pay amount hides both the value and its title.
            if (oldInfo.getSummaClientPay() != null) {
                binding.order1ExtraPayValue.setText(TextHelper.replaceSpacesWithNbsp(oldInfo.getSummaClientPay()));
                binding.order1ExtraPayValue.setVisibility(View.VISIBLE);
                binding.order1ExtraPayTitle.setVisibility(View.VISIBLE);

            } else {
                binding.order1ExtraPayValue.setVisibility(View.GONE);
                binding.order1ExtraPayTitle.setVisibility(View.GONE);
            }

            if (oldInfo.getSummaClientPayReturn() != null) {
                binding.order1ClientRefundValue.setText(TextHelper.replaceSpacesWithNbsp(oldInfo.getSummaClientPayReturn()));
                binding.order1ClientRefundValue.setVisibility(View.VISIBLE);
                binding.order1ClientRefundTitle.setVisibility(View.VISIBLE);

            } else {
                binding.order1ClientRefundValue.setVisibility(View.GONE);
                binding.order1ClientRefundTitle.setVisibility(View.GONE);
            }
        }

        OrderProductSplitInfo newInfo = response.getNewInfo();

        // Mirrors the old-info block, writing to the order2 views.
        if (newInfo != null) {
            binding.order2Num.setText(newInfo.getOrderView());
            binding.order2PriceValue.setText(TextHelper.replaceSpacesWithNbsp(newInfo.getSummaProducts()));
            binding.order2DeliveryCostValue.setText(TextHelper.replaceSpacesWithNbsp(newInfo.getCostDelivery()));
            if (newInfo.getSummaClientPay() != null) {
                binding.order2ExtraPayValue.setText(TextHelper.replaceSpacesWithNbsp(newInfo.getSummaClientPay()));
                binding.order2ExtraPayValue.setVisibility(View.VISIBLE);
                binding.order2ExtraPayTitle.setVisibility(View.VISIBLE);

            } else {
                binding.order2ExtraPayValue.setVisibility(View.GONE);
                binding.order2ExtraPayTitle.setVisibility(View.GONE);
            }

            if (newInfo.getSummaClientPayReturn() != null) {
                binding.order2ClientRefundValue.setText(TextHelper.replaceSpacesWithNbsp(newInfo.getSummaClientPayReturn()));
                binding.order2ClientRefundValue.setVisibility(View.VISIBLE);
                binding.order2ClientRefundTitle.setVisibility(View.VISIBLE);

            } else {
                binding.order2ClientRefundValue.setVisibility(View.GONE);
                binding.order2ClientRefundTitle.setVisibility(View.GONE);
            }

        }

        // Set on every response, whatever the info blocks contain.
        binding.splitMessage.setText(response.getMessage());

        // The product list is filled in two steps: first a plain adapter over all products, then,
        // if any product is "client", the same RecyclerView's adapter is replaced by a summary
        // adapter over the client products only. Example: client A and auto B end with a summary
        // of A, while a single product with another selectBy keeps the plain list of it.
        if (CommonUtils.isNotEmptyArray(response.getProducts())) {
            // Arrays.asList wraps the response array as a fixed-size list backed by that array.
            productsAdapter = new OrderProductPlainAdapter(Arrays.asList(response.getProducts()));
            binding.cancelProductsRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.cancelProductsRv.setHasFixedSize(true);
            binding.cancelProductsRv.setAdapter(productsAdapter);
        }
        // Case for normal products
        ArrayList<OrderProduct> clientOrderProducts = filterClientProducts(response.getProducts());
        if (CommonUtils.isNotEmptyList(clientOrderProducts)) {
            OrderSummaryAdapter clientProductsAdapter = new OrderSummaryAdapter(clientOrderProducts);
            binding.cancelProductsRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.cancelProductsRv.setHasFixedSize(true);
            binding.cancelProductsRv.setAdapter(clientProductsAdapter);
        }

        // The filters return an empty list for a null product array, matching the check at the
        // plain adapter step.
        ArrayList<OrderProduct> autoOrderProducts = filterAutoProducts(response.getProducts());
        // The affected section and its tooltip listener are shown only when auto products exist;
        // otherwise the section is hidden.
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

        // Hiding the overlay last keeps it up until every view above has been filled.
        hideLoading();
    }

    private void onStateChanged(OrderDetailsViewModel.OrderAction orderAction) {
        if (orderAction == OrderDetailsViewModel.OrderAction.ORDER_SPLITTED) {
            // Returns to the previous destination rather than finishing the activity.
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * Keeps only products whose selectBy equals "auto"; Objects.equals makes a null selectBy count
     * as no match.
     */
    private ArrayList<OrderProduct> filterAutoProducts(OrderProduct[] products) {
        ArrayList<OrderProduct> folded = new ArrayList<>();
        if (products == null) {
            return folded;
        }
        for (OrderProduct product : products) {
            if (Objects.equals(product.getSelectBy(), "auto")) {
                folded.add(product);
            }
        }
        return folded;
    }

    /**
     * Works like filterAutoProducts but matches "client"; products with any other or a null
     * selectBy land in neither list.
     */
    private ArrayList<OrderProduct> filterClientProducts(OrderProduct[] products) {
        ArrayList<OrderProduct> folded = new ArrayList<>();
        if (products == null) {
            return folded;
        }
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
