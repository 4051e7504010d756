/*
 * Holds the parameters of a code confirmation: a type string plus three nullable Integers that
 * Gson maps from wait_resend, length and wait_code to waitTime, codeLength and codeExpireTime.
 * Each Integer stays null when its key is missing.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class ConfirmCodeResponse {
    String type;
    @SerializedName("wait_resend")
    Integer waitTime;
    @SerializedName("length")
    Integer codeLength;
    @SerializedName("wait_code")
    Integer codeExpireTime;

    public Integer getCodeExpireTime() {
        return codeExpireTime;
    }

    public Integer getCodeLength() {
        return codeLength;
    }

    public String getType() {
        return type;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
