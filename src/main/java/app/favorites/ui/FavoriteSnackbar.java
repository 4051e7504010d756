/*
 * Custom bottom bar with its own layout that tells the user a product was added to favorites or to
 * a collection. make inflates the layout, attaches a scale animation and sets the duration.
 * Callers then fill the text with one of the show methods and can reveal a change-collection
 * button before showing the bar. In both messages the product title is colored, and in the
 * collection message the collection name gets the same color.
 */
package app.favorites.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

import kz.prividex.mobile.R;
import util.TextHelper;

public class FavoriteSnackbar extends BaseTransientBottomBar<FavoriteSnackbar> {

    public FavoriteSnackbar(@NonNull ViewGroup parent,
                            @NonNull View content,
                            @NonNull ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * The content is inflated with attachToParent false because the base class adds it to parent
     * itself; duration takes the values BaseTransientBottomBar accepts.
     */
    public static FavoriteSnackbar make(ViewGroup parent, int duration) {
        final View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_favorite_add_snackbar, parent, false);
        ContentViewCallback contentViewCallback = new SnackbarAnimationCallback(content);
        FavoriteSnackbar sbar = new FavoriteSnackbar(parent, content, contentViewCallback);
        sbar.setDuration(duration);
        return sbar;
    }

    public void setChangeCollectionAction(View.OnClickListener listener) {
        // The button is made visible only when an action is set here.
        Button button = getView().findViewById(R.id.change_collection_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> onActionClicked(listener, v));
    }

    private void onActionClicked(View.OnClickListener listener, View v) {
        // The caller's listener runs first, then dismiss().
        listener.onClick(v);
        dismiss();
    }

    public void showAddedToCollection(String productTitle, String collection) {
        // One color is used for every highlighted part of the message.
        int colorAccent = ContextCompat.getColor(getContext(), R.color.colorPrimaryTextInverted);
        TextView productName = getView().findViewById(R.id.product_name);
        String sourceText = "Товар " + productTitle + " добавлен в список " + collection;
        // from is 6 because the prefix "Товар " has six characters, and to adds the title length,
        // e.g. a title "Cup" gives the span 6 to 9.
        int from = 6, to = from + productTitle.length();
        // The inner call colors the title; the outer call adds a span over the last
        // collection.length() characters, which are the collection name because it ends the text,
        // e.g. "Home" in a 40-character text gives 36 to 40.
        productName.setText(TextHelper.setColorSpan(TextHelper.toColoredSpanned(sourceText, from, to, colorAccent),
                sourceText.length() - collection.length(), sourceText.length(), colorAccent));
    }

    public void showAddedToFavorites(String productTitle) {
        int colorAccent = ContextCompat.getColor(getContext(), R.color.colorPrimaryTextInverted);
        TextView productName = getView().findViewById(R.id.product_name);
        String sourceText = "Товар " + productTitle + " добавлен в избранное";
        // Same offsets as in showAddedToCollection, since both messages start with the same
        // prefix.
        int from = 6, to = from + productTitle.length();
        productName.setText(TextHelper.toColoredSpanned(sourceText, from, to, colorAccent));
    }

    /**
     * Animation hook that BaseTransientBottomBar calls when the bar appears and disappears, with
     * the delay and duration it chooses.
     */
    private static class SnackbarAnimationCallback implements ContentViewCallback {
        private final View view;

        public SnackbarAnimationCallback(View view) {
            this.view = view;
        }

        // Scales the content in from zero height.
        @Override
        public void animateContentIn(int delay, int duration) {
            // The start scale is set before animating, so the animation always begins fully
            // collapsed even if an earlier one was cut short.
            view.setScaleY(0f);
            view.animate().scaleY(1f).setDuration(duration).setStartDelay(delay);
        }

        // Scales the content out to zero height.
        @Override
        public void animateContentOut(int delay, int duration) {
            // Starts from full size so the exit animation is complete whatever state the view was
            // in.
            view.setScaleY(1f);
            view.animate().scaleY(0f).setDuration(duration).setStartDelay(delay);
        }
    }
}
