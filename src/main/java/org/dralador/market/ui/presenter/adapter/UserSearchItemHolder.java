/*
 * Shows one user in search results with an avatar thumbnail, the user name and an optional flag
 * image, and reports row taps to a UserItemOnClickListener along with the position given to bind.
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
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowSearchUserData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class UserSearchItemHolder extends SimpleRecyclerViewHolder<ShowSearchUserData> {

    UserItemOnClickListener listener;

    public interface UserItemOnClickListener {

        void onClick(View v, int subPosition);
    }

    @BindView(R.id.icon)
    SimpleDraweeView avatar;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.authenticationImg)
    SimpleDraweeView authenticationImg;

    public UserSearchItemHolder(ViewGroup parent, UserItemOnClickListener listener) {
        super(parent, R.layout.view_show_off_search_user_item);
        this.listener = listener;
    }

    @Override
    public void bind(ShowSearchUserData data, int type, final int subPosition) {
        IThumbUrlConstructor constructor = new ThumbUrlConstructor();

        // The avatar is requested at 200 by 200 in the LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER mode.
        String iconThumb = constructor.buildUrl(data.getHeadimg(), ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 200, 200);
        Uri iconUri = Uri.parse(iconThumb);

        avatar.setImageURI(iconUri);
        userName.setText(data.getUser_name());

        // 加载行业标签
        if (!TextUtils.isEmpty(data.getFlag())){
            // A non-empty flag is turned into a thumbnail URL; an empty one clears the image, so a
            // reused row does not show the previous user's flag.
            authenticationImg.setImageURI(Uri.parse(UrlUtils.toThumbUrl((data.getFlag()))));
        }else{
            authenticationImg.setImageURI((Uri) null);
        }

        // Only view type 2 makes the row clickable, passing the itemView and the bind position.
        // For any other type no listener is set, and any earlier one stays on the row.
        switch (type) {
            case 2:
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(itemView, subPosition);
                    }
                });
                break;
        }
    }
}
