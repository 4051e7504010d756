/*
 * Binds the favorites screen layout under a CoordinatorLayout root, exposing its buttons, list,
 * toolbar, sort bar and state views as typed fields. Either inflate overload creates the layout
 * and passes it to bind, which resolves each required id in a fixed order within a labeled block.
 * Two ids point at included layouts: the views found for them are passed on to
 * LoadingViewBinding.bind and NoInternetBinding.bind, and those nested bindings are stored instead
 * of the raw views. A null from any lookup breaks to the shared throw, which reports the id that
 * was being looked up.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

public final class FavoritesBinding {
    /**
     * Same object as coordinatorLayout; both come from the one rootView.
     */
    private final CoordinatorLayout root;

    public final Button addToCartButton;

    public final Button addToListButton;

    public final Guideline guideline;

    /**
     * Holds the nested binding built from the loading_view child, not the child View itself.
     */
    public final LoadingViewBinding loadingView;

    public final NoInternetBinding noInternetView;

    public final TextView noResultsHint;

    public final LinearLayout noResultsView;

    public final RecyclerView recyclerView;

    public final Button removeCollectionButton;

    public final Button removeProductsButton;

    public final CoordinatorLayout coordinatorLayout;

    public final ImageView selectButton;

    public final ConstraintLayout sortFilterBar;

    public final Spinner spinner;

    public final SwipeRefreshLayout swipeContainer;

    public final MaterialToolbar toolbar;

    public final ImageView viewTypeButton;

    private FavoritesBinding(CoordinatorLayout root, Button addToCartButton,
            Button addToListButton, Guideline guideline, LoadingViewBinding loadingView,
            NoInternetBinding noInternetView, TextView noResultsHint, LinearLayout noResultsView,
            RecyclerView recyclerView, Button removeCollectionButton, Button removeProductsButton,
            CoordinatorLayout coordinatorLayout, ImageView selectButton,
            ConstraintLayout sortFilterBar, Spinner spinner, SwipeRefreshLayout swipeContainer,
            MaterialToolbar toolbar, ImageView viewTypeButton) {
        this.root = root;
        this.addToCartButton = addToCartButton;
        this.addToListButton = addToListButton;
        this.guideline = guideline;
        this.loadingView = loadingView;
        this.noInternetView = noInternetView;
        this.noResultsHint = noResultsHint;
        this.noResultsView = noResultsView;
        this.recyclerView = recyclerView;
        this.removeCollectionButton = removeCollectionButton;
        this.removeProductsButton = removeProductsButton;
        this.coordinatorLayout = coordinatorLayout;
        this.selectButton = selectButton;
        this.sortFilterBar = sortFilterBar;
        this.spinner = spinner;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.viewTypeButton = viewTypeButton;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent with attachToParent false, so the parent.addView branch is never
     * reached and the root is inflated without layout params from any parent.
     */
    public static FavoritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavoritesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled separately so that inflate returns the layout's root instead
        // of parent, which bind requires.
        View root = inflater.inflate(R.layout.activity_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoritesBinding bind(View rootView) {
        // Tracks the id being looked up; after a break it names the first missing view in this
        // order.
        int id;
        missingId: {
            id = R.id.add_to_cart_btn;
            // The generic lookup casts to the declared type, so a view of the wrong class under
            // this id throws ClassCastException instead of reaching the missing-id throw.
            Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }

            id = R.id.add_to_list_btn;
            Button addToListButton = ViewBindings.findChildViewById(rootView, id);
            if (addToListButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // Looked up as a plain View; its contents are bound by LoadingViewBinding.bind just
            // below.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never gets null from this path;
            // any exception it throws propagates out of this method unchanged.
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.no_internet_view;
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            // Same pattern as the loading view: the found child is wrapped by its own binding, and
            // a failure inside NoInternetBinding.bind surfaces from here.
            NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

            id = R.id.no_results_hint;
            TextView noResultsHint = ViewBindings.findChildViewById(rootView, id);
            if (noResultsHint == null) {
                break missingId;
            }

            id = R.id.no_results_view;
            LinearLayout noResultsView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.remove_collection_btn;
            Button removeCollectionButton = ViewBindings.findChildViewById(rootView, id);
            if (removeCollectionButton == null) {
                break missingId;
            }

            id = R.id.remove_products_btn;
            Button removeProductsButton = ViewBindings.findChildViewById(rootView, id);
            if (removeProductsButton == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the lookups; a root that is not a
            // CoordinatorLayout throws ClassCastException before select_button is checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.select_button;
            ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            id = R.id.sort_filter_bar;
            ConstraintLayout sortFilterBar = ViewBindings.findChildViewById(rootView, id);
            if (sortFilterBar == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Example: with everything up to swipe_container present and toolbar absent, the break
            // leaves id at R.id.toolbar, and view_type_button is never looked up.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_type_button;
            ImageView viewTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (viewTypeButton == null) {
                break missingId;
            }

            // The two nested bindings go in where loadingView and noInternetView sit, and the cast
            // root is passed twice, as root and as coordinatorLayout.
            return new FavoritesBinding((CoordinatorLayout) rootView, addToCartButton, addToListButton, guideline, binding_loadingView, binding_noInternetView, noResultsHint, noResultsView, recyclerView, removeCollectionButton, removeProductsButton, coordinatorLayout, selectButton, sortFilterBar, spinner, swipeContainer, toolbar, viewTypeButton);
        }
        // Reached only through a break. getResourceName gives "package:type/entry", so a missing
        // spinner reads "Missing required view with ID: kz.prividex.mobile:id/spinner".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
