/*
 * Reply wrappers such as OrderListData, Address and Checkout extend this class to get code and
 * info alongside their own data.
 */
package org.dralador.market.ui.model.bean.base;

import com.google.gson.annotations.SerializedName;

/**
 * What every answer carries: a code (0 is success for most endpoints; some answers call it
 * "errcode") and an info message.
 */
public class BaseBean extends ExtensibleBean {

    /**
     * Because of alternate, Gson reads either key into code, and if a reply holds both keys, the
     * one that comes last wins. When neither key is present, code stays 0, which reads the same as
     * success.
     */
    @SerializedName(value = "code", alternate = {"errcode"})
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
