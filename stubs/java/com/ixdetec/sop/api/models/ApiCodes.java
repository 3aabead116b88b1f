// Stand-in for BQMM's open API ApiCodes: answer codes other than 0.
package com.ixdetec.sop.api.models;

public class ApiCodes {

    /** The access token is no longer valid: fetch a new one and send again. */
    public static final Integer TOKEN_EXPIRED = 401;
}
