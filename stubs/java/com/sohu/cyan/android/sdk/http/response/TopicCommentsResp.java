// Stand-in for Sohu Changyan's TopicCommentsResp: one page of a topic's comments.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class TopicCommentsResp {

    public int cmt_sum;
    public List<Comment> comments;
}
