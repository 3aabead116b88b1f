// Stand-in for Sohu Changyan's CommentActionResp: the comment's count after a support (DING) or oppose (CAI).
package com.sohu.cyan.android.sdk.http.response;

public class CommentActionResp {

    public int count;
}
