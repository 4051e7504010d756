/*
 * Binds the text-feature-group layout, a LinearLayout root with a label, a FlexboxLayout and a
 * RecyclerView. inflate creates the tree unattached, adds it to the parent when asked, and hands
 * the root to bind. bind requires all three children and reports the first missing one.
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

import com.google.android.flexbox.FlexboxLayout;

import kz.prividex.mobile.R;

public final class TextFeatureGroupBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView featureLabel;

   @NonNull
   public final FlexboxLayout flexboxLayout;

   @NonNull
   public final RecyclerView recyclerView;

   private TextFeatureGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView featureLabel,
           @NonNull FlexboxLayout flexboxLayout, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.featureLabel = featureLabel;
      this.flexboxLayout = flexboxLayout;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TextFeatureGroupBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the return value the layout's own root; parent only supplies layout
      // params, and it must be non-null if attachToParent is true.
      View root = inflater.inflate(R.layout.layout_text_feature_group, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TextFeatureGroupBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // Lookups run label, then flexbox, then recycler; if several views are absent, only the
         // first in this order is reported.
         id = R.id.feature_label;
         TextView featureLabel = ViewBindings.findChildViewById(rootView, R.id.feature_label);
         if (featureLabel == null) {
            break missingId;
         }

         id = R.id.flexbox_layout;
         FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, R.id.flexbox_layout);
         if (flexboxLayout == null) {
            break missingId;
         }

         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
         if (recyclerView == null) {
            break missingId;
         }

         // The root is cast, so a root that is not a LinearLayout throws ClassCastException.
         return new TextFeatureGroupBinding((LinearLayout) rootView, featureLabel, flexboxLayout,
             recyclerView);
      }
      // Reached only through a break; getResourceName turns the stored id into its full resource
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
