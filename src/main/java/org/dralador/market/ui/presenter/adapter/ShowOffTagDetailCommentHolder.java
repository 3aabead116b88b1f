/*
 * Shows one comment row with an avatar thumbnail, a two-colour line of nickname followed by the
 * comment text, and a relative post time, and forwards taps to a listener. The constructor
 * inflates the row layout through the base class and keeps the listener. bind fills the views from
 * one ShowOffTagCommentData and installs click handlers that capture that item. When the listener
 * is null, taps do nothing.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffTagCommentData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.utils.SpannableBuilder;

public class ShowOffTagDetailCommentHolder extends SimpleRecyclerViewHolder<ShowOffTagCommentData>{

    /**
     * Avatar taps report the comment's user id, and whole-row taps report the full comment data.
     */
    public interface TagDetailCommentClickListener {
        void onUserClick(String userId);
        void onCommentClick(ShowOffTagCommentData data);

    }

    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.timeText)
    TextView timeText;

    /**
     * May be null; it is checked at tap time, not at construction.
     */
    TagDetailCommentClickListener clickListener;

    public ShowOffTagDetailCommentHolder(ViewGroup parent, TagDetailCommentClickListener listener) {
        super(parent, R.layout.item_show_off_tag_detail_comment);
        clickListener = listener;
    }

    @Override
    public void bind(final ShowOffTagCommentData data, int viewType, int position) {

        //头像url
        String nicknameStr = String.format(getItemContext().getString(R.string.nickname_format), getItemContext().getString(R.string.unknown));
        // The nickname starts as the format filled with the unknown string and is replaced only
        // when a user exists with a non-empty name. Setting a null Uri when the user or head image
        // is missing clears any avatar left in a recycled row.
        if (data.getUser() != null) {
            if (!TextUtils.isEmpty(data.getUser().getHeadimg())) {
                IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                // Asks for a 200 by 200 trimmed thumbnail of the head image URL.
                String finalUrl = constructor.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);
                avatarImg.setImageURI(Uri.parse(finalUrl));
            } else {
                avatarImg.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(data.getUser().getUser_name())) {
                nicknameStr = String.format(getItemContext().getString(R.string.nickname_format), data.getUser().getUser_name());
            }
        } else {
            avatarImg.setImageURI((Uri) null);

        }
        // Nickname then comment text are appended in that order, each in its own colour, so the
        // name leads the line.
        SpannableBuilder ssb = SpannableBuilder.of(getItemContext());
        ssb.append(R.color.common_black, nicknameStr);
        ssb.append(R.color.common_text_color_n, data.getDesc());

        contentText.setText(ssb.build());

        // created_at must match the year-month-day hour:minute:second pattern given here before it
        // is turned into relative time text.
        String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(timeStr);

        //用户点击
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Uses the comment's own user_id field, so this works even when the nested
                    // user object was null.
                    clickListener.onUserClick(data.getUser_id());
                }
            }
        });

        //点击评论
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handlers are replaced on every bind, so a recycled row reports the data it
                // currently shows.
                if (clickListener != null) {
                    clickListener.onCommentClick(data);
                }
            }
        });

    }


}
