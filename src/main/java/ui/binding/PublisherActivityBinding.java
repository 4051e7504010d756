/*
 * Gives the publisher screen typed access to its drawer, toolbar, sort/filter bar with spinner and
 * buttons, the results list, and four nested bindings for the filters panel and the loading,
 * no-internet and no-results views. inflate builds the layout detached, optionally adds it to a
 * parent, and hands the root to bind. bind checks each id in a fixed sequence, wraps the four
 * nested views in their own binding classes, and throws as soon as one id is not found. A returned
 * instance therefore has every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import kz.prividex.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class PublisherActivityBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final TextView filterButtonBadge;

    /**
     * Wraps the view found at R.id.filters_fragment; callers reach its children through this
     * binding rather than through a raw view.
     */
    @NonNull
    public final FiltersViewBinding2 filtersBinding;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LoadingViewBinding loadingBinding;

    @NonNull
    public final NoInternetBinding noInternetBinding;

    @NonNull
    public final NoResultsBinding noResultsBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not looked up by id: it is the root view itself, duplicated from rootView.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ConstraintLayout sortFilterBar;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ImageView viewTypeButton;

    private PublisherActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout contentView, @NonNull DrawerLayout drawerLayout,
            @NonNull ImageView filterButton, @NonNull TextView filterButtonBadge,
            @NonNull FiltersViewBinding2 filtersBinding, @NonNull Guideline guideline,
            @NonNull LoadingViewBinding loadingBinding, @NonNull NoInternetBinding noInternetBinding,
            @NonNull NoResultsBinding noResultsBinding, @NonNull RecyclerView recyclerView,
            @NonNull CoordinatorLayout container, @NonNull ConstraintLayout sortFilterBar,
            @NonNull Spinner spinner, @NonNull MaterialToolbar toolbar,
            @NonNull ImageView viewTypeButton) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.drawerLayout = drawerLayout;
        this.filterButton = filterButton;
        this.filterButtonBadge = filterButtonBadge;
        this.filtersBinding = filtersBinding;
        this.guideline = guideline;
        this.loadingBinding = loadingBinding;
        this.noInternetBinding = noInternetBinding;
        this.noResultsBinding = noResultsBinding;
        this.recyclerView = recyclerView;
        this.container = container;
        this.sortFilterBar = sortFilterBar;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.viewTypeButton = viewTypeButton;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublisherActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), giving a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublisherActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; when it is true the view is added by addView below, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_publisher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublisherActivityBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Each lookup assigns id first, and a null result breaks out with id still naming that
        // view. For example, if content_view and drawer_layout are found but filter_button is not,
        // the search stops there and the message names filter_button, even if later views are also
        // absent.
        missingId: {
            id = R.id.content_view;
            FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.filter_button;
            ImageView filterButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.filter_button_badge;
            TextView filterButtonBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterButtonBadge == null) {
                break missingId;
            }

            id = R.id.filters_fragment;
            // Taken as a plain View and passed to FiltersViewBinding2.bind, which builds the
            // nested binding from it.
            View filtersView = ViewBindings.findChildViewById(rootView, id);
            if (filtersView == null) {
                break missingId;
            }
            FiltersViewBinding2 filtersBinding = FiltersViewBinding2.bind(filtersView);

            id = R.id.guideline;
            // The guideline is required like any other child; although it only positions other
            // views, its absence aborts the bind.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding loadingBinding = LoadingViewBinding.bind(loadingView);

            id = R.id.no_internet_view;
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);

            id = R.id.no_results_view;
            // Fourth nested binding, for the no-results view, built the same way as the loading
            // and no-internet bindings above it.
            View noResultsView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsView == null) {
                break missingId;
            }
            NoResultsBinding noResultsBinding = NoResultsBinding.bind(noResultsView);

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // container is the root cast to CoordinatorLayout; it needs no id and cannot cause the
            // missing-view exception.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.sort_filter_bar;
            ConstraintLayout sortFilterBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortFilterBar == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_type_button;
            ImageView viewTypeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewTypeButton == null) {
                break missingId;
            }

            // Only reached when all fourteen id lookups passed; rootView and container point at
            // the same CoordinatorLayout.
            return new PublisherActivityBinding((CoordinatorLayout) rootView, contentView, drawerLayout,
                    filterButton, filterButtonBadge, filtersBinding, guideline, loadingBinding,
                    noInternetBinding, noResultsBinding, recyclerView, container, sortFilterBar,
                    spinner, toolbar, viewTypeButton);
        }
        // Converts the id left by the failing step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
