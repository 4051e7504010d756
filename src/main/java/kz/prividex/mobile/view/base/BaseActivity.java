/*
 * Shows or hides a container and an error view together; showViews shows both only when both are
 * set, and clicking the error view then hides them again.
 */
package kz.prividex.mobile.view.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseActivity extends BaseActivityNew {

    protected ViewGroup container;
    protected TextView errorView;

    public void hideViews() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void showViews() {
        if (container != null && errorView != null) {
            container.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(this::onRetryClick);
        }
    }

    private void onRetryClick(View v) {
        hideViews();
    }
}
