/*
 * Wraps a suggestion row whose inflated root is itself the only view, so there are no child
 * lookups. inflate builds the row and hands it to bind, which casts the root once and stores that
 * single TextView as both the root and the text field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import kz.prividex.mobile.R;

public final class CollectionNameSuggestionBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView suggestionText;

    private CollectionNameSuggestionBinding(@NonNull TextView rootView,
            @NonNull TextView suggestionText) {
        this.rootView = rootView;
        this.suggestionText = suggestionText;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionNameSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach the row; attaching happens just below, so when
        // attachToParent is true the parent must be non-null.
        View root = inflater.inflate(R.layout.list_item_collection_name_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionNameSuggestionBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a TextView fails here with a ClassCastException, before any binding
        // is created.
        TextView view = (TextView) rootView;
        return new CollectionNameSuggestionBinding(view, view);
    }
}
