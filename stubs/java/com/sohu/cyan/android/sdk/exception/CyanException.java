// Stand-in for Sohu Changyan's CyanException: a failed comment call, with its error code.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {

    public int error_code;
    public String error_msg;

    public CyanException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.error_code = errorCode;
        this.error_msg = errorMsg;
    }
}
