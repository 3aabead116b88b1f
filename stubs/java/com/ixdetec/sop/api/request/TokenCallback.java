// Stand-in for BQMM's open API TokenCallback: gets the access token a request then runs with.
package com.ixdetec.sop.api.request;

public interface TokenCallback {

    void onToken(String token);

    void onFailure(Throwable cause);
}
