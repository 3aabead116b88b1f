/*
 * Lists comments in a RecyclerView, each with an avatar, nickname, relative date, emoji-parsed
 * content, a support counter and, when the comment answers another, a quoted parent block. One
 * shared click listener serves every tappable view: each view's tag holds the comment it belongs
 * to, and the view id picks the CommentClickListener callback to run. A map of supports recorded
 * locally, keyed by comment id and filled through setSupportMap and putSupport, disables the
 * support button of comments already supported and adjusts the count shown for them.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.HashMap;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.EmojiUtils;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.model.bean.Comment;
import org.dralador.market.ui.model.bean.CommentSupport;

public class CommentAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept by reference; getItemCount needs it to be non-null.
     */
    List<Comment> comments;
    /**
     * Null until setSupportMap or putSupport is called; binding treats null as no recorded
     * supports.
     */
    HashMap<Long, CommentSupport> supportMap;
    /**
     * May be null, in which case every tap is ignored.
     */
    CommentClickListener clickListener;

    public CommentAdapter(List<Comment> list) {
        comments = list;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters declared on the item's root element are
        // not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_comment, null);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        CommentHolder commentHolder = (CommentHolder) holder;
        commentHolder.nicknameText.setText(comment.getNickname());
        // An empty or null url sets the default avatar directly, which also replaces the avatar a
        // recycled row showed before.
        if (!TextUtils.isEmpty(comment.getImgUrl())) {
            NetworkImageManager.getInstance().displayImage(comment.getImgUrl(), commentHolder.avatarImage, R.mipmap.default_avatar, 200, 200);
        }else {
            commentHolder.avatarImage.setImageResource(R.mipmap.default_avatar);
        }

        commentHolder.contentText.setText(EmojiUtils.parseEmoji(comment.getContent()));
        // Each tappable view gets the shared listener and carries its comment in its tag, so one
        // listener can serve every row.
        commentHolder.itemView.setOnClickListener(itemClickListener);
        commentHolder.itemView.setTag(comment);
        commentHolder.replyButton.setOnClickListener(itemClickListener);
        commentHolder.replyButton.setTag(comment);
        commentHolder.nicknameText.setOnClickListener(itemClickListener);
        commentHolder.nicknameText.setTag(comment);

        commentHolder.dateText.setText(TimeFormatUtil.getRelativeTime(comment.getCreateTime()));
        commentHolder.supportText.setOnClickListener(itemClickListener);
        commentHolder.supportText.setTag(comment);
        int supportCount = comment.getSupportCount();
        // a comment already supported locally cannot be supported again
        if (supportMap != null && supportMap.containsKey(comment.getCommentId())) {
            // Disabling the button blocks a second support tap from this row.
            commentHolder.supportText.setEnabled(false);
            CommentSupport sp = supportMap.get(comment.getCommentId());
            // The count from the comment is adjusted for a recorded support: 0 shows 1 whatever
            // the record says, 2 with a record of 5 shows 5, and 7 with a record of 5 stays 7.
            if (supportCount == 0) {
                supportCount = 1;
            } else if (supportCount < sp.getCount()) {
                supportCount = sp.getCount();
            }
        } else {
            commentHolder.supportText.setEnabled(true);
        }
        // A count of zero or less leaves the text empty, so only the icon shows.
        if (supportCount > 0) {
            commentHolder.supportText.setText(String.valueOf(supportCount));
        } else {
            commentHolder.supportText.setText("");
        }
        // A 16dp icon converted to pixels; bounds are set because setCompoundDrawables uses them
        // as given, and the icon is drawn to the right of the count.
        int zanIconSize = DensityUtil.dip2px(holder.itemView.getContext(), 16);
        Drawable zanIcon = holder.itemView.getContext().getResources().getDrawable(R.drawable.selector_comment_support_icon);
        zanIcon.setBounds(0, 0, zanIconSize, zanIconSize);
        commentHolder.supportText.setCompoundDrawables(null, null, zanIcon, null);

        // Both branches set visibility because a recycled row may have shown a parent block for a
        // different comment.
        if (comment.getParentComment() == null) {
            commentHolder.parentLayout.setVisibility(View.GONE);
        } else {
            commentHolder.parentLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(comment.getParentComment().getImgUrl())) {
                NetworkImageManager.getInstance().displayImage(comment.getParentComment().getImgUrl(), commentHolder.parentAvatarImage, R.mipmap.default_avatar, 200, 200);
            }else {
                commentHolder.parentAvatarImage.setImageResource(R.mipmap.default_avatar);
            }
            commentHolder.parentNicknameText.setText(comment.getParentComment().getNickname());
            // The quoted parent shows a full date and time while the comment itself shows relative
            // time.
            String time = TimeFormatUtil.formatTime("yyyy-MM-dd HH:mm:ss", comment.getParentComment().getCreateTime());
            commentHolder.parentDateText.setText(time);
            commentHolder.parentContentText.setText(EmojiUtils.parseEmoji(comment.getParentComment().getContent()));
            commentHolder.parentLayout.setOnClickListener(itemClickListener);
            // The tag here is the parent comment, so tapping the quoted block passes the parent,
            // not this comment, to onReplyClick.
            commentHolder.parentLayout.setTag(comment.getParentComment());

        }
    }

    /**
     * Reads the comment from the tapped view's tag and dispatches on the view's id to the
     * registered CommentClickListener.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                Comment comment = (Comment) view.getTag();
                switch (view.getId()) {
                    case R.id.zanBtn:
                        // The count is raised and shown only when the callback reports success;
                        // the change is made on the Comment object itself, so later binds show the
                        // new count as well.
                        boolean success = clickListener.onSupportClick(comment);
                        if (success) {
                            comment.setSupportCount(comment.getSupportCount() + 1);
                            ((TextView) view).setText(String.valueOf(comment.getSupportCount()));
                        }
                        break;
                    // The reply button, the whole item and the quoted parent block all lead to a
                    // reply.
                    case R.id.sendBtn:
                    case R.id.commentLayout:
                    case R.id.parentComment:
                        clickListener.onReplyClick(comment);
                        break;
                    // Taps on a nickname go to onUserClick with the comment in that view's tag.
                    case R.id.userNickname:
                    case R.id.parentCommentNickname:
                        clickListener.onUserClick(comment);
                        break;
                }
            }
        }
    };

    public void setCommentClickListener(CommentClickListener listener) {
        clickListener = listener;
    }

    /**
     * Entries already held win over incoming ones: the current map is copied onto the incoming
     * map, which then replaces it, so supports recorded through putSupport survive a reload;
     * current {5: a} with incoming {5: b, 6: c} gives {5: a, 6: c}. The incoming map itself is
     * modified and kept.
     */
    public void setSupportMap(HashMap<Long, CommentSupport> data) {
        if (supportMap != null) {
            data.putAll(supportMap);
        }
        supportMap = data;
    }

    /**
     * Creates the map on first use and replaces any earlier record for the same id; the row shows
     * it only after it is rebound.
     */
    public void putSupport(long commentId, CommentSupport sp) {
        if (supportMap == null) {
            supportMap = new HashMap<>();
        }
        supportMap.put(commentId, sp);
    }

    /**
     * Callbacks for taps; the boolean from onSupportClick decides whether the shown count goes up.
     */
    public interface CommentClickListener {
        void onUserClick(Comment comment);

        void onReplyClick(Comment comment);

        boolean onSupportClick(Comment comment);
    }

    /**
     * Finds each child view once per inflated row, for the comment and for its quoted parent.
     */
    private class CommentHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView nicknameText;
        TextView dateText;
        TextView contentText;
        TextView supportText;
        ImageView replyButton;

        RelativeLayout parentLayout;
        ImageView parentAvatarImage;
        TextView parentNicknameText;
        TextView parentDateText;
        TextView parentContentText;

        public CommentHolder(View itemView) {
            super(itemView);

            avatarImage = (ImageView) itemView.findViewById(R.id.avatarImg);
            nicknameText = (TextView) itemView.findViewById(R.id.userNickname);
            dateText = (TextView) itemView.findViewById(R.id.commentDate);
            contentText = (TextView) itemView.findViewById(R.id.commentContent);
            supportText = (TextView) itemView.findViewById(R.id.zanBtn);
            replyButton = (ImageView) itemView.findViewById(R.id.sendBtn);

            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parentComment);
            parentAvatarImage = (ImageView) itemView.findViewById(R.id.parentAvatarImg);
            parentNicknameText = (TextView) itemView.findViewById(R.id.parentCommentNickname);
            parentDateText = (TextView) itemView.findViewById(R.id.parentCommentDate);
            parentContentText = (TextView) itemView.findViewById(R.id.parentCommentContent);
        }
    }
}
