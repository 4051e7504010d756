package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Models search filters as a tree: the one SearchFilter type serves both as a filter and as each
 * of its options, nesting further filters in fields, values, valuesDefault and parentSections.
 * Whole trees pass through a Parcel: writeToParcel writes the scalars, then the nested arrays and
 * lists, each child recursively through CREATOR, and the Parcel constructor reads them back in the
 * same order. isChanged is transient and not parceled, so it resets to false in any rebuilt copy.
 */
public class SearchFilter implements Parcelable {

    public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel source) {
            return new SearchFilter(source);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
    /**
     * Null means no count; in the parcel it is a presence byte, 1 followed by the int or 0 alone.
     */
    private Integer count;
    private List<SearchFilter> fields;
    private String id;
    /**
     * Flags local edits; transient and left out of the parcel, so a parceled copy always starts
     * false.
     */
    private transient boolean isChanged;
    private String name;
    private SearchFilter[] parentSections;
    private boolean selected;
    private String title;
    private String type;
    private String value;
    private String valueLimit;
    private String valueLimitTitle;
    private List<SearchFilter> values;
    private List<SearchFilter> valuesDefault;

    public SearchFilter() {
    }

    /**
     * Order here must mirror writeToParcel field for field: id, type, title, value, name,
     * selected, parentSections, fields, values, valuesDefault, count, valueLimit, valueLimitTitle.
     * The nested reads recurse through CREATOR, so each child is rebuilt by this same constructor.
     */
    protected SearchFilter(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.value = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.selected = in.readByte() != 0;
        // A null array or list written by writeToParcel comes back as null here, not as an empty
        // collection.
        this.parentSections = in.createTypedArray(SearchFilter.CREATOR);
        this.fields = in.createTypedArrayList(SearchFilter.CREATOR);
        this.values = in.createTypedArrayList(SearchFilter.CREATOR);
        this.valuesDefault = in.createTypedArrayList(SearchFilter.CREATOR);
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        this.valueLimit = in.readString();
        this.valueLimitTitle = in.readString();
    }

    /**
     * Builds a ready-made filter: a parent with a fixed id whose values list holds one child with
     * value "1". Each call returns new objects, so a caller may change the result without
     * affecting other callers.
     */
    public static SearchFilter getDiscountFilter() {
        SearchFilter discountFilter = new SearchFilter();
        discountFilter.setId("i104");
        SearchFilter discountFilterValue = new SearchFilter();
        discountFilterValue.setValue("1");
        List<SearchFilter> values = new ArrayList<>();
        values.add(discountFilterValue);
        discountFilter.setValues(values);
        return discountFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getCount() {
        return this.count;
    }

    public List<SearchFilter> getFields() {
        return fields;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SearchFilter[] getParentSections() {
        return parentSections;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueLimit() {
        return valueLimit;
    }

    public String getValueLimitTitle() {
        return valueLimitTitle;
    }

    public List<SearchFilter> getValues() {
        return values;
    }

    public List<SearchFilter> getValuesDefault() {
        return valuesDefault;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFields(List<SearchFilter> fields) {
        this.fields = fields;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentSections(SearchFilter[] parentSections) {
        this.parentSections = parentSections;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueLimit(String valueLimit) {
        this.valueLimit = valueLimit;
    }

    public void setValueLimitTitle(String valueLimitTitle) {
        this.valueLimitTitle = valueLimitTitle;
    }

    public void setValues(List<SearchFilter> values) {
        this.values = values;
    }

    public void setValuesDefault(List<SearchFilter> valuesDefault) {
        this.valuesDefault = valuesDefault;
    }

    /**
     * Writes in the order the Parcel constructor reads. Example: selected true and count null give
     * byte 1 after name, then the four nested collections, then byte 0 with no int, then the two
     * limit strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // flags are passed on to each element of the array when it writes itself.
        dest.writeTypedArray(this.parentSections, flags);
        dest.writeTypedList(this.fields);
        dest.writeTypedList(this.values);
        dest.writeTypedList(this.valuesDefault);
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(this.valueLimit);
        dest.writeString(this.valueLimitTitle);
    }
}
