/*
 * A list-only alternative to the map fragment, used when Google Play services are unavailable. It
 * lists the items of the method from the "methodWithItems" argument and filters them as the search
 * field changes. A tap writes the item id into that method and hands it to the host through
 * DeliveryMethodSearchListener; there is no details step.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import ui.binding.DeliveryMethodNoMapBinding;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.DeliveryMethod;

import base.BaseFragment;

import util.SimpleTextWatcher;

public class DeliveryMethodSearchFragment extends BaseFragment implements DeliveryMethodAdapter.DeliveryMethodItemClickListener {

    interface DeliveryMethodSearchListener {
        void onMethodChosen(DeliveryMethod method);
    }

    private DeliveryMethodSearchListener listener;
    private DeliveryMethodNoMapBinding binding;
    private DeliveryMethodAdapter adapter;
    /**
     * Null when the argument is missing or has no items. In that case no adapter is built.
     */
    private List<DeliveryMethod> methods;

    private DeliveryMethod selectedMethod;

    private void setupRecyclerView(Context context) {
        // If no adapter was built, the list stays empty.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails at attach time with a
        // ClassCastException.
        try {
            listener = (DeliveryMethodSearchListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DeliveryMethodMapListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeliveryMethodNoMapBinding.inflate(inflater, container, false);

        // The adapter is created only when the method has items, and it uses stable ids taken from
        // item ids.
        if (getArguments() != null) {
            selectedMethod = getArguments().getParcelable("methodWithItems");
            if (selectedMethod != null && selectedMethod.getItems() != null) {
                methods = Arrays.asList(selectedMethod.getItems());
                adapter = new DeliveryMethodAdapter(this);
                adapter.setHasStableIds(true);
                adapter.setMethods(methods);
            }
        }

        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecyclerView(view.getContext());

        binding.searchField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Each change refilters the full list. Without an adapter, the text is ignored.
                if (adapter != null) adapter.getFilter().filter(text);
            }
        });
    }

    @Override
    public void onItemClick(Integer methodId) {
        // The tapped id goes straight into the parent method, which is then returned to the host.
        selectedMethod.setItem(methodId);
        listener.onMethodChosen(selectedMethod);
    }
}
