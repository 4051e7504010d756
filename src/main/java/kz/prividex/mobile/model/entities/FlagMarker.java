/*
 * Describes a flag label by color, position, shift and text, and passes between Android components
 * as a Parcelable. The class defines string constants for the expected position, color and shift
 * values but never checks fields against them, so any string that is set is stored and returned
 * unchanged. Parcel reading and writing use the same order of four strings.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class FlagMarker implements Parcelable {
    private String color;
    private String position;
    private String shift;
    private String text;

    /**
     * Values a caller can compare position against; nothing in this class refers to them.
     */
    public static final String POSITION_VERTICAL = "vertical";
    public static final String POSITION_HORIZONTAL = "horizontal";

    /**
     * Expected color values; the setters accept any string regardless.
     */
    public static final String COLOR_RED = "red";
    public static final String COLOR_GREEN = "green";
    public static final String COLOR_YELLOW = "yellow";

    /**
     * Expected shift values, likewise unchecked by this class.
     */
    public static final String SHIFT_HIGH = "high";
    public static final String SHIFT_MEDIUM = "medium";
    public static final String SHIFT_LOW = "low";

    /**
     * Reads color, position, shift and text in that order, mirroring writeToParcel; any mismatch
     * would swap values between fields.
     */
    protected FlagMarker(Parcel in) {
        color = in.readString();
        position = in.readString();
        shift = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(position);
        dest.writeString(shift);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlagMarker> CREATOR = new Creator<FlagMarker>() {
        @Override
        public FlagMarker createFromParcel(Parcel in) {
            return new FlagMarker(in);
        }

        @Override
        public FlagMarker[] newArray(int size) {
            return new FlagMarker[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getPosition() {
        return position;
    }

    public String getShift() {
        return shift;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setText(String text) {
        this.text = text;
    }
}
