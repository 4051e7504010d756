/*
 * Wraps a search-recommendation layout whose root is itself a TextView, so the binding holds that
 * one view and needs no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import kz.prividex.mobile.R;

/**
 * Binding implementation for R.layout.list_item_search_recommendation
 */
public final class SearchRecommendationBinding {
    private final TextView textView;

    private SearchRecommendationBinding(TextView textView) {
        this.textView = textView;
    }

    public TextView getRoot() {
        return textView;
    }

    public static SearchRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_search_recommendation, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchRecommendationBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView, and a root that is
        // not a TextView throws ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new SearchRecommendationBinding((TextView) view);
    }
}
