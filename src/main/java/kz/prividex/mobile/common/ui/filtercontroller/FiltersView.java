/*
 * Renders a two-level Android filter panel: a main list built from the shared FilterController's
 * filters, and a detail panel for one filter found by id. setFilterState stores that controller,
 * clears the loading overlay and rebuilds the views. User actions change SearchFilter objects in
 * place (selected flags, values lists), then applyCurrentFilters dims the view and passes the
 * controller's selected filters to the listener. The overlay stays up until the host calls
 * setFilterState or hideLoadingAndEmpty. Some detail edits are debounced by 800 ms through a
 * Handler, and list searches go out to the listener and come back through setListResponse.
 */
package kz.prividex.mobile.common.ui.filtercontroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.DebouncedTextWatcher;
import util.SimpleTextWatcher;
import util.TextHelper;
import util.CommonUtils;

import ui.binding.FiltersViewBinding;
import ui.binding.FilterListBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.FilterResponse;
import kz.prividex.mobile.model.entities.SearchFilter;

/**
 * Handles clicks on the back, reset and clear header buttons, which initViews registers; onClick
 * tells them apart by view id.
 */
public class FiltersView extends FrameLayout implements View.OnClickListener {

    /**
     * Host callbacks: onFiltersChanged fires on every apply, onFilterSelected on section
     * navigation, onSearchQueryChanged on list searches, onReset from the reset button, and
     * onStateSaved from onSaveInstanceState.
     */
    public interface FilterViewListener {
        void onFilterSelected(String filterId, Long sectionId, String title);

        void onStateSaved(FilterController bundle);

        void onReset();

        void onFiltersChanged(List<SearchFilter> selectedFilters);

        void onSearchQueryChanged(String name, String query);
    }

    private LayoutInflater inflater;
    private ViewGroup mainContainer;
    private ViewGroup detailContainer;
    private ViewGroup loadingContainer;
    private ScrollView scrollView;
    private TextView emptyText;
    private TextView resetButton;
    private ImageView backButton;
    private TextView clearButton;
    /**
     * Filter currently open in detail; each build*View method sets it, and updateRangeValues,
     * setListValue and clearSelectedValues edit its values in place.
     */
    private SearchFilter currentFilter;
    private FilterViewListener listener;
    /**
     * Null until setFilterState runs; updateFilterButtonVisibility, the check handlers and
     * findFilterById dereference it without a check, so setFilterState must come before any
     * interaction.
     */
    private FilterController filterState;
    /**
     * One shared instance, so handler.removeCallbacks can cancel a pending debounced apply before
     * a new one is posted.
     */
    private final Runnable applyRunnable = this::applyCurrentFilters;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, normally the
     * UI thread, so posted applies run there.
     */
    private final Handler handler = new Handler();
    /**
     * Views that showLoading disables and resetLoadingState re-enables; renderFilters clears it,
     * and buildSectionsView also appends its title and item views.
     */
    private final List<View> filterViews = new ArrayList<>();
    private TextView titleView;

    public FiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * From is clamped first against the current to, then to against the new from. Example: min 0,
     * max 100, from 150, to 50: from becomes 50, then to stays 50 because its lower limit is now
     * 50. The range is applied at once, with no debounce.
     */
    private void onRangeApply(EditText from, String min, EditText to, String max, View v) {
        String fromValue = clampToMin(TextHelper.getTrimmedText(from), min, TextHelper.getTrimmedText(to), max);
        from.setText(fromValue);
        String toValue = clampToMax(TextHelper.getTrimmedText(to), min, TextHelper.getTrimmedText(from), max);
        to.setText(toValue);
        updateRangeValues(fromValue, toValue);
        applyCurrentFilters();
    }

    /**
     * Values 0 and 1 carry the bound titles; values 2 and 3, when present, carry the chosen from
     * and to. At least two values are required, or get(1) throws.
     */
    private View buildRangeView(SearchFilter filter) {
        this.currentFilter = filter;
        View view = this.inflater.inflate(R.layout.filter_range, this.mainContainer, false);
        if (this.currentFilter.getTitle() != null) {
            this.titleView.setText(this.currentFilter.getTitle());
        }
        EditText from = view.findViewById(R.id.range_from);
        EditText to = view.findViewById(R.id.range_to);
        Button btn = view.findViewById(R.id.apply_range_button);
        String min = this.currentFilter.getValues().get(0).getTitle();
        String max = this.currentFilter.getValues().get(1).getTitle();
        if (this.currentFilter.getValues().size() == 4) {
            String from_value = this.currentFilter.getValues().get(2) != null ? this.currentFilter.getValues().get(2).getTitle() : null;
            String to_value = this.currentFilter.getValues().get(3) != null ? this.currentFilter.getValues().get(3).getTitle() : null;
            // Set before the text watchers are attached, so restoring old input neither marks the
            // filter changed nor enables the apply button.
            from.setText(from_value);
            to.setText(to_value);
        }
        from.setHint("мин. " + min);
        to.setHint("макс. " + max);
        // Each keystroke rewrites currentFilter's range values and enables the button; nothing is
        // applied until the button is pressed.
        from.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(String text) {
                updateRangeValues(text, to.getText().toString());
                btn.setEnabled(true);
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryTextBrand));
            }
        });
        to.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(String text) {
                updateRangeValues(from.getText().toString(), text);
                btn.setEnabled(true);
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryTextBrand));
            }
        });
        btn.setOnClickListener(v -> onRangeApply(from, min, to, max, v));
        return view;
    }

    /**
     * A null title gives an empty builder, and a null count gives the plain title; otherwise the
     * count is appended in parentheses.
     */
    private SpannableStringBuilder formatTitleWithCount(String title, Integer count) {
        if (title != null) {
            if (count != null) {
                String countText = String.format(" (%s)", count);
                SpannableStringBuilder valueString = new SpannableStringBuilder(title + countText);
                // Gray covers only the count, skipping the leading space. For "Red" with count 5
                // the text is "Red (5)" and the span runs from index 4 to 7.
                valueString.setSpan(new ForegroundColorSpan(Color.rgb(158, 158, 158)), title.length() + 1, (title + countText).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return valueString;
            } else {
                return new SpannableStringBuilder(title);
            }
        }
        return new SpannableStringBuilder();
    }

    /**
     * Builds a breadcrumb from the parent sections, with the last one treated as current: bold,
     * marked with an arrow and not clickable. It then adds one clickable item per child value.
     * Every click goes through applySearchSelection, so the host must reload the state.
     */
    private View buildSectionsView(SearchFilter filter) {
        this.currentFilter = filter;
        ViewGroup view = (ViewGroup) this.inflater.inflate(R.layout.filter_sections, this.mainContainer, false);
        view.setTag(this.currentFilter);
        LinearLayout selectedSectionsContainer = view.findViewById(R.id.selected_sections);
        LinearLayout container = view.findViewById(R.id.sections_container);
        if (this.currentFilter.getTitle() != null) {
            this.titleView.setText(this.currentFilter.getTitle());
        }
        SearchFilter[] parentSections = this.currentFilter.getParentSections();
        if (parentSections != null && parentSections.length > 0) {
            // The current section is found by id, so the last parent section is the only bold,
            // non-clickable entry.
            SearchFilter selected = parentSections[parentSections.length - 1];
            for (SearchFilter section : parentSections) {
                ViewGroup sectionView = (ViewGroup) inflater.inflate(R.layout.list_item_filter_category, view, false);
                ImageView indicator = sectionView.findViewById(R.id.subcategory_indicator);
                TextView title = sectionView.findViewById(R.id.subcategory_title);
                title.setText(section.getValue());
                filterViews.add(title);
                if (!selected.getId().equals(section.getId())) {
                    title.setTypeface(null, Typeface.NORMAL);
                    title.setOnClickListener(btn -> onParentSectionClicked(section, btn));
                } else {
                    indicator.setImageResource(R.drawable.ic_arrow_right);
                    title.setTypeface(null, Typeface.BOLD);
                }
                selectedSectionsContainer.addView(sectionView);
            }
        }
        if (this.currentFilter.getValues() != null && this.currentFilter.getValues().size() > 0) {
            for (SearchFilter value : this.currentFilter.getValues()) {
                TextView sectionItem = (TextView) inflater.inflate(R.layout.filter_subsection, view, false);
                sectionItem.setText(value.getValue());
                sectionItem.setOnClickListener(btn -> onSectionItemClicked(value, btn));
                filterViews.add(sectionItem);
                container.addView(sectionItem);
            }
        }
        return view;
    }

    /**
     * Keeps the upper field within [selectedMin, or min if that is blank, .. max]. Example: value
     * 5, min 0, selectedMin 10, max 100 gives "10". If value, min or max is blank, it returns "",
     * so an empty field stays empty. Non-integer text makes Integer.parseInt throw.
     */
    private String clampToMax(String value, String min, String selectedMin, String max) {
        if (!TextHelper.isBlank(value) && !TextHelper.isBlank(min) && !TextHelper.isBlank(max)) {
            int value_int = Integer.parseInt(value);
            int max_int = Integer.parseInt(max);
            int min_int = Integer.parseInt(min);
            if (!TextHelper.isBlank(selectedMin)) {
                min_int = Integer.parseInt(selectedMin);
            }
            if (value_int > max_int) {
                return String.valueOf(max_int);
            } else {
                return value_int < min_int ? String.valueOf(min_int) : value;
            }
        }
        return "";
    }

    /**
     * Mirror of clampToMax: keeps the lower field within [min .. selectedMax, or max if that is
     * blank]. Example: value -3, min 0 gives "0"; value 80 with selectedMax 60 gives "60".
     */
    private String clampToMin(String value, String min, String selectedMax, String max) {
        if (!TextHelper.isBlank(value) && !TextHelper.isBlank(min) && !TextHelper.isBlank(max)) {
            int value_int = Integer.parseInt(value);
            int min_int = Integer.parseInt(min);
            int max_int = Integer.parseInt(max);
            if (!TextHelper.isBlank(selectedMax)) {
                max_int = Integer.parseInt(selectedMax);
            }
            if (value_int < min_int) {
                return String.valueOf(min_int);
            } else {
                return value_int > max_int ? String.valueOf(max_int) : value;
            }
        }
        return "";
    }

    /**
     * Does not touch the reset button; resetToMainPanel calls updateFilterButtonVisibility
     * afterwards to restore it.
     */
    private void showMainPanel() {
        this.scrollView.scrollTo(0, 0);
        this.clearButton.setVisibility(GONE);
        this.detailContainer.setVisibility(GONE);
        this.mainContainer.setVisibility(VISIBLE);
        this.backButton.setVisibility(GONE);
        this.titleView.setText("Фильтры");
    }

    /**
     * Undoes showLoading: re-enables the tracked views, restores full opacity and hides the
     * overlay.
     */
    private void resetLoadingState() {
        for (View view : this.filterViews) {
            view.setEnabled(true);
        }
        scrollView.setAlpha(1f);
        loadingContainer.setVisibility(GONE);
    }

    private void showResultsList() {
        scrollView.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
    }

    /**
     * The binding inflates straight into this FrameLayout. All three header buttons send clicks to
     * this class's onClick.
     */
    private void initViews(Context context) {
        this.inflater = LayoutInflater.from(context);
        FiltersViewBinding binder = FiltersViewBinding.inflate(inflater, this);
        this.mainContainer = binder.filtersContainer;
        this.detailContainer = binder.filtersContainer2;
        this.scrollView = binder.scrollView;
        this.loadingContainer = binder.filtersLoadingView;
        this.emptyText = binder.noFiltersView;
        this.backButton = binder.backBtn;
        this.resetButton = binder.resetBtn;
        this.clearButton = binder.clearBtn;
        this.titleView = binder.filtersTitle;
        this.resetButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
    }

    /**
     * Main-panel checkbox: sets the controller's busy flag, which the reset button clears, and
     * applies at once without debouncing.
     */
    private void onCheckboxChanged(SearchFilter filter, CompoundButton compoundButton, boolean isChecked) {
        filter.setSelected(isChecked);
        filterState.setBusy(true);
        applyCurrentFilters();
    }

    /**
     * Same flow as onCheckboxChanged, for checkbox fields inside a group filter.
     */
    private void onSectionCheckChanged(SearchFilter filter, CompoundButton compoundButton, boolean isChecked) {
        filter.setSelected(isChecked);
        filterState.setBusy(true);
        applyCurrentFilters();
    }

    /**
     * Detail-panel checkbox: marks the filter changed and restarts an 800 ms timer, so quick
     * toggles collapse into one apply. Example: three taps 300 ms apart lead to one apply 800 ms
     * after the last tap.
     */
    private void onGroupCheckChanged(SearchFilter filter, CompoundButton compoundButton, boolean isChecked) {
        filter.setChanged(true);
        filter.setSelected(isChecked);
        handler.removeCallbacks(applyRunnable);
        handler.postDelayed(applyRunnable, 800L);
    }

    /**
     * Runs on any change, whatever isChecked is, and removes the value from the selected list. The
     * detail is then rebuilt from the filter found by id, which drops this checkbox, and the
     * change is applied at once.
     */
    private void onListValueChanged(SearchFilter filter, CompoundButton compoundButton, boolean isChecked) {
        if (CommonUtils.isNotEmptyList(currentFilter.getValues())) {
            currentFilter.getValues().remove(filter);
        }
        currentFilter.setChanged(true);
        showFilterDetail(currentFilter.getId());
        applyCurrentFilters();
    }

    /**
     * The apply is debounced inside setListValue; the detail rebuild makes the new value show up
     * at once among the checked entries.
     */
    private void onListItemClicked(SearchFilter filter, View v) {
        setListValue(filter);
        showFilterDetail(currentFilter.getId());
    }

    private void onResponseItemClicked(SearchFilter value, View v) {
        setListValue(value);
        showFilterDetail(currentFilter.getId());
    }

    /**
     * Empty strings become null. An old selection in slots 2 and 3 is cleared first, and new
     * from/to holders are stored only if at least one bound is given. Example: values [min, max]
     * with from "10" and to "" gives [min, max, from(10), to(null)]. Both blank on a four-item
     * list leaves slots 2 and 3 null, which hides the range summary in addGroupHeader.
     */
    private void updateRangeValues(String valueFrom, String valueTo) {
        if (this.currentFilter != null) {
            this.currentFilter.setChanged(true);
            if (valueFrom != null) {
                if (valueFrom.length() == 0) {
                    valueFrom = null;
                }
            }
            if (valueTo != null) {
                if (valueTo.length() == 0) {
                    valueTo = null;
                }
            }
            // Clearing before writing is what lets blank input remove an earlier selection.
            if (this.currentFilter.getValues().size() == 4) {
                this.currentFilter.getValues().set(2, null);
                this.currentFilter.getValues().set(3, null);
            }
            if (valueFrom != null || valueTo != null) {
                SearchFilter from = new SearchFilter();
                from.setValue(valueFrom);
                SearchFilter to = new SearchFilter();
                to.setValue(valueTo);
                if (this.currentFilter.getValues().size() == 4) {
                    this.currentFilter.getValues().set(2, from);
                    this.currentFilter.getValues().set(3, to);
                } else if (this.currentFilter.getValues().size() == 2) {
                    this.currentFilter.getValues().add(from);
                    this.currentFilter.getValues().add(to);
                }
            }
        }
    }

    /**
     * Section ids are parsed as long; an id that is not numeric makes Long.parseLong throw
     * NumberFormatException.
     */
    private void onParentSectionClicked(SearchFilter section, View btn) {
        applySearchSelection(this.currentFilter.getId(), Long.parseLong(section.getId()), section.getValue());
    }

    /**
     * Shows the overlay and sets the initialized flag, which keeps the reset button visible even
     * when nothing is selected.
     */
    private void applySearchSelection(String filterId, Long sectionId, String title) {
        showLoading();
        filterState.setInitialized(true);
        if (listener != null) {
            listener.onFilterSelected(filterId, sectionId, title);
        }
    }

    private void onSectionItemClicked(SearchFilter value, View btn) {
        applySearchSelection(this.currentFilter.getId(), Long.parseLong(value.getId()), value.getValue());
    }

    private void onFilterGroupClicked(SearchFilter filter, View view) {
        showFilterDetail(filter.getId());
    }

    /**
     * Clears the container first, so repeated calls (opening the detail, emptying the search)
     * don't duplicate rows. Tapping a suggestion adds it as a selected value.
     */
    private void populateDefaultValues(ViewGroup valuesContainer) {
        if (valuesContainer != null && this.currentFilter != null) {
            valuesContainer.removeAllViews();
            if (CommonUtils.isNotEmptyList(currentFilter.getValuesDefault())) {
                for (SearchFilter defValue : currentFilter.getValuesDefault()) {
                    TextView defValueText = (TextView) inflater.inflate(R.layout.list_item_filter_text_value, valuesContainer, false);
                    defValueText.setText(formatTitleWithCount(defValue.getValue(), defValue.getCount()));
                    valuesContainer.addView(defValueText);
                    defValueText.setOnClickListener(v -> onListItemClicked(defValue, v));
                }
            }
        }
    }


    /**
     * Titled filters become tappable group rows preceded by a divider; untitled ones are laid out
     * inline as checkboxes. The reset button is updated only on the main panel, because the detail
     * panel hides it.
     */
    private void renderFilters(List<SearchFilter> filters) {
        filterViews.clear();
        mainContainer.removeAllViews();
        for (SearchFilter filter : filters) {
            if (!TextHelper.isBlank(filter.getTitle())) {
                mainContainer.addView(inflater.inflate(R.layout.view_divider, mainContainer, false));
                addGroupHeader(filter);
            } else {
                addFilterItem(filter);
            }
        }
        if (!isDetailVisible()) {
            updateFilterButtonVisibility();
        }
    }

    /**
     * Disables only views tracked in filterViews; detail checkboxes from buildCheckboxView and
     * buildListView are not tracked and stay enabled.
     */
    private void showLoading() {
        for (View v : filterViews) {
            v.setEnabled(false);
        }
        scrollView.setAlpha(0.2f);
        loadingContainer.setVisibility(VISIBLE);
    }

    private void showEmptyState() {
        scrollView.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
    }

    /**
     * The reset button is hidden only when nothing is selected and the initialized flag is unset;
     * either one alone shows it.
     */
    private void updateFilterButtonVisibility() {
        if (filterState.getSelectedFilters().size() <= 0 && !filterState.isInitialized()) {
            resetButton.setVisibility(GONE);
        } else {
            resetButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds a group row whose subtitle sums up the selection by type. A range reads as its
     * from/to phrase, a checkbox filter lists the titles of selected values, and a list filter
     * lists all stored values. Example: checkbox values A (selected), B, C (selected) give "A; C".
     */
    private void addGroupHeader(SearchFilter data) {
        if (data != null) {
            View itemView = this.inflater.inflate(R.layout.list_item_filter_group, this.mainContainer, false);
            this.filterViews.add(itemView);
            TextView title = itemView.findViewById(R.id.filter_title);
            title.setText(data.getTitle());
            switch (data.getType()) {
                case "range":
                    // A range summary appears only once updateRangeValues has filled slot 2; each
                    // half is added only if its value is not blank.
                    if (data.getValues() != null && data.getValues().size() == 4 && data.getValues().get(2) != null) {
                        TextView selectedValues = itemView.findViewById(R.id.selected_values);
                        selectedValues.setVisibility(VISIBLE);
                        String selectedRangeText = "";
                        if (!TextHelper.isBlank(data.getValues().get(2).getValue())) {
                            selectedRangeText = selectedRangeText + MessageFormat.format("от {0} ", data.getValues().get(2).getValue());
                        }
                        if (!TextHelper.isBlank(data.getValues().get(3).getValue())) {
                            selectedRangeText = selectedRangeText + MessageFormat.format("до {0}", data.getValues().get(3).getValue());
                        }
                        selectedValues.setText(selectedRangeText);
                    }
                    break;
                case "checkbox":
                    if (CommonUtils.isNotEmptyList(data.getValues())) {
                        TextView selectedValues = itemView.findViewById(R.id.selected_values);
                        StringBuilder s = new StringBuilder();
                        for (SearchFilter value : data.getValues()) {
                            if (value.isSelected()) {
                                // The subtitle becomes visible only if at least one value is
                                // selected; otherwise it keeps its layout visibility.
                                if (selectedValues.getVisibility() != VISIBLE)
                                    selectedValues.setVisibility(VISIBLE);
                                s.append(value.getTitle());
                                s.append("; ");
                            }
                        }
                        // Removes the final "; " left by the loop, its two characters, so "A; C; "
                        // becomes "A; C".
                        if (s.length() > 0) {
                            CharSequence delimiter = "; ";
                            s.delete(s.length() - delimiter.length(), s.length());
                        }
                        selectedValues.setText(s);
                    }
                    break;
                case "list":
                    if (CommonUtils.isNotEmptyList(data.getValues())) {
                        TextView selectedValues = itemView.findViewById(R.id.selected_values);
                        StringBuilder s = new StringBuilder();
                        for (SearchFilter value : data.getValues()) {
                            s.append(value.getValue());
                            s.append("; ");
                        }
                        if (s.length() > 0) {
                            CharSequence delimiter = "; ";
                            s.delete(s.length() - delimiter.length(), s.length());
                        }
                        selectedValues.setText(s);
                        selectedValues.setVisibility(VISIBLE);
                    }
                    break;
            }
            // Tapping the row opens this filter's detail by id.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilterGroupClicked(data, v);
                }
            });
            this.mainContainer.addView(itemView);
        }
    }


    /**
     * Expects a non-null values list; each checkbox reflects and toggles the value's selected
     * flag.
     */
    private void addCheckboxes(SearchFilter filter) {
        for (SearchFilter value : filter.getValues()) {
            CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.filter_checkbox, mainContainer, false);
            checkbox.setChecked(value.isSelected());
            checkbox.setText(formatTitleWithCount(value.getTitle(), value.getCount()));
            checkbox.setOnCheckedChangeListener((group, isChecked) -> {
                onCheckboxChanged(value, group, isChecked);
            });
            filterViews.add(checkbox);
            mainContainer.addView(checkbox);
        }
    }

    /**
     * Only "group" and "checkbox" untitled filters produce inline views; any other type adds
     * nothing.
     */
    private void addFilterItem(SearchFilter data) {
        if (data != null) {
            switch (data.getType()) {
                case "group":
                    addGroupCheckboxes(data);
                    break;
                case "checkbox":
                    addCheckboxes(data);
                    break;
            }
        }
    }

    /**
     * Only fields whose type is "checkbox" are shown; other field types are skipped.
     */
    private void addGroupCheckboxes(SearchFilter data) {
        if (data.getFields() != null) {
            for (SearchFilter field : data.getFields()) {
                if (field.getType().equals("checkbox")) {
                    CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.filter_checkbox, mainContainer, false);
                    checkbox.setChecked(field.isSelected());
                    checkbox.setText(formatTitleWithCount(field.getTitle(), field.getCount()));
                    checkbox.setOnCheckedChangeListener((group, isChecked) -> {
                        onSectionCheckChanged(field, group, isChecked);
                    });
                    filterViews.add(checkbox);
                    mainContainer.addView(checkbox);
                }
            }
        }
    }

    /**
     * Ignores a value whose id is already selected. Otherwise it creates the list if missing,
     * marks the value selected, appends it and schedules a debounced apply. Example: tapping the
     * same suggestion twice adds it once.
     */
    private void setListValue(SearchFilter value) {
        SearchFilter exist = findValueById(this.currentFilter.getValues(), value.getId());
        if (exist == null) {
            if (this.currentFilter.getValues() == null) {
                this.currentFilter.setValues(new ArrayList<>());
            }
            value.setSelected(true);
            this.currentFilter.getValues().add(value);
            this.currentFilter.setChanged(true);
            handler.removeCallbacks(applyRunnable);
            handler.postDelayed(applyRunnable, 800L);
        }
    }

    /**
     * Shows the overlay even with no listener set, and sends whatever the controller reports as
     * selected rather than only currentFilter.
     */
    private void applyCurrentFilters() {
        showLoading();
        if (listener != null) {
            listener.onFiltersChanged(filterState.getSelectedFilters());
        }
    }

    /**
     * Picks the detail builder by filter type; null input or any other type returns null.
     */
    private View createFilterView(SearchFilter filter) {
        if (filter != null) {
            switch (filter.getType()) {
                case "sections":
                    return buildSectionsView(filter);
                case "range":
                    return buildRangeView(filter);
                case "checkbox":
                    return buildCheckboxView(filter);
                case "list":
                    return buildListView(filter);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Resets by type: a range keeps only its two bound entries, a list empties its selected
     * values, and a checkbox filter unchecks every value. The detail is then rebuilt and the
     * change applied. Example: [min, max, from, to] becomes [min, max].
     */
    private void clearSelectedValues() {
        this.clearButton.setVisibility(GONE);
        if (this.currentFilter != null) {
            this.currentFilter.setChanged(true);
            switch (this.currentFilter.getType()) {
                case "range":
                    // Copied into a new ArrayList because subList is only a view backed by the old
                    // list.
                    ArrayList range_filters = new ArrayList(this.currentFilter.getValues().subList(0, 2));
                    this.currentFilter.setValues(range_filters);
                    break;
                case "list":
                    this.currentFilter.getValues().clear();
                    break;
                case "checkbox":
                    for (SearchFilter value : this.currentFilter.getValues()) {
                        value.setSelected(false);
                    }
                    break;
            }
            showFilterDetail(this.currentFilter.getId());
            applyCurrentFilters();
        }
    }

    /**
     * Linear search over the controller's current filters; null when no id matches.
     */
    private SearchFilter findFilterById(String filterId) {
        for (SearchFilter filter : filterState.getFilters()) {
            if (filter.getId().equals(filterId)) {
                return filter;
            }
        }
        return null;
    }

    /**
     * Returns the first value whose id matches, or null for a null or empty list.
     */
    private SearchFilter findValueById(List<SearchFilter> valuesArray, String valueId) {
        SearchFilter valueExists = null;
        if (CommonUtils.isNotEmptyList(valuesArray)) {
            for (SearchFilter value : valuesArray) {
                if (value.getId().equals(valueId)) {
                    valueExists = value;
                    break;
                }
            }
        }
        return valueExists;
    }

    /**
     * Unlike the main-panel checkboxes, these use the debounced onGroupCheckChanged and are not
     * added to filterViews.
     */
    private View buildCheckboxView(SearchFilter filter) {
        this.currentFilter = filter;
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.filter_group_container, mainContainer, false);
        if (this.currentFilter.getTitle() != null) {
            this.titleView.setText(this.currentFilter.getTitle());
        }
        this.clearButton.setVisibility(GONE);
        for (SearchFilter value : this.currentFilter.getValues()) {
            boolean hasSelected = value.isSelected();
            CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.filter_checkbox, mainContainer, false);
            checkbox.setChecked(value.isSelected());
            checkbox.setText(formatTitleWithCount(value.getTitle(), value.getCount()));
            checkbox.setOnCheckedChangeListener((group, isChecked) -> {
                onGroupCheckChanged(value, group, isChecked);
            });
            container.addView(checkbox);
        }
        return container;
    }

    /**
     * Shows the selected values as pre-checked checkboxes (unchecking removes one), then a
     * suggestion container and a debounced search input. Results for that container arrive later
     * through setListResponse.
     */
    private View buildListView(SearchFilter filter) {
        FilterListBinding binder = FilterListBinding.inflate(this.inflater, this.mainContainer, false);
        this.currentFilter = filter;
        if (filter.getTitle() != null) {
            this.titleView.setText(this.currentFilter.getTitle());
        }
        binder.selectedValuesContainer.removeAllViews();
        // Must match the tag that setListResponse builds from the response's list name, or results
        // are dropped.
        binder.valuesContainer.setTag("tag_list_container_" + this.currentFilter.getName());
        if (CommonUtils.isNotEmptyList(this.currentFilter.getValues())) {
            for (SearchFilter value : this.currentFilter.getValues()) {
                CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.filter_checkbox, binder.selectedValuesContainer, false);
                checkbox.setChecked(true);
                checkbox.setText(value.getValue());
                checkbox.setOnCheckedChangeListener((group, isChecked) -> {
                    onListValueChanged(value, group, isChecked);
                });
                binder.selectedValuesContainer.addView(checkbox);
            }
            binder.selectedValuesContainer.setVisibility(View.VISIBLE);
        } else {
            binder.selectedValuesContainer.setVisibility(View.GONE);
        }

        populateDefaultValues(binder.valuesContainer);

        binder.filterSuggestionInput.addTextChangedListener(new DebouncedTextWatcher() {
            @Override
            public void onDebouncedTextChanged(String query) {
                // A non-empty query goes to the host; an empty one restores the default
                // suggestions. A non-empty query with no listener does nothing.
                if (currentFilter != null && listener != null && query.length() > 0) {
                    listener.onSearchQueryChanged(currentFilter.getName(), query);
                } else if (query.length() == 0) {
                    populateDefaultValues(binder.valuesContainer);
                }
            }
        });

        return binder.getRoot();
    }

    //вернуть обратно панель с фильтрами
    public void resetToMainPanel() {
        if (isDetailVisible()) {
            currentFilter = null;
            showMainPanel();
            updateFilterButtonVisibility();
        }
    }

    //показать детальный вид фильтра
    public void showFilterDetail(String filterId) {
        if (filterId != null) {
            if (!isDetailVisible()) {
                scrollView.scrollTo(0, 0);
            }
            currentFilter = findFilterById(filterId);
            if (currentFilter != null) {
                mainContainer.setVisibility(GONE);
                resetButton.setVisibility(GONE);
                backButton.setVisibility(VISIBLE);
                View view = createFilterView(currentFilter);
                detailContainer.removeAllViews();
                detailContainer.addView(view);
                detailContainer.setVisibility(VISIBLE);
            }
        }
    }

    //установить состояние фильтров
    public void setFilterState(FilterController state) {
        // Always clears the loading overlay. With filters present it re-renders and reopens the
        // open detail, using the matching filter object from the new state. A null state or an
        // empty list shows the empty state.
        filterState = state;
        resetLoadingState();
        if (this.filterState != null && CommonUtils.isNotEmptyList(state.getFilters())) {
            showResultsList();
            renderFilters(this.filterState.getFilters());
            if (currentFilter != null) showFilterDetail(currentFilter.getId());
        } else {
            showEmptyState();
        }
    }

    /**
     * Ignored unless the detail for that list is open, since the container is looked up by tag
     * inside detailContainer. An empty result adds a single no-results row; tapping a result
     * selects it via setListValue.
     */
    public void setListResponse(FilterResponse response) {
        LinearLayout parent_list_view = (LinearLayout) this.detailContainer.findViewWithTag("tag_list_container_" + response.getListName());
        if (parent_list_view != null) {
            parent_list_view.removeAllViews();
            if (response.getSearchFilters().length > 0) {
                for (SearchFilter value : response.getSearchFilters()) {
                    TextView item_text_view = (TextView) inflater.inflate(R.layout.list_item_filter_text_value, parent_list_view, false);
                    item_text_view.setText(formatTitleWithCount(value.getValue(), value.getCount()));
                    parent_list_view.addView(item_text_view);
                    item_text_view.setOnClickListener(v -> onResponseItemClicked(value, v));
                }
            } else {
                View item_text_view = inflater.inflate(R.layout.list_item_filter_no_results, parent_list_view, false);
                parent_list_view.addView(item_text_view);
            }
        }
    }

    //скрыть загрузку и отобразить что список пустой
    public void hideLoadingAndEmpty() {
        resetLoadingState();
        showEmptyState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            resetToMainPanel();
        } else if (id == R.id.reset_btn) {
            // The overlay stays until the host pushes new state. The button visibility is checked
            // after the controller is cleared, so it reflects the cleared selection and
            // initialized flag.
            showLoading();
            if (this.filterState != null) {
                this.filterState.setBusy(false);
                this.filterState.clearFilters();
                this.filterState.clearSelectedFilters();
                this.filterState.setInitialized(false);
            }
            if (this.listener != null) {
                this.listener.onReset();
            }
            updateFilterButtonVisibility();
        } else if (id == R.id.clear_btn) {
            clearSelectedValues();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        if (listener != null) {
            listener.onStateSaved(filterState);
        }
        return super.onSaveInstanceState();
    }

    /**
     * Detail visibility is the only record of which panel is active; resetToMainPanel,
     * renderFilters and showFilterDetail all branch on it.
     */
    public boolean isDetailVisible() {
        return detailContainer.getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setFilterViewListener(FilterViewListener listener) {
        this.listener = listener;
    }
}
