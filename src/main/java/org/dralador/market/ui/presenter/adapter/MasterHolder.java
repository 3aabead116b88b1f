/*
 * Shows one user row of a master ranking list: nickname, alias, avatar thumbnail, verification
 * badge, and follow and view counts. It reports taps on the row to an OnMasterListener. The
 * constructor uses the bound icon views right after super returns, so the views must be bound by
 * then. bind refills each data view from one ShowOffUserData, so a recycled holder carries nothing
 * over from its previous row.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

/**
 * 大师榜的viewHolder
 */
public class MasterHolder extends SimpleRecyclerViewHolder<ShowOffUserData> {

    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;

    @BindView(R.id.authenticationImg)
    SimpleDraweeView authenticationImg;

    @BindView(R.id.nicknameText)
    TextView nicknameText;

    @BindView(R.id.descText)
    TextView descText;

    @BindView(R.id.followNumText)
    TextView followNumText;

    @BindView(R.id.viewNumText)
    TextView viewNumText;

    @BindView(R.id.viewNumIcon)
    TextView viewNumIcon;

    @BindView(R.id.followNumIcon)
    TextView followNumIcon;


    /**
     * Read only inside the row click handler; a null listener makes taps do nothing.
     */
    OnMasterListener listener;

    public MasterHolder(ViewGroup parent, OnMasterListener listener) {
        super(parent, R.layout.item_master);

        this.listener = listener;

        // Both icons are scaled to 13dp converted to pixels for the screen density.
        // setCompoundDrawables uses the drawable's own bounds, so setBounds must come first or the
        // icon draws at zero size.
        int size = DensityUtil.dip2px(getItemContext(), 13f);
        Drawable dw = getItemContext().getResources().getDrawable(R.mipmap.ic_master_follow);
        dw.setBounds(0, 0, size, size);
        followNumIcon.setCompoundDrawables(dw, null, null, null);

        dw = getItemContext().getResources().getDrawable(R.mipmap.ic_master_view);
        dw.setBounds(0, 0, size, size);
        viewNumIcon.setCompoundDrawables(dw, null, null, null);
    }

    @Override
    public void bind(final ShowOffUserData data, int viewType, int position) {

        nicknameText.setText(data.getUser_name());
        descText.setText(data.getAlias());

        // A null or empty head image clears the avatar with a null URI, so a recycled view does
        // not keep the previous user's picture. Otherwise the image is trimmed to a 200 by 200
        // thumbnail URL.
        if (!TextUtils.isEmpty(data.getHeadimg())) {
            IThumbUrlConstructor urlUtils = new ThumbUrlConstructor();
            String thumbnail = urlUtils.buildTrimmedUrlByEdges(data.getHeadimg(), 200, 200);

            avatarImg.setImageURI(Uri.parse(thumbnail));
        } else {
            avatarImg.setImageURI((Uri) null);
        }

        // The badge URL comes from UrlUtils.toThumbUrl rather than the trimmed-edge constructor
        // used for the avatar. A missing flag clears the badge the same way.
        if (!TextUtils.isEmpty(data.getFlag())) {

            String url = UrlUtils.toThumbUrl(data.getFlag());

            Log.e("wren", "大师认证图标：" + url);

            authenticationImg.setImageURI(Uri.parse(url));
        } else {
            authenticationImg.setImageURI((Uri) null);
        }

        followNumText.setText(String.valueOf(data.getFollow_size()));
        viewNumText.setText(String.valueOf(data.getShow_view_number()));

        // The handler is replaced on every bind, so a tap reports the data of the row now shown
        // and not of an earlier row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != listener) {
                    listener.onMasterClick(data);
                }
            }
        });
    }

    public interface OnMasterListener {
        void onMasterClick(ShowOffUserData data);
    }

}
