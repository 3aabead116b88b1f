/*
 * Fills one row of the support ranking from a RankingData: avatar, verification badge, name, total
 * count and today's count, with the first three positions styled as a podium. ButterKnife binds
 * the views in the constructor, and the click listener is fixed when the holder is built. Each
 * branch in bind sets every view, including empty or transparent values, so a recycled row keeps
 * nothing from its previous item.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.RankingData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class SupportRankingHolder extends BaseRecyclerViewHolder<RankingData> {

    @BindView(R.id.rankingPositionText)
    TextView rankingPositionText;
    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;
    @BindView(R.id.nicknameText)
    TextView nicknameText;
    @BindView(R.id.authenticationImg)
    SimpleDraweeView authenticationImg;
    @BindView(R.id.totalCountText)
    TextView totalCountText;
    @BindView(R.id.todayCountText)
    TextView todayCountText;

    SupportRankingAdapter.OnTagRankingListener listener;
    private final int viewTypeFirst = 0;
    private final int viewTypeSecond = 1;
    private final int viewTypeThird = 2;

    public SupportRankingHolder(ViewGroup parent, SupportRankingAdapter.OnTagRankingListener listener) {
        super(parent, R.layout.item_ranking);
        // Fills the @BindView fields from itemView, and bind below relies on them being non-null.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // Forces full width and wrap-content height, replacing any layout params itemView had
        // before.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(final RankingData data, int viewType, final int position) {

        // The avatar is requested trimmed to 200 by 200. A null user or an empty headimg clears
        // the image with a null Uri, so a recycled row does not show the previous avatar.
        if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getHeadimg())) {
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String finalUrl = constructor.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);
            avatarImg.setImageURI(Uri.parse(finalUrl));
        } else {
            avatarImg.setImageURI((Uri) null);
        }

        // The flag value is turned into a thumbnail URL for the badge; when the user or the flag
        // is missing, the badge is cleared.
        if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getFlag())) {
            authenticationImg.setImageURI(Uri.parse(UrlUtils.toThumbUrl(data.getUser().getFlag())));
        } else {
            authenticationImg.setImageURI((Uri) null);
        }

        if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUser_name())) {
            nicknameText.setText(data.getUser().getUser_name());
        } else {
            nicknameText.setText(R.string.unknown);
        }

        // Defaults to 0 when the user is null, and is passed as the only argument to the
        // total-count format string.
        int totalCount = 0;
        if (data.getUser() != null) {
            totalCount = data.getUser().getCount();
        }
        totalCountText.setText(String.format(getContext().getString(R.string.support_ranking_total_count), totalCount));

        // Today's count is shown as a bare number, without the format string used for the total.
        todayCountText.setText(String.valueOf(data.getToday()));

        int todayCountTextColorId, todayCountTextSizeId, topImageResId, avatarBgResId;
        String ranking = "";
        // Positions 0, 1 and 2 get their own top-rank color, icon and avatar frame and show no
        // number. Every later position shows its 1-based rank in gray; for example, position 4
        // shows "5".
        switch (position) {
            case 0:
                todayCountTextColorId = R.color.ranking_top_1_count_text_color;
                todayCountTextSizeId = R.dimen.ranking_top_3_text_size;
                topImageResId = R.mipmap.ic_top_1;
                avatarBgResId = R.drawable.shape_bg_ranking_avatar_top_1;
                break;
            case 1:
                todayCountTextColorId = R.color.ranking_top_2_count_text_color;
                todayCountTextSizeId = R.dimen.ranking_top_3_text_size;
                topImageResId = R.mipmap.ic_top_2;
                avatarBgResId = R.drawable.shape_bg_ranking_avatar_top_2;
                break;
            case 2:
                todayCountTextColorId = R.color.ranking_top_3_count_text_color;
                todayCountTextSizeId = R.dimen.ranking_top_3_text_size;
                topImageResId = R.mipmap.ic_top_3;
                avatarBgResId = R.drawable.shape_bg_ranking_avatar_top_3;
                break;
            default:
                todayCountTextColorId = R.color.common_text_gray;
                todayCountTextSizeId = R.dimen.ranking_normal_text_size;
                ranking = String.valueOf(position + 1);
                // Transparent backgrounds clear a podium icon or avatar frame left over from a
                // recycled top-three row.
                topImageResId = android.R.color.transparent;
                avatarBgResId = android.R.color.transparent;
                break;
        }
        todayCountText.setTextColor(getContext().getResources().getColor(todayCountTextColorId));
        // getDimensionPixelSize returns pixels, so the unit must be COMPLEX_UNIT_PX; the default
        // SP unit would scale the size a second time.
        todayCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(todayCountTextSizeId));
        rankingPositionText.setText(ranking);
        rankingPositionText.setBackgroundResource(topImageResId);
        avatarImg.setBackgroundResource(avatarBgResId);

        // The listener is fixed per holder, so every bind of a holder either sets a handler or
        // none does. The handler captures this bind's data, so it reports the current item.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRankingClick(data);
                }
            });
        }
    }

}
