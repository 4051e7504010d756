/*
 * Shows one group of subscriptions in a list and passes row actions up to the host activity with
 * the group key added. newInstance puts the items and key in the arguments, onAttach requires the
 * host to implement SubscriptionActionListener, and onViewCreated reads the arguments and sets up
 * the adapter. updateItems refills the same list the adapter holds, so the shown rows change in
 * place.
 */
package kz.prividex.mobile.view.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.CommonUtils;

import ui.binding.FragmentSubscriptionBinding;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.Subscription;

import base.BaseFragment;

public class SubscriptionFragment extends BaseFragment implements SubscriptionAdapter.SubscriptionListener {
    private SubscriptionActionListener listener;
    private SubscriptionAdapter adapter;
    private FragmentSubscriptionBinding binding;
    private List<Subscription> items = new ArrayList<>();
    private String groupKey;

    interface SubscriptionActionListener {
        void onUnsubscribeRequested(String groupKey, String id);

        void onItemClick(String tag, String name, String id);
    }

    /**
     * Copies the items into an ArrayList because Bundle stores parcelable lists only as ArrayList;
     * the tag becomes the group key.
     */
    public static SubscriptionFragment newInstance(List<Subscription> subscriptions, String tag) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_subscribe_items", new ArrayList<>(subscriptions));
        args.putString("arg_group_key", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentSubscriptionBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * The adapter passes the item name as action, so the host gets group key, name and id.
     */
    @Override
    public void onSubscriptionOpen(String action, String id) {
        if (listener != null) {
            listener.onItemClick(groupKey, action, id);
        }
    }

    @Override
    public void onUnsubscribe(String id) {
        if (listener != null) {
            listener.onUnsubscribeRequested(groupKey, id);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The adapter is built on this same list object, which lets updateItems refresh rows by
        // changing it.
        items = args.getParcelableArrayList("arg_subscribe_items");
        groupKey = args.getString("arg_group_key");
        // No adapter is set for an empty group, so the list stays blank; updateItems needs an
        // adapter and therefore a non-empty first list.
        if (CommonUtils.isNotEmptyList(items)) {
            adapter = new SubscriptionAdapter(this, items);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Throws ClassCastException at attach time when the host does not implement the listener,
     * rather than failing later on a click.
     */
    protected void attachListener(Context context) {
        try {
            listener = (SubscriptionActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    public void updateItems(List<Subscription> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
