/*
 * Binds the forgot password layout, whose ScrollView root contains a FrameLayout container. Either
 * inflate overload builds the view and calls bind, which requires forgot_pass_container and
 * exposes the root twice, as getRoot and as scrollView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;

public final class ForgotPasswordBinding {
    private final ScrollView root;

    public final FrameLayout forgotPassContainer;

    public final ScrollView scrollView;

    private ForgotPasswordBinding(ScrollView root, FrameLayout forgotPassContainer,
            ScrollView scrollView) {
        this.root = root;
        this.forgotPassContainer = forgotPassContainer;
        this.scrollView = scrollView;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, addView is skipped and the root gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForgotPasswordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.forgot_pass_container;
            FrameLayout forgotPassContainer = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassContainer == null) {
                break missingId;
            }

            // scrollView is not looked up by id: it is the root cast to ScrollView, so it cannot
            // be missing, only of the wrong type, which throws ClassCastException.
            ScrollView scrollView2 = (ScrollView) rootView;

            return new ForgotPasswordBinding((ScrollView) rootView, forgotPassContainer, scrollView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
