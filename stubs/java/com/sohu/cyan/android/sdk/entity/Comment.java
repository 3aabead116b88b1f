// Stand-in for Sohu Changyan's Comment: one comment, its author, its supports and the comments it
// replies to (parents, nearest first). The field names are those of the JSON the app's server
// sends comments in.
package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class Comment {

    public long comment_id;
    public long reply_id;
    public String content;
    public long create_time;
    public int support_count;
    public int oppose_count;
    public Passport passport;
    public List<Comment> parents = new ArrayList<Comment>();
}
