/*
 * Integer status codes for service responses: 0 success, 2 verification failure, 3 server error.
 */
package cn.lanveza.data.request;

public class ResponseCode {

    public final static int OK = 0;

    public final static int  VERIFICATION_FAILED = 2;

    public final static int  SERVER_ERROR = 3;
}
