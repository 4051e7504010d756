package kz.prividex.mobile.model.entities;

import u8.c_2;

/**
 * All waits, the code length and the expiry are boxed and may be null. Check them before unboxing.
 */
public class ConfirmCodeResponse {
    String type;
    @c_2("wait_resend")
    Integer waitTime;
    @c_2("length")
    Integer codeLength;
    @c_2("wait_code")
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
