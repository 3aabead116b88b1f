/*
 * Checked exception for a failed verification, optionally carrying a numeric code.
 */
package cn.lanveza.data.request.exception;

/**
 * Exception when a verification failed
 */
public class VerificationException extends Exception {

    /**
     * Stays 0 unless the two-argument constructor is used.
     */
    private int code;

    public VerificationException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public VerificationException(String msg) {
        super(msg);
    }

    public VerificationException(){}

    public int getCode() {
        return code;
    }

}
