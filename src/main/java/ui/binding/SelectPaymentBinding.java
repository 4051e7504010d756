/*
 * Binds the payment selection screen: a FrameLayout root with included loading and no-internet
 * blocks and a RecyclerView. inflate builds R.layout.activity_select_payment. bind wraps both
 * includes before finding the list and throws a NullPointerException naming the first missing ID.
 * The shape matches CategoriesBinding, but each class is tied to its own layout resource, so one
 * cannot stand in for the other.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class SelectPaymentBinding {
    private final FrameLayout rootView;

    public final LoadingViewBinding loadingView;

    public final NoInternetBinding noInternetView;

    public final RecyclerView recyclerView;

    private SelectPaymentBinding(@NonNull FrameLayout rootView,
            @NonNull LoadingViewBinding loadingView, @NonNull NoInternetBinding noInternetView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.noInternetView = noInternetView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; addView attaches the root afterwards when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPaymentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.loading_view;
            // The include root is found as a View and then bound by LoadingViewBinding; a miss
            // here breaks out before that call.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.no_internet_view;
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

            // Looked up last, so a layout missing both the list and an include reports
            // loading_view or no_internet_view instead.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.
        findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Requires a FrameLayout root; otherwise ClassCastException is raised here after all
            // lookups have passed.
            return new SelectPaymentBinding((FrameLayout) rootView, binding_loadingView,
                    binding_noInternetView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
