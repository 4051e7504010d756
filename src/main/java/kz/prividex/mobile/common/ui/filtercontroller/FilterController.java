/*
 * Turns the full set of search filter definitions into a compact list of chosen values. Callers
 * load definitions with setFilters and an optional default choice with setDefaultFilters.
 * rebuildSelectedFilters then derives selectedFilters from filters, resetSelectedFilters copies
 * the defaults, and setSelectedFilters replaces the choice outright. The controller owns all three
 * lists and refills them in place, so a list returned by a getter stays the same object and shows
 * later changes. The two clamp helpers keep a numeric range's lower and upper values inside the
 * range bounds and on the correct side of each other.
 */
package kz.prividex.mobile.common.ui.filtercontroller;

import util.CommonUtils;
import util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.SearchFilter;

public class FilterController {

    /**
     * Selection restored by resetSelectedFilters; filled only through setDefaultFilters.
     */
    private final List<SearchFilter> defaultFilters = new ArrayList<>();
    private final List<SearchFilter> filters = new ArrayList<>();
    /**
     * Output list: each entry carries a filter id and a list of holders whose value field holds
     * what was chosen.
     */
    private final List<SearchFilter> selectedFilters = new ArrayList<>();
    /**
     * State flags kept for package callers; none of them affects how the lists are built.
     */
    private boolean busy;
    private final boolean enabled;
    private boolean initialized;

    public FilterController() {
        enabled = true;
    }

    // Keeps the upper value within [selected lower value or defaultFrom, defaultTo].
    private String clampMaxValue(String maxValue, String defaultFrom, String fromSelectedValue, String defaultTo) {
        if (!TextHelper.isBlank(maxValue)) {
            // maxValue is parsed as given while the bounds are trimmed; non-numeric text in any of
            // them throws NumberFormatException.
            int maxValueInt = Integer.parseInt(maxValue);
            int defaultToInt = Integer.parseInt(defaultTo.trim());
            int from = Integer.parseInt(defaultFrom.trim());
            // A selected lower value replaces defaultFrom as the floor, so the upper value cannot
            // fall below the chosen minimum.
            if (!TextHelper.isBlank(fromSelectedValue))
                from = Integer.parseInt(fromSelectedValue.trim());
            // The ceiling is checked before the floor, so with floor 120 and defaultTo 100 a value
            // of 150 returns "100".
            if (maxValueInt > defaultToInt) return String.valueOf(defaultToInt);
            if (maxValueInt < from) return String.valueOf(from);
            return maxValue;
        }
        // Blank input yields null, which rebuildSelectedFilters stores as an empty string.
        return null;
    }

    // Keeps the lower value within [defaultFrom, selected upper value or defaultTo].
    private String clampMinValue(String minValue, String defaultFrom, String toSelectedValue, String defaultTo) {
        if (!TextHelper.isBlank(minValue)) {
            int minValueInt = Integer.parseInt(minValue);
            int defaultFromInt = Integer.parseInt(defaultFrom.trim());
            int defaultToInt = Integer.parseInt(defaultTo.trim());
            // A selected upper value lowers the ceiling: with bounds 0..100 and upper 50, a lower
            // value of 70 becomes "50".
            if (!TextHelper.isBlank(toSelectedValue))
                defaultToInt = Integer.parseInt(toSelectedValue.trim());
            if (minValueInt < defaultFromInt) return String.valueOf(defaultFromInt);
            if (minValueInt > defaultToInt) return String.valueOf(defaultToInt);
            return minValue;
        }
        return null;
    }

    /**
     * The default entry objects are shared, not copied, so edits made through the selection also
     * reach defaultFilters.
     */
    public void resetSelectedFilters() {
        selectedFilters.clear();
        selectedFilters.addAll(defaultFilters);
    }

    /**
     * Rebuilds from scratch: the old selection is discarded and each filter adds zero or more
     * entries by its type; types other than the four handled add nothing.
     */
    public void rebuildSelectedFilters() {
        selectedFilters.clear();
        for (SearchFilter filter : filters) {
            switch (filter.getType()) {
                case "range":
                    // values: [0] lower bound title, [1] upper bound title, [2] selected from, [3] selected to
                    List<SearchFilter> values = filter.getValues();
                    // A range without exactly four value slots contributes nothing.
                    if (values == null || values.size() != 4) continue;
                    SearchFilter rangeFilter = new SearchFilter();
                    rangeFilter.setId(filter.getId());
                    rangeFilter.setValues(new ArrayList<>());
                    // The slot objects come from the source filter and are edited in place, so
                    // clamping also rewrites the values held in filters.
                    SearchFilter valueFromFilter = values.get(2);
                    if (valueFromFilter != null) {
                        // The lower value is clamped first, then the upper against the already
                        // clamped lower: with titles "0" and "100", from "150" and to "50", the
                        // lower becomes "50" and the upper stays "50".
                        String clampedMinValue = clampMinValue(values.get(2).getValue(), values.get(0).getTitle(), values.get(3).getValue(), values.get(1).getTitle());
                        if (clampedMinValue != null) {
                            valueFromFilter.setValue(clampedMinValue);
                        } else {
                            // A blank value is stored as an empty string, not null.
                            valueFromFilter.setValue("");
                        }
                    }
                    rangeFilter.getValues().add(valueFromFilter);
                    SearchFilter valueToFilter = values.get(3);
                    if (valueToFilter != null) {
                        String clampedMaxValue = clampMaxValue(values.get(3).getValue(), values.get(0).getTitle(), values.get(2).getValue(), values.get(1).getTitle());
                        if (clampedMaxValue != null) {
                            valueToFilter.setValue(clampedMaxValue);
                        } else {
                            valueToFilter.setValue("");
                        }
                        // The range entry is added only when the upper slot is present; a missing
                        // lower slot still leaves a null holder in the entry.
                        selectedFilters.add(rangeFilter);
                    }
                    rangeFilter.getValues().add(valueToFilter);
                    break;
                case "list":
                    // Every value of a list filter is sent, with no isSelected check; each becomes
                    // a new holder whose value is the source value's id.
                    if (!CommonUtils.isNotEmptyList(filter.getValues())) continue;
                    SearchFilter listFilter = new SearchFilter();
                    listFilter.setId(filter.getId());
                    List<SearchFilter> listValues = new ArrayList<>();
                    for (SearchFilter valueForList : filter.getValues()) {
                        SearchFilter listValue = new SearchFilter();
                        listValue.setValue(valueForList.getId());
                        listValues.add(listValue);
                    }
                    listFilter.setValues(listValues);
                    selectedFilters.add(listFilter);
                    break;
                case "group":
                    // Each selected field of a group becomes its own top-level entry keyed by the
                    // field's id, not the group's.
                    if (filter.getFields() == null) continue;
                    for (SearchFilter groupField : filter.getFields()) {
                        if (!groupField.isSelected()) continue;
                        SearchFilter groupFilter = new SearchFilter();
                        groupFilter.setId(groupField.getId());
                        groupFilter.setValues(new ArrayList<>());
                        SearchFilter groupValue = new SearchFilter();
                        groupValue.setValue(groupField.getValue());
                        groupFilter.getValues().add(groupValue);
                        selectedFilters.add(groupFilter);
                    }
                    break;
                case "checkbox":
                    if (filter.getValues() == null) continue;
                    List<SearchFilter> checkboxValues = new ArrayList<>();
                    for (SearchFilter valueSelected : filter.getValues()) {
                        if (valueSelected.isSelected()) {
                            SearchFilter checkboxValue = new SearchFilter();
                            checkboxValue.setValue(valueSelected.getValue());
                            checkboxValues.add(checkboxValue);
                        }
                    }
                    // A checkbox filter with nothing ticked adds no entry.
                    if (CommonUtils.isNotEmptyList(checkboxValues)) {
                        SearchFilter checkboxFilter = new SearchFilter();
                        checkboxFilter.setId(filter.getId());
                        checkboxFilter.setValues(checkboxValues);
                        selectedFilters.add(checkboxFilter);
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the selection with the given entries; null leaves it empty.
     */
    public void setSelectedFilters(List<SearchFilter> selectedFilters) {
        this.selectedFilters.clear();
        if (selectedFilters != null) {
            this.selectedFilters.addAll(selectedFilters);
        }
    }

    public void setDefaultFilters(List<SearchFilter> defaultFilters) {
        this.defaultFilters.clear();
        // A null argument makes addAll throw NullPointerException after the old defaults have
        // already been cleared.
        this.defaultFilters.addAll(defaultFilters);
    }

    public void setFilters(List<SearchFilter> newFilters) {
        this.filters.clear();
        if (newFilters != null) {
            this.filters.addAll(newFilters);
        }
    }

    void clearSelectedFilters() {
        selectedFilters.clear();
    }

    void clearFilters() {
        filters.clear();
    }

    /**
     * Returns the live internal list; changes made through it alter the controller's selection.
     */
    public List<SearchFilter> getSelectedFilters() {
        return selectedFilters;
    }

    public List<SearchFilter> getFilters() {
        return filters;
    }

    boolean isInitialized() {
        return initialized;
    }

    void setBusy(boolean busy) {
        this.busy = busy;
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
