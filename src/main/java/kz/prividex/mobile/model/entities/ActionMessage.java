/*
 * Holds one message attached to a promotion action, with a type, text, info, result and a nullable
 * success flag, and carries it through an Android Parcel. Reading and writing must keep the same
 * field order: type, text, info, success, result. success is parcelled before result even though
 * it is declared after it.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionMessage implements Parcelable {

    private String type;
    private String text;
    private ActionInfo info;
    private ActionResult result;
    private Boolean success;

    protected ActionMessage(Parcel in) {
        type = in.readString();
        text = in.readString();
        // readValue needs a class loader that can find ActionInfo; writeValue records the value's
        // type, so info and result must be types Parcel.writeValue accepts.
        info = (ActionInfo) in.readValue(ActionInfo.class.getClassLoader());
        // success travels as one byte with three states: 2 reads as null, 0 as false, and any
        // other value as true.
        byte tmpSuccess = in.readByte();
        success = tmpSuccess == 2 ? null : tmpSuccess != 0;
        result = (ActionResult) in.readValue(ActionResult.class.getClassLoader());
    }

    public static final Creator<ActionMessage> CREATOR = new Creator<ActionMessage>() {
        @Override
        public ActionMessage createFromParcel(Parcel in) {
            return new ActionMessage(in);
        }

        @Override
        public ActionMessage[] newArray(int size) {
            return new ActionMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(text);
        dest.writeValue(info);
        if (success == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (success ? 1 : 0));
        }
        dest.writeValue(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActionInfo getInfo() {
        return info;
    }

    public ActionResult getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setInfo(ActionInfo info) {
        this.info = info;
    }

    public void setResult(ActionResult result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
