// Stand-in for BQMM's open API ApiResponse: an answer's code (0 is success), message and data.
package com.ixdetec.sop.api.models;

public class ApiResponse<T> {

    private Integer code;
    private String message;
    private T data;

    public ApiResponse(Integer code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
