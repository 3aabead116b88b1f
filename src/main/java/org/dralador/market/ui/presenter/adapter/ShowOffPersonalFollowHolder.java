/*
 * Renders one entry in a follow list: avatar, name, signature, verification flag and a follow
 * toggle. bind() attaches the click listeners first and then fills the views. The follow button's
 * selected state mirrors the item's like value, and the toggle reads that state to decide which
 * request to send. A tap on the row reports the user id and whether is_v equals 1.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class ShowOffPersonalFollowHolder extends BaseRecyclerViewHolder<ShowOffPersonalFollowData> {
    SimpleDraweeView avatarImg;
    TextView nicknameText;
    SimpleDraweeView authenticationImg;
    TextView descText;
    TextView followText;

    ShowOffFollowAdapter.OnShowOffFollowListener listener;

    public ShowOffPersonalFollowHolder(ViewGroup parent, ShowOffFollowAdapter.OnShowOffFollowListener listener) {
        super(parent, R.layout.item_show_off_personal_follow);
        this.listener = listener;
        authenticationImg = (SimpleDraweeView) findView(R.id.authenticationImg);
        avatarImg = (SimpleDraweeView) findView(R.id.avatarImg);
        nicknameText = (TextView) findView(R.id.nicknameText);
        descText = (TextView) findView(R.id.descText);
        followText = (TextView) findView(R.id.followText);
    }


    @Override
    public void bind(final ShowOffPersonalFollowData data, int viewType, int adapterPosition) {
        // A row tap is dropped when the item has no user, since the callback needs that user's id.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && data.getUser() != null) {
                    listener.onUserClick(data.getUser().getUser_id(), data.getUser().getIs_v() == 1);
                }
            }
        });

        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is the opposite of the current state. A selected (followed) button
                // sends false to unfollow, and an unselected one sends true to follow. It depends
                // on the selected state that is set at the end of bind().
                if (followText.isSelected()) {
                    listener.onFollowItemToggled(data, false);
                } else {
                    listener.onFollowItemToggled(data, true);
                }
            }
        });

        ShowOffUserData user = data.getUser();

        if (user != null) {
            // The default avatar serves as Fresco's placeholder while an image loads or after the
            // URI is cleared.
            avatarImg.getHierarchy().setPlaceholderImage(R.mipmap.default_avatar);

            if (!TextUtils.isEmpty(user.getHeadimg())) {
                IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                String url = constructor.buildTrimmedUrlByEdges(user.getHeadimg(), 200, 200);
                avatarImg.setImageURI(Uri.parse(url));
            } else {
                avatarImg.setImageURI((Uri) null);
            }

            // no follow button for the logged-in user
            if (!TextUtils.isEmpty(user.getUser_id()) && user.getUser_id().equals(LocalStorage.getUid(getContext()))) {
                // The user id is compared with the uid held in LocalStorage. An empty user id
                // always leaves the button visible.
                followText.setVisibility(View.GONE);
            } else {
                followText.setVisibility(View.VISIBLE);
            }

            nicknameText.setText(user.getUser_name());
            descText.setText(user.getSignature());

            if (!TextUtils.isEmpty(data.getUser().getFlag())) {
                authenticationImg.setImageURI(Uri.parse(UrlUtils.toThumbUrl(data.getUser().getFlag())));
            } else {
                authenticationImg.setImageURI((Uri) null);
            }
        } else {
            // Every field is cleared, so a recycled row does not show the previous user's data.
            avatarImg.setImageURI((Uri) null);
            nicknameText.setText(R.string.unknown);
            authenticationImg.setImageURI((Uri) null);
            descText.setText("");
        }

        // Only a like value of exactly 1 counts as followed; any other value shows the follow
        // label in the unselected state.
        if (data.getLike() == 1) {
            followText.setSelected(true);
            followText.setText(R.string.followed);
        } else {
            followText.setSelected(false);
            followText.setText(R.string.follow);
        }


    }

}
