/*
 * Binds a feature group block: a LinearLayout with a label, an ExpandableHeightGridView and a
 * RecyclerView. inflate builds R.layout.layout_image_feature_group, and bind resolves the three
 * children in order, throwing a NullPointerException with the first missing ID. Both the grid and
 * the list are required, so a layout that drops either one cannot be bound.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.ExpandableHeightGridView;

public final class ImageFeatureGroupBinding {
    private final LinearLayout rootView;

    public final TextView featureLabel;

    /**
     * Typed as the app's own ExpandableHeightGridView, so the layout must declare that class for
     * grid_view. A plain GridView there fails the cast in bind with ClassCastException.
     */
    public final ExpandableHeightGridView gridView;

    public final RecyclerView recyclerView;

    private ImageFeatureGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView featureLabel,
            @NonNull ExpandableHeightGridView gridView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.featureLabel = featureLabel;
        this.gridView = gridView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFeatureGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true the root is added
        // by addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_image_feature_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFeatureGroupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.feature_label;
            TextView featureLabel = (TextView) ViewBindings.
        findChildViewById(rootView, id);
            if (featureLabel == null) {
                break missingId;
            }

            id = R.id.grid_view;
            ExpandableHeightGridView gridView = (ExpandableHeightGridView) ViewBindings.
        findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.
        findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new ImageFeatureGroupBinding((LinearLayout) rootView, featureLabel, gridView,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
