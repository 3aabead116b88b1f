/*
 * Backs a ListView for one show-off post: row 0 is a header with the post author, time and
 * optional store button, and each later row shows one tag with its comments. Tag rows map to the
 * list given to the constructor shifted by one, so row n shows tags[n-1]. The header reads the
 * content set by setContent and stays hidden while that is null. Clicks go to the listener set by
 * setListener; each click handler reads the listener field when clicked, so a listener set after
 * binding still gets later clicks.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagCommentData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.utils.SpannableBuilder;

public class ShowOffDetailAdapter extends BaseAdapter {
    List<ShowOffTagData> tags;
    ShowOffContentData content;

    /**
     * BaseAdapter needs every value returned by getItemViewType to lie in 0..getViewTypeCount()-1,
     * so the two type ids below must stay 0 and 1 while the count is 2.
     */
    final int typeCount = 2;
    final int typeUserInfo = 0;
    final int typeTag = 1;

    /**
     * Observer
     */
    public static interface OnShowOffDetailListener {
        public void onUserClicked(String uId);

        public void onStoreClicked(String sId);

        public void onTagClicked(String tId, String uId);

        public void onTagSelected(int position);
    }

    OnShowOffDetailListener listener;

    public ShowOffDetailAdapter(List<ShowOffTagData> list) {
        this.tags = list;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return typeUserInfo;
        else return typeTag;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so 3 tags give 4 rows and an empty list still gives the
        // single header row.
        return tags.size() + 1;
    }

    public ShowOffTagData getTag(int position) {
        // Converts a list position to a tag index: position 1 reads tags[0], and position 3 reads
        // tags[2].
        return tags.get(position - 1);
    }



    @Override
    public Object getItem(int position) {
        return getTag(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the content; nothing here refreshes the list, so the caller must trigger a
     * redraw for the header to show it.
     */
    public void setContent(ShowOffContentData content) {
        this.content = content;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == typeUserInfo) {
            final UserInfoHolder holder;
            // A row is reused only if its tag holds a holder of the matching kind; otherwise a new
            // row is inflated and its holder is stored as the view tag for later reuse.
            if (convertView != null && convertView.getTag() instanceof UserInfoHolder) {
                holder = (UserInfoHolder) convertView.getTag();
            } else {
                convertView = View.inflate(parent.getContext(), R.layout.item_show_off_detail_user_info, null);
                holder = new UserInfoHolder(convertView);
                convertView.setTag(holder);
            }

            // With no content yet, the header row is bound but hidden (GONE) rather than left out,
            // so the row count stays tags plus one.
            if (content != null) {
                convertView.setVisibility(View.VISIBLE);

                // 17dp converted to pixels, used below as the width and height of the store icon.
                int padding = DensityUtil.dip2px(parent.getContext(), 17);

                ////用户头像
                if (content.getUser()!= null) {
                    if (!TextUtils.isEmpty(content.getUser().getHeadimg())) {
                        IThumbUrlConstructor thumb = new ThumbUrlConstructor();
                        // Asks for a 200x200 trimmed thumbnail of the avatar instead of the full
                        // image.
                        String url = thumb.buildTrimmedUrlByEdges(content.getUser().getHeadimg(), 200, 200);

                        holder.avatar.setImageURI(Uri.parse(url));
                    } else {
                        // Clearing the image keeps a recycled row from showing the previous
                        // author's avatar.
                        holder.avatar.setImageURI((Uri) null);
                    }

                    holder.nickname.setText(content.getUser().getUser_name());

                    if (!TextUtils.isEmpty(content.getUser().getFlag())) {
                        holder.authentication.setImageURI(Uri.parse(UrlUtils.toThumbUrl(content.getUser().getFlag())));
                    } else {
                        holder.authentication.setImageURI((Uri) null);
                    }
                } else {
                    holder.nickname.setText(R.string.unknown);
                    holder.authentication.setImageURI((Uri) null);
                    holder.avatar.setImageURI((Uri) null);
                }

                //// 时间
                String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", content.getCreated_at()));
                holder.time.setText(timeStr);

                // An empty supplier id or the literal "0" means there is no store, so the store
                // button is hidden.
                if (!TextUtils.isEmpty(content.getSupplier_id()) && !"0".equals(content.getSupplier_id())) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.ic_store_black);
                    // setCompoundDrawables draws a drawable only within the bounds it already has,
                    // so the bounds must be set first; here they form a 17dp square.
                    drawable.setBounds(0, 0, padding, padding);
                    holder.gotoStore.setCompoundDrawables(null, drawable, null, null);
                    holder.gotoStore.setVisibility(View.VISIBLE);

                    holder.gotoStore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // content is read when the click happens, so the id sent is from the
                            // content set at that moment.
                            if (listener != null) listener.onStoreClicked(content.getSupplier_id());
                        }
                    });
                } else {
                    holder.gotoStore.setVisibility(View.GONE);
                }

                // The user is checked again at click time, so tapping the avatar does nothing
                // while the author is missing.
                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && content.getUser()!= null)
                            listener.onUserClicked(content.getUser().getUser_id());
                    }
                });
            } else {
                convertView.setVisibility(View.GONE);
            }
        } else {
            final TagHolder holder;
            if (convertView != null && convertView.getTag() instanceof TagHolder) {
                holder = (TagHolder) convertView.getTag();
            } else {
                convertView = View.inflate(parent.getContext(), R.layout.item_show_off_detail_tag, null);
                holder = new TagHolder(convertView);
                convertView.setTag(holder);
            }

            final ShowOffTagData tagData = getTag(position);
            if (tagData.getUser() != null && tagData.getUser().getHeadimg() != null
                    && (tagData.getUser().getHeadimg().startsWith("http://") || tagData.getUser().getHeadimg().startsWith("https://"))) {
                IThumbUrlConstructor thumb = new ThumbUrlConstructor();
                String url = thumb.buildTrimmedUrlByEdges(tagData.getUser().getHeadimg(), 200, 200);

                holder.avatar.setImageURI(Uri.parse(url));
            } else {
                holder.avatar.setImageURI((Uri) null);
            }

            // Shown as "name | size", for example "Red | M".
            holder.tagText.setText(tagData.getTag_name() + " | " + tagData.getSize());
            // A nonzero like value puts the tag text in its selected state; both branches set the
            // state so a recycled row does not keep the old one.
            if (tagData.getLike() != 0) {
                holder.tagText.setSelected(true);
            } else {
                holder.tagText.setSelected(false);
            }

            // Comment views are rebuilt on every bind, not reused.
            addComments(parent.getContext(), holder.commentLayout, tagData);

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && tagData.getUser() != null)
                        listener.onUserClicked(tagData.getUser().getUser_id());
                }
            });

            holder.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tag index, not the list position: tapping the tag on row 2 sends
                    // 1.
                    if (listener != null)
                        listener.onTagSelected(position - 1);
                }
            });

            holder.tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTagClicked(tagData.getId(), "");
                }
            });
        }


        return convertView;
    }

    /**
     * 增加评论
     */
    private void addComments(Context context, LinearLayout commentLayout, final ShowOffTagData tagData) {
        // Recycled rows still hold the comments of the tag they showed before, so they are cleared
        // before adding new ones.
        commentLayout.removeAllViews();

        if (tagData.getComment() != null) {
            ////增加具体评论
            for (int i = 0; i < tagData.getComment().size(); i++) {
                // The element is cast, so every entry in the comment list must be a
                // ShowOffTagCommentData or this throws ClassCastException.
                final ShowOffTagCommentData data = (ShowOffTagCommentData) tagData.getComment().get(i);
                View view = View.inflate(context, R.layout.item_show_off_tag_detail_comment, null);
                SimpleDraweeView avatarImg = (SimpleDraweeView) view.findViewById(R.id.avatarImg);
                TextView contentText = (TextView) view.findViewById(R.id.contentText);
                TextView timeText = (TextView) view.findViewById(R.id.timeText);


                // Default nickname, the "unknown" string passed through nickname_format, used when
                // the comment has no user or an empty user name.
                String nicknameStr = String.format(context.getString(R.string.nickname_format), context.getString(R.string.unknown));

                if (data.getUser() != null) {
                    if (!TextUtils.isEmpty(data.getUser().getHeadimg())) {
                        IThumbUrlConstructor thumb = new ThumbUrlConstructor();
                        String url = thumb.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);

                        avatarImg.setImageURI(Uri.parse(url));
                    } else {
                        avatarImg.setImageURI((Uri) null);
                    }

                    if (!TextUtils.isEmpty(data.getUser().getUser_name())) {
                        nicknameStr = String.format(context.getString(R.string.nickname_format), data.getUser().getUser_name());
                    }
                } else {
                    avatarImg.setImageURI((Uri) null);
                }
                SpannableBuilder ssb = SpannableBuilder.of(context);
                // The nickname is drawn in black and the comment text after it in the normal text
                // colour, both in one TextView.
                ssb.append(R.color.common_black, nicknameStr);
                ssb.append(R.color.common_text_color_n, data.getDesc());
                contentText.setText(ssb.build());

                //解析时间
                String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
                timeText.setText(timeStr);

                avatarImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onUserClicked(data.getUser_id());
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onTagClicked(tagData.getId(), data.getUser_id());
                    }
                });

                commentLayout.addView(view);
            }

            ////增加查看更多评论
            if (tagData.getCount() > 5) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40));
                textView.setLayoutParams(lp);
                textView.setGravity(Gravity.CENTER);

                textView.setText(String.format(context.getString(R.string.view_all_comment), tagData.getCount()));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onTagClicked(tagData.getId(), "");
                    }
                });
                commentLayout.addView(textView);
            }
        }
    }

    /**
     * 添加监听器
     * @param listener
     */
    public void setListener(OnShowOffDetailListener listener) {
        // Stored in a field that every click handler reads when clicked, so the listener can be
        // replaced or cleared at any time.
        this.listener = listener;
    }

    /**
     * holder
     */
    private class UserInfoHolder {
        SimpleDraweeView avatar, authentication;
        TextView nickname, time;
        TextView gotoStore;

        public UserInfoHolder(View view) {
            this.avatar = (SimpleDraweeView) view.findViewById(R.id.avatarImg);
            this.nickname = (TextView) view.findViewById(R.id.nicknameText);
            this.time = (TextView) view.findViewById(R.id.timeText);
            this.gotoStore = (TextView) view.findViewById(R.id.gotoStoreText);
            this.authentication = (SimpleDraweeView) view.findViewById(R.id.authenticationImg);
        }
    }

    /**
     * Caches a tag row's views; commentLayout is emptied and refilled on every bind.
     */
    private class TagHolder {
        SimpleDraweeView avatar;
        TextView tagText;
        LinearLayout commentLayout;
        View tagLayout;

        public TagHolder(View view) {
            this.avatar = (SimpleDraweeView) view.findViewById(R.id.avatarImg);
            this.tagText = (TextView) view.findViewById(R.id.tagText);
            this.commentLayout = (LinearLayout) view.findViewById(R.id.commentLayout);
            this.tagLayout = view.findViewById(R.id.tagLayout);
        }
    }
}
