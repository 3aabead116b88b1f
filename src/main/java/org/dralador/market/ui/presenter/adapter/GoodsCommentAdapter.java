/*
 * Shows a list of goods comments that the presenter supplies through getCommentList(). The list is
 * read again for the count and on every bind, so the adapter keeps no copy of it. Each row shows
 * the user name, time and text, and makes its normal content view visible.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.GoodsComment;
import org.dralador.market.ui.presenter.IGoodsCommentPresenter;

/**
 * T only narrows the presenter type, while rows still cast each list entry to GoodsComment.
 */
public class GoodsCommentAdapter<T extends IGoodsCommentPresenter> extends RecyclerView.Adapter {

    private T presenter;

    public GoodsCommentAdapter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_comment_item, null, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // Entries come back untyped and are cast, so a list entry that is not a GoodsComment
        // throws here.
        GoodsComment data = (GoodsComment) presenter.getCommentList().get(position);
        commentViewHolder.userName.setText(data.getUser_name());
        commentViewHolder.submitTime.setText(data.getAdd_time());
        commentViewHolder.content.setText(data.getContent());
        // Visibility is forced on each bind, so recycled rows always show the normal content.
        commentViewHolder.normalView.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return presenter.getCommentList() == null ? 0 : presenter.getCommentList().size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView submitTime;
        private TextView content;
        private ViewGroup itemContainer;
        private View normalView;

        public CommentViewHolder(View itemView) {
            super(itemView);

            userName = (TextView) itemView.findViewById(R.id.userName);
            submitTime = (TextView) itemView.findViewById(R.id.submitTimeStamp);
            content = (TextView) itemView.findViewById(R.id.commentContent);
            normalView = itemView.findViewById(R.id.normal);
        }
    }
}
