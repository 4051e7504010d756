/*
 * Holds typed references to the views of the cart screen so callers avoid repeated lookups.
 * inflate builds R.layout.activity_cart and passes the root to bind. bind finds each required
 * child by ID, wraps the included no-internet block in a NoInternetBinding, and hands everything
 * to the private constructor. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find, so no field is ever null. getRoot
 * returns the CoordinatorLayout that callers use as the screen's content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class CartBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final ConstraintLayout cartBottomView;

    public final TextView cartTotalCount;

    public final TextView cartTotalTv;

    public final TextView emptyCartView;

    public final ProgressBar loadingView;

    /**
     * Nested binding for the included no-internet block, so its hint, progress bar and reconnect
     * control are reached as noInternetView.reconnectBtn and so on, not as fields of this class.
     */
    public final NoInternetBinding noInternetView;

    public final TextView noItemsSelected;

    public final Button proceedOrderBtn;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeContainer;

    public final MaterialToolbar toolbar;

    private CartBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout cartBottomView, @NonNull TextView cartTotalCount,
            @NonNull TextView cartTotalTv, @NonNull TextView emptyCartView,
            @NonNull ProgressBar loadingView, @NonNull NoInternetBinding noInternetView,
            @NonNull TextView noItemsSelected, @NonNull Button proceedOrderBtn,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cartBottomView = cartBottomView;
        this.cartTotalCount = cartTotalCount;
        this.cartTotalTv = cartTotalTv;
        this.emptyCartView = emptyCartView;
        this.loadingView = loadingView;
        this.noInternetView = noInternetView;
        this.noItemsSelected = noItemsSelected;
        this.proceedOrderBtn = proceedOrderBtn;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that fit it. Attaching
        // stays false here because inflate would otherwise return the parent instead of the layout
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_cart, parent, false);
        // The root is attached by hand afterwards, so with attachToParent true the parent must be
        // non-null for addView to succeed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id first and breaks out of this block on a miss, so after the block id
        // names the first missing view. The success path returns from inside the block and never
        // reaches the throw. Lookups run in field order, so if both loading_view and toolbar are
        // absent the message names loading_view.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.
        findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cart_bottom_view;
            ConstraintLayout cartBottomView = (ConstraintLayout) ViewBindings.
        findChildViewById(rootView, id);
            if (cartBottomView == null) {
                break missingId;
            }

            id = R.id.cart_total_count;
            TextView cartTotalCount = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (cartTotalCount == null) {
                break missingId;
            }

            id = R.id.cart_total_tv;
            TextView cartTotalTv = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (cartTotalTv == null) {
                break missingId;
            }

            id = R.id.empty_cart_view;
            TextView emptyCartView = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (emptyCartView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = (ProgressBar) ViewBindings.
        findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.no_internet_view;
            // Found as a plain View because it is the root of an included layout.
            // NoInternetBinding.bind then checks that view's own children and throws with their ID
            // if one is missing, even though this lookup succeeded.
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

            id = R.id.no_items_selected;
            TextView noItemsSelected = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (noItemsSelected == null) {
                break missingId;
            }

            id = R.id.proceed_order_btn;
            Button proceedOrderBtn = (Button) ViewBindings.
        findChildViewById(rootView, id);
            if (proceedOrderBtn == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.
        findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.
        findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.
        findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout. Any other root type
            // fails here with a ClassCastException rather than with the missing-ID error.
            return new CartBinding((CoordinatorLayout) rootView, appBar, cartBottomView, cartTotalCount,
                    cartTotalTv, emptyCartView, loadingView, binding_noInternetView, noItemsSelected,
                    proceedOrderBtn, recyclerView, swipeContainer, toolbar);
        }
        // getResourceName turns the numeric ID into its full name, for example
        // kz.prividex.mobile:id/toolbar, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
