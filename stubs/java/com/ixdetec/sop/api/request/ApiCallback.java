// Stand-in for BQMM's open API ApiCallback: the answer to an API call.
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ApiResponse;

public interface ApiCallback<T> {

    void onSuccess(ApiResponse<T> response);

    void onFailure(Throwable cause);
}
