// Stand-in for BQMM's open API ApiClient: here only its TokenProvider, the holder of the access
// token API calls are signed with.
package com.ixdetec.sop.api.request;

public class ApiClient {

    /** Keeps the access token: null until fetched or after it expired. */
    public interface TokenProvider {
        String getToken();

        void setToken(String token);

        void invalidateToken();
    }
}
