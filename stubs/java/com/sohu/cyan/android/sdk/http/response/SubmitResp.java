// Stand-in for Sohu Changyan's SubmitResp: the id of the comment just posted.
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {

    public long id;
}
