/*
 * Shows the delivery methods from the activity-scoped DeliveryViewModel in a list driven by
 * DeliveryMethodAdapter2. A selection or a map request is forwarded to the host activity, which
 * must implement DeliveryMethodListListener; onAttach throws if it does not.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import ui.binding.DeliveryMethodListBinding;

import java.util.Arrays;

import kz.prividex.mobile.model.entities.DeliveryMethod;

import base.BaseFragment;

import util.CommonUtils;

public class DeliveryMethodListFragment extends BaseFragment implements DeliveryMethodAdapter2.DeliveryMethodListener {

    private DeliveryViewModel viewModel;

    private DeliveryMethodListListener listener;
    private DeliveryMethodListBinding binding;
    private DeliveryMethodAdapter2 adapter;

    /**
     * Runs before the observer is registered in onViewCreated, so the adapter exists when the
     * first value arrives.
     */
    private void setupRecyclerView() {
        adapter = new DeliveryMethodAdapter2(this);
        binding.deliveryMethodList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.deliveryMethodList.setAdapter(adapter);
        binding.deliveryMethodList.setHasFixedSize(true);
        binding.deliveryMethodList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.deliveryMethodList.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty array leaves the current items in place. The null check builds an adapter if
     * none exists yet.
     */
    private void onMethodsLoaded(DeliveryMethod[] methods) {
        if (adapter == null) {
            adapter = new DeliveryMethodAdapter2(this);
        }
        if (CommonUtils.isNotEmptyArray(methods)) {
            adapter.setItems(Arrays.asList(methods));
        }
    }

    /**
     * The host implements this: onMethodChosen ends the selection, and onMethodDetails opens the
     * item view.
     */
    interface DeliveryMethodListListener {
        void onMethodChosen(DeliveryMethod method);

        void onMethodDetails(DeliveryMethod method);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails at attach time with a descriptive
        // ClassCastException.
        try {
            listener = (DeliveryMethodListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DeliveryMethodListListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeliveryMethodListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        viewModel = new ViewModelProvider(requireActivity()).get(DeliveryViewModel.class);
        // Observing with the view lifecycle owner ties the observation to this fragment's view.
        viewModel.getDeliveryMethods().observe(getViewLifecycleOwner(), this::onMethodsLoaded);
    }

    @Override
    public void onMethodSelected(DeliveryMethod method) {
        listener.onMethodChosen(method);
    }

    @Override
    public void onMapRequested(DeliveryMethod method) {
        listener.onMethodDetails(method);
    }
}
