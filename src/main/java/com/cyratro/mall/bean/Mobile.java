/*
 * Maps a reply made of a status object and a data object holding a verify string; it does not
 * extend BaseBean.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mobile implements Serializable {
    @SerializedName("status")
    private Status status;

    @SerializedName("data")
    private MobileData mobileData;

    public MobileData getMobileData() {
        return mobileData;
    }

    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Declared as a non-static inner class, so each MobileData instance holds a reference to an
     * enclosing Mobile.
     */
    public class MobileData implements Serializable {
        @SerializedName("verify")
        private String verify;

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }
    }
}
