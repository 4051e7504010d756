/*
 * Builds and maintains a product variant picker: each feature becomes a row of choosable values,
 * and the chosen values are matched against the product list. Selections live in selectedValues,
 * keyed by feature id. Every selection path goes through selectValue, which updates that map, the
 * selected, enabled and in-stock flags on the shared FeatureValue objects, and then reports a
 * matching product or no match to the listener unless the call is silent. populate must run before
 * refreshFeatureViews or chip building, since it creates the inflater and fills the holder maps
 * that refresh walks.
 */
package feature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import util.CommonUtils;

import ui.binding.ImageFeatureGroupBinding;
import ui.binding.TextFeatureGroupBinding;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.FeatureValue;
import kz.prividex.mobile.model.entities.FeaturedProduct;
import kz.prividex.mobile.model.entities.ProductFeature;

import decoration.SpacingItemDecoration;

public class ProductFeaturesView {
    /**
     * Created lazily by populate from the root's context and reused by addFeatureChips; it stays
     * null until populate sees a non-null root and a non-empty features array.
     */
    private LayoutInflater inflater;
    private ProductFeature[] features;
    private FeaturedProduct[] products;
    private final SelectionListener listener;
    /**
     * Row bindings keyed by feature id, used by the refresh methods; populate clears both holder
     * maps before rebuilding.
     */
    private final HashMap<String, ImageFeatureGroupBinding> imageHolders = new HashMap<>();
    private final HashMap<String, TextFeatureGroupBinding> textHolders = new HashMap<>();
    /**
     * Feature id to chosen value id, so each feature has at most one selection; a feature with no
     * key counts as unselected.
     */
    private final HashMap<String, String> selectedValues = new HashMap<>();

    private boolean imageMode = false;

    /**
     * Availability is first computed with an empty selection, so every value carried by some
     * product is enabled. The current product's values are then selected without notifying the
     * listener; an id matching no product leaves the selection empty.
     */
    public ProductFeaturesView(FeaturedProduct[] products, ProductFeature[] features, Long currentProductId, SelectionListener listener) {
        this.features = features;
        this.products = products;
        this.listener = listener;

        updateAvailability();
        applyProductSilently(currentProductId);
    }

    /**
     * Returns the title of the first feature, in array order, with no entry in selectedValues, or
     * null when all are chosen or features is null.
     */
    public String getFirstUnselectedTitle() {
        if(features == null) return null;

        for(ProductFeature productFeature : features) {
            if (!selectedValues.containsKey(productFeature.getFeatureId())) {
                return productFeature.getTitle();
            }
        }

        return null;
    }

    /**
     * In the code shown, onOverflowChanged is only called with true, from the one-shot layout
     * checks on each list row.
     */
    public interface SelectionListener {
        void onProductMatched(Long productId);
        void onNoMatch();
        void onOverflowChanged(boolean overflowed);
    }

    /**
     * Sets the in-stock flag only for enabled values, so a disabled value keeps its earlier
     * in-stock flag.
     */
    public void updateAvailability() {
        if(!CommonUtils.isNotEmptyArray(features)) return;

        for(ProductFeature productFeature : features) {
            for(FeatureValue featureValue : productFeature.getValues()) {
                boolean isEnabled = isValueEnabled(productFeature.getFeatureId(), featureValue.getValueId());
                featureValue.setEnabled(isEnabled);

                if(isEnabled) {
                    boolean isInStock = isValueInStock(productFeature.getFeatureId(), featureValue.getValueId());
                    featureValue.setInStock(isInStock);
                }
            }
        }
    }

    /**
     * A value is enabled when some product carries it and contradicts none of the other features'
     * selections; a product lacking a selected feature does not contradict it. The value's own
     * feature is skipped so sibling values stay choosable. Example: with {color: red, size: M},
     * size L is enabled by a red L product, not by a blue L one.
     */
    private boolean isValueEnabled(String featureId, String valueId) {
        boolean enabled = false;
        if(CommonUtils.isNotEmptyArray(products)) {
            for(FeaturedProduct featuredProduct :products) {
                List<FeatureValue> currentProductValues = Arrays.asList(featuredProduct.getValues());

                if(currentProductValues.stream().anyMatch(v -> v.getFeatureId().equals(featureId) && v.getValueId().equals(valueId))) {
                    boolean allMatch = true;
                    for(Map.Entry<String, String> m : selectedValues.entrySet()) {
                        if(!m.getKey().equals(featureId)) {
                            if(currentProductValues.stream().anyMatch(i -> i.getFeatureId().equals(m.getKey()) && !i.getValueId().equals(m.getValue()))) {
                                allMatch = false;
                            }
                        }
                    }

                    if(allMatch) {
                        enabled = true;
                    }
                }
            }
        }
        return enabled;
    }

    /**
     * Same test as isValueEnabled, but the compatible product must also be available; a value
     * found only on unavailable compatible products is enabled but not in stock.
     */
    private boolean isValueInStock(String featureId, String valueId) {
        boolean inStock = false;
        if(CommonUtils.isNotEmptyArray(products)) {
            for(FeaturedProduct featuredProduct :products) {
                List<FeatureValue> currentProductValues = Arrays.asList(featuredProduct.getValues());

                if(currentProductValues.stream().anyMatch(v -> v.getFeatureId().equals(featureId) && v.getValueId().equals(valueId))) {
                    boolean allMatch = true;
                    for(Map.Entry<String, String> m : selectedValues.entrySet()) {
                        if(!m.getKey().equals(featureId)) {
                            if(currentProductValues.stream().anyMatch(i -> i.getFeatureId().equals(m.getKey()) && !i.getValueId().equals(m.getValue()))) {
                                allMatch = false;
                            }
                        }
                    }

                    if(allMatch && featuredProduct.getAvailable()) {
                        inStock = true;
                    }
                }
            }
        }
        return inStock;
    }

    /**
     * Returns the id of the first product, in array order, whose values include every selected
     * pair, or -1 when nothing is selected, products is null or none qualifies. The check after
     * each value stops once all slots of matched are true, so extra features on the product don't
     * block a match. Example: {color: red} matches [color red, size M] after its first value.
     */
    private long findMatchingProductId() {
        long productId = -1L;
        if(selectedValues.size() > 0 && products != null) {
            for(FeaturedProduct featuredProduct : products) {
                Boolean[] matched = new Boolean[selectedValues.size()];
                int i = 0;
                for(FeatureValue featureValue : featuredProduct.getValues()) {
                    for(Map.Entry<String, String> m : selectedValues.entrySet()) {
                        if(featureValue.getFeatureId().equals(m.getKey()) && featureValue.getValueId().equals(m.getValue())) {
                            matched[i] = true;
                            i++;
                        }
                    }

                    boolean allMatch = true;
                    for(Boolean b : matched) {
                        if(b == null || !b) {
                            allMatch = false;
                            break;
                        }
                    }

                    if(allMatch) {
                        productId = featuredProduct.getId();
                        break;
                    }
                }

                if(productId != -1L) {
                    break;
                }
            }
        }

        return productId;
    }

    /**
     * Because selectValue toggles, a value already selected for its feature is removed rather than
     * kept; features the product lacks keep their selection.
     */
    public void applyProductSilently(Long productId) {
        if(!CommonUtils.isNotEmptyArray(features) || !CommonUtils.isNotEmptyArray(this.products)) {
            return;
        }

        for (FeaturedProduct product : this.products) {
            if (product.getId().equals(productId)) {
                for (FeatureValue v : product.getValues()) {
                    selectValue(v.getFeatureId(), v.getValueId(), true); // silent = true
                }
                break;
            }
        }
    }


    /**
     * Unlike applyProductSilently, the listener is called once per value of the product, each time
     * with the match result at that point.
     */
    public void applyProduct(Long productId) {
        if(!CommonUtils.isNotEmptyArray(features) || !CommonUtils.isNotEmptyArray(this.products)) {
            return;
        }

        for(FeaturedProduct product : this.products) {
            if(product.getId().equals(productId)) {
                for(FeatureValue v : product.getValues()) {
                    selectValue(v.getFeatureId(), v.getValueId(), false);
                }
                break;
            }
        }
    }

    /**
     * Toggles a value. Example: with {color: red}, selecting color blue overwrites it to {color:
     * blue}; selecting blue again leaves {}.
     */
    private void selectValue(String featureId, String valueId, boolean silent) {
        String keyToRemoveSelection = null;
        boolean newSelection = true;

        // Choosing the already selected value of a feature deselects it
        for (Map.Entry<String, String> m : selectedValues.entrySet()) {
            if (m.getKey().equals(featureId)) {
                newSelection = false;
                if (m.getValue().equals(valueId)) {
                    keyToRemoveSelection = m.getKey();
                    break;
                } else {
                    // Writing through the entry changes no keys, so the iteration can go on.
                    m.setValue(valueId);
                }
            }
        }

        if (newSelection) {
            selectedValues.put(featureId, valueId);
        }

        boolean deselected = false;
        if (keyToRemoveSelection != null) {
            selectedValues.remove(keyToRemoveSelection);
            deselected = true;
        }

        // With deselected true, every value of this feature is marked unselected, in line with the
        // removed map entry.
        setSelectedValue(featureId, valueId, deselected);
        // Must follow the map change, since isValueEnabled and isValueInStock read selectedValues.
        updateAvailability();
        long productId = findMatchingProductId();

        if (listener != null && !silent) {
            if (productId != -1L) {
                listener.onProductMatched(productId);
            } else {
                listener.onNoMatch();
            }
        }
    }

    /**
     * Rewrites each row from the current flags: the label becomes "Title: Value" when a value is
     * flagged selected, else the bare title. In image mode the grid gets a new adapter and text
     * rows rebuild their chips; otherwise the existing list adapters receive the values again.
     * Features without a holder are passed over.
     */
    public void refreshFeatureViews() {
        if(this.features != null) {
            for(ProductFeature feature : this.features) {
                for(HashMap.Entry<String, ImageFeatureGroupBinding> m : imageHolders.entrySet()) {
                    if(m.getKey().equals(feature.getFeatureId())) {
                        ImageFeatureGroupBinding holder = m.getValue();
                        holder.featureLabel.setText(feature.getTitle());
                        for(FeatureValue value : feature.getValues()) {
                            if(value.isSelected()) {
                                holder.featureLabel.setText(MessageFormat.format("{0}: {1}", feature.getTitle(), value.getTitle()));
                            }
                        }

                        if(imageMode) {
                            holder.gridView.setAdapter(new FeatureImageAdapter(Arrays.asList(feature.getValues())));
                            holder.gridView.setExpanded(true);
                        } else {
                            FeatureValueAdapter adapter = (FeatureValueAdapter) holder.recyclerView.getAdapter();
                            if(adapter != null) {
                                adapter.submitList(Arrays.asList(feature.getValues()));
                            }
                        }
                    }
                }

                for(HashMap.Entry<String, TextFeatureGroupBinding> m : textHolders.entrySet()) {
                    if(m.getKey().equals(feature.getFeatureId())) {
                        TextFeatureGroupBinding holder = m.getValue();
                        holder.featureLabel.setText(feature.getTitle());
                        for(FeatureValue value : feature.getValues()) {
                            if(value.isSelected()) {
                                holder.featureLabel.setText(MessageFormat.format("{0}: {1}", feature.getTitle(), value.getTitle()));
                            }
                        }

                        if(imageMode) {
                            addFeatureChips(holder.flexboxLayout, feature);
                            holder.flexboxLayout.setVisibility(View.VISIBLE);
                        } else {
                            TextFeatureAdapter adapter = (TextFeatureAdapter) holder.recyclerView.getAdapter();
                            if(adapter != null) {
                                adapter.submitValues(Arrays.asList(feature.getValues()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The holder maps are cleared before the null check, so even a null root detaches refresh from
     * the old rows. Features with no values get no row and no holder.
     */
    public void populate(ViewGroup root) {
        imageHolders.clear();
        textHolders.clear();

        if(root == null) return;

        root.removeAllViews();

        if(!CommonUtils.isNotEmptyArray(features)) return;

        if(inflater == null) {
            inflater = LayoutInflater.from(root.getContext());
        }

        for(ProductFeature productFeature : features) {
            if(!CommonUtils.isNotEmptyArray(productFeature.getValues())) continue;

            if(productFeature.hasImageValues()) {
                root.addView(createImageFeatureView(root, productFeature));
            } else {
                root.addView(createTextFeatureView(root, productFeature));
            }
        }
    }

    /**
     * Builds a row for an image-valued feature: an image grid in image mode, otherwise a
     * horizontal list whose clicks go straight to selectValue.
     */
    private View createImageFeatureView(ViewGroup root, ProductFeature feature) {
        ImageFeatureGroupBinding binding = ImageFeatureGroupBinding.inflate(inflater, root, false);
        binding.featureLabel.setText(feature.getTitle());
        for(FeatureValue v : feature.getValues()) {
            if(v.isSelected()) {
                binding.featureLabel.setText(MessageFormat.format("{0}: {1}", feature.getTitle(), v.getTitle()));
            }
        }

        if(imageMode) {
            FeatureImageAdapter adapter = new FeatureImageAdapter(Arrays.asList(feature.getValues()));
            binding.gridView.setAdapter(adapter);
            binding.gridView.setExpanded(true);
            binding.gridView.setOnItemClickListener((parent, view1, position, id) -> {
                onImageItemClicked(feature, adapter, parent, view1, position, id);
            });

            binding.gridView.setVisibility(View.VISIBLE);
        } else {
            FeatureValueAdapter adapter = new FeatureValueAdapter(valueId -> {
                onTextItemSelected(feature, valueId);
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            // With no item animator, list updates redraw items without change animations.
            binding.recyclerView.setItemAnimator(null);
            // Runs after the first layout only. visibleItems is last minus first position, one
            // less than the count on screen. Example: positions 0 to 3 give 3; with 7 items 6 < 7
            // reports overflow, with 6 items it does not. The spacing decoration is added here and
            // the listener removed, so both happen once per row.
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int visibleItems = lastVisiblePosition - firstVisiblePosition;
                    int totalItems = adapter.getItemCount();

                    if (visibleItems > 0 && visibleItems * 2 < totalItems) {
                        if (listener != null) {
                            listener.onOverflowChanged(true);
                        }
                    }

                    binding.recyclerView.addItemDecoration(new SpacingItemDecoration(8));
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            adapter.submitList(Arrays.asList(feature.getValues()));
            binding.recyclerView.scrollToPosition(adapter.getSelectedPosition());
            binding.recyclerView.setVisibility(View.VISIBLE);
        }

        imageHolders.put(feature.getFeatureId(), binding);
        return binding.getRoot();
    }

    /**
     * Builds a row for a text-only feature: chips in a flexbox in image mode, otherwise a
     * horizontal list whose adapter reports each tapped value id with its enabled flag.
     */
    private View createTextFeatureView(ViewGroup root, ProductFeature feature) {
        TextFeatureGroupBinding binding = TextFeatureGroupBinding.inflate(inflater, root, false);
        binding.featureLabel.setText(feature.getTitle());
        for(FeatureValue v : feature.getValues()) {
            if(v.isSelected()) {
                binding.featureLabel.setText(MessageFormat.format("{0}: {1}", feature.getTitle(), v.getTitle()));
            }
        }

        if(imageMode) {
            addFeatureChips(binding.flexboxLayout, feature);
            binding.flexboxLayout.setVisibility(View.VISIBLE);
        } else {
            TextFeatureAdapter adapter = new TextFeatureAdapter((valueId, enabled) -> {
                onTextValueSelected(feature, valueId, enabled);
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setItemAnimator(null);
            // Same one-shot overflow check as the image row, without the spacing decoration.
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int visibleItems = lastVisiblePosition - firstVisiblePosition;
                    int totalItems = adapter.getItemCount();

                    if (visibleItems > 0 && visibleItems * 2 < totalItems) {
                        if (listener != null) {
                            listener.onOverflowChanged(true);
                        }
                    }

                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // AsyncListDiffer applies the first list given to an empty differ at once, so
            // getSelectedPosition below already sees these values.
            adapter.submitValues(Arrays.asList(feature.getValues()));
            binding.recyclerView.scrollToPosition(adapter.getSelectedPosition());

            binding.recyclerView.setVisibility(View.VISIBLE);
        }

        textHolders.put(feature.getFeatureId(), binding);
        return binding.getRoot();
    }

    private void onImageItemClicked(ProductFeature feature, FeatureImageAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        selectValue(feature.getFeatureId(), adapter.getValueId(position), false);
    }

    /**
     * Picking a disabled value wipes the whole selection first, so that value becomes the only
     * choice and availability is recomputed around it.
     */
    private void onTextValueSelected(ProductFeature feature, String valueId, boolean enabled) {
        if(!enabled) {
            clearSelection();
        }

        selectValue(feature.getFeatureId(), valueId, false);
    }

    private void onTextItemSelected(ProductFeature feature, String valueId) {
        selectValue(feature.getFeatureId(), valueId, false);
    }

    /**
     * Clears the map and the selected flags on the values of every feature.
     */
    public void clearSelection() {
        // Enabled and in-stock flags are not recomputed here and no listener is called; the click
        // paths get both from the selectValue that follows.
        selectedValues.clear();
        if(features == null) return;

        for(ProductFeature f : features) {
            for(FeatureValue v : f.getValues()) {
                v.setSelected(false);
            }
        }
    }

    /**
     * With deselect true, every value of the feature is unselected; with false, only valueId
     * is selected. The parameter is unboxed, so null throws, and features must not be null.
     */
    public void setSelectedValue(String featureId, String valueId, Boolean deselect) {
        // Selecting valueId clears every other value of the feature, keeping flags in step with
        // the one-entry-per-feature map.
        for(ProductFeature f : this.features) {
            if(f.getFeatureId().equals(featureId)) {
                for(FeatureValue v : f.getValues()) {
                    if (v.getValueId().equals(valueId) && !deselect) {
                        v.setSelected(true);
                    } else {
                        v.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Only in list mode: scrolls each row's list to the position its adapter reports as selected.
     */
    public void refreshAdapters() {
        if(!imageMode) {
            for(HashMap.Entry<String, ImageFeatureGroupBinding> m : imageHolders.entrySet()) {
                ImageFeatureGroupBinding holder = m.getValue();
                FeatureValueAdapter adapter = (FeatureValueAdapter) holder.recyclerView.getAdapter();
                if(adapter != null) {
                    holder.recyclerView.scrollToPosition(adapter.getSelectedPosition());
                }
            }

            for(HashMap.Entry<String, TextFeatureGroupBinding> m : textHolders.entrySet()) {
                TextFeatureGroupBinding holder = m.getValue();
                TextFeatureAdapter adapter = (TextFeatureAdapter)holder.recyclerView.getAdapter();
                if(adapter != null) {
                    holder.recyclerView.scrollToPosition(adapter.getSelectedPosition());
                }
            }
        }
    }

    public ProductFeature[] getFeatures() {
        return this.features;
    }

    public void setImageMode(boolean imageMode) {
        this.imageMode = imageMode;
    }

    /**
     * Replaces the flexbox children with one chip per value. The background comes from successive
     * checks, later ones overriding: selected or normal, then the unavailable variant when out of
     * stock. Example: enabled, selected and out of stock ends with
     * feature_text_item_selected_unavailable. Disabled values get the disabled look but keep their
     * click listener.
     */
    private void addFeatureChips(FlexboxLayout flexboxLayout, ProductFeature feature) {
        flexboxLayout.removeAllViews();
        for(FeatureValue value : feature.getValues()) {
            TextView chip = (TextView)inflater.inflate(R.layout.list_item_feature_text, flexboxLayout, false);
            chip.setText(value.getTitle());

            if(value.isEnabled()) {
                chip.setEnabled(true);
                chip.setTextColor(ContextCompat.getColor(flexboxLayout.getContext(), R.color.featureTextNormal));

                if(value.isSelected()) {
                    chip.setBackground(ContextCompat.getDrawable(flexboxLayout.getContext(), R.drawable.feature_text_item_selected));
                }

                if(!value.isSelected()) {
                    chip.setBackground(ContextCompat.getDrawable(flexboxLayout.getContext(), R.drawable.feature_text_item_normal));
                }

                if(value.isSelected() && !value.isInStock()) {
                    chip.setBackground(ContextCompat.getDrawable(flexboxLayout.getContext(), R.drawable.feature_text_item_selected_unavailable));
                }

                if(!value.isSelected() && !value.isInStock()) {
                    chip.setBackground(ContextCompat.getDrawable(flexboxLayout.getContext(), R.drawable.feature_text_item_normal_unavailable));
                }
            } else {
                chip.setBackground(ContextCompat.getDrawable(flexboxLayout.getContext(), R.drawable.feature_text_item_disabled));
                chip.setTextColor(ContextCompat.getColor(flexboxLayout.getContext(), R.color.featureTextDisabled));
            }

            chip.setOnClickListener((v) -> {
                onValueClicked(value, feature, v);
            });

            flexboxLayout.addView(chip);
        }
    }

    /**
     * Same rule as onTextValueSelected: a disabled value clears the selection before being
     * selected.
     */
    private void onValueClicked(FeatureValue value, ProductFeature feature, View v) {
        if(!value.isEnabled()) {
            clearSelection();
        }

        selectValue(feature.getFeatureId(), value.getValueId(), false);
    }
}
