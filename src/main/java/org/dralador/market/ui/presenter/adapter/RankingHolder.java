/*
 * Renders one row of a ranking list: avatar, badge image, user name, total count and today's
 * count. The first three positions get medal backgrounds and larger count text. The constructor
 * inflates item_ranking through the base holder, binds the annotated fields with ButterKnife and
 * forces full-width layout params. bind then fills the views from a RankingData and, when a
 * listener was supplied, reports taps on the row with that data.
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

public class RankingHolder extends BaseRecyclerViewHolder<RankingData> {

    /**
     * Zero-based adapter positions of the top three rows. They are constant final fields, so they
     * can serve as switch case labels.
     */
    private final int topOneIndex = 0;
    private final int topTwoIndex = 1;
    private final int topThreeIndex = 2;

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

    /**
     * May be null; bind then sets no click listener.
     */
    TagRankingAdapter.OnTagRankingListener rankingListener;

    public RankingHolder(ViewGroup parent, TagRankingAdapter.OnTagRankingListener rankingListener) {
        super(parent, R.layout.item_ranking);

        // Must run before bind, since every annotated field stays null until ButterKnife fills it.
        ButterKnife.bind(this, itemView);

        this.rankingListener = rankingListener;
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(RankingData data, int viewType, int position) {
        // A missing user or empty head image clears the avatar with a null URI, so a recycled row
        // does not keep the previous user's picture.
        if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getHeadimg())) {
            IThumbUrlConstructor thumbUrlConstructor = new ThumbUrlConstructor();
            // Requests a 200 by 200 trimmed thumbnail URL built from the head image path.
            String thumbUrl = thumbUrlConstructor.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);

            avatarImg.setImageURI(Uri.parse(thumbUrl));
        } else {
            avatarImg.setImageURI((Uri) null);
        }

        if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getFlag())) {
            // The flag path is converted to a thumb URL before parsing; the badge is cleared the
            // same way as the avatar when absent.
            authenticationImg.setImageURI(Uri.parse(UrlUtils.toThumbUrl(data.getUser().getFlag())));
        } else {
            authenticationImg.setImageURI((Uri) null);
        }

        if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUser_name())) {
            nicknameText.setText(data.getUser().getUser_name());
        } else {
            nicknameText.setText(R.string.unknown);
        }

        // Total count falls back to 0 when there is no user, while today's count is read straight
        // from the data.
        int totalCount = 0;
        if (data.getUser() != null) {
            totalCount = data.getUser().getCount();
        }
        totalCountText.setText(String.format(getContext().getString(R.string.tag_ranking_total_count), totalCount));

        todayCountText.setText(String.valueOf(data.getToday()));

        int countTextColor;
        int countTextSize;
        // These defaults serve ranks beyond three: no position background and a transparent avatar
        // background. The top three replace them with medal images and leave the position text
        // empty.
        String position2String = "";
        int bg = android.R.color.transparent;
        int avatarBg = android.R.color.transparent;
        switch (position) {
            case topOneIndex:
                bg = R.mipmap.ic_top_1;
                avatarBg = R.drawable.shape_bg_ranking_avatar_top_1;
                countTextColor = R.color.ranking_top_1_count_text_color;
                countTextSize = R.dimen.ranking_top_3_text_size;
                break;
            case topTwoIndex:
                bg = R.mipmap.ic_top_2;
                avatarBg = R.drawable.shape_bg_ranking_avatar_top_2;
                countTextColor = R.color.ranking_top_2_count_text_color;
                countTextSize = R.dimen.ranking_top_3_text_size;
                break;
            case topThreeIndex:
                bg = R.mipmap.ic_top_3;
                avatarBg = R.drawable.shape_bg_ranking_avatar_top_3;
                countTextColor = R.color.ranking_top_3_count_text_color;
                countTextSize = R.dimen.ranking_top_3_text_size;
                break;
            default:
                // Positions are zero-based, so position 3 shows "4".
                position2String = String.valueOf(position + 1);
                countTextColor = R.color.common_text_gray;
                countTextSize = R.dimen.ranking_normal_text_size;
                break;
        }
        todayCountText.setTextColor(getContext().getResources().getColor(countTextColor));
        // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        todayCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(countTextSize));
        rankingPositionText.setText(position2String);
        rankingPositionText.setBackgroundResource(bg);
        avatarImg.setBackgroundResource(avatarBg);

        // Each bind installs a new listener capturing this bind's data, so taps report the data
        // currently shown rather than a recycled row's old data.
        if (rankingListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rankingListener.onRankingSelected(data);
                }
            });
        }
    }
}
