// Stand-in for Sohu Changyan's TopicLoadResp: a topic's id, comment count and first page of comments.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class TopicLoadResp {

    public long topic_id;
    public int cmt_sum;
    public List<Comment> comments;
}
