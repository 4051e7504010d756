/*
 * Binds the delivery selection screen: a FrameLayout root with a container for delivery method
 * content, an included loading block and an included no-internet block. inflate builds
 * R.layout.activity_select_delivery. bind resolves the container first and then wraps the two
 * includes in their own bindings. A missing view, here or inside the no-internet include, ends
 * bind with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class SelectDeliveryBinding {
    private final FrameLayout rootView;

    /**
     * Only the container itself is bound; views placed inside it later have no fields in this
     * binding.
     */
    public final FrameLayout deliveryMethodContainer;

    public final LoadingViewBinding loadingView;

    public final NoInternetBinding noInternetView;

    private SelectDeliveryBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout deliveryMethodContainer, @NonNull LoadingViewBinding loadingView,
            @NonNull NoInternetBinding noInternetView) {
        this.rootView = rootView;
        this.deliveryMethodContainer = deliveryMethodContainer;
        this.loadingView = loadingView;
        this.noInternetView = noInternetView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached,
        // which suits setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectDeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDeliveryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // delivery_method_container is checked first, so if the whole layout is wrong the message
        // names that ID.
        missingId: {
            id = R.id.delivery_method_container;
            FrameLayout deliveryMethodContainer = (FrameLayout) ViewBindings.
        findChildViewById(rootView, id);
            if (deliveryMethodContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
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
            // NoInternetBinding.bind runs its own lookups on this view and may throw with an inner
            // ID such as reconnect_btn.
            NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

            return new SelectDeliveryBinding((FrameLayout) rootView, deliveryMethodContainer,
                    binding_loadingView, binding_noInternetView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
