/*
 * Renders the users who liked an entry as a grid of round, tappable avatars, one per list element,
 * in list order. The constructor takes the inflated root itself as the GridLayout. bind empties
 * the grid, then for each user builds a padded LinearLayout holding a circular SimpleDraweeView
 * with a placeholder and thumbnail URL. Each avatar tap sends that user's id to the listener if
 * one is set.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

/**
 * 点赞的
 */
public class ShowOffTagDetailSupportUserHolder extends SimpleRecyclerViewHolder<List<ShowOffUserData>>{

    /**
     * 点赞用户的监听事件
     */
    public interface TagDetailSupportUserClickListener {
        /**
         * Receives the user_id of the tapped avatar.
         */
        void onSupportUserClick(String userId);

    }

    /**
     * The item root itself; the layout's root view must be this GridLayout type or the cast in the
     * constructor fails.
     */
    GridLayout gridLayout;

    TagDetailSupportUserClickListener clickListener;

    public ShowOffTagDetailSupportUserHolder(ViewGroup parent, TagDetailSupportUserClickListener listener) {
        super(parent, R.layout.item_show_off_tag_detail_support_user);
        this.clickListener = listener;
        // No child lookup is needed because the whole item view is the grid.
        gridLayout = (GridLayout) itemView;
    }

    @Override
    public void bind( List<ShowOffUserData> data, int viewType, int position) {

        //头像大小
        int avatarSize = DensityUtil.dip2px(getItemContext(), 35.0F);

        // Clearing first stops a rebound, recycled holder from appending a second set of avatars.
        // An empty list leaves the grid empty, while a null list fails at data.size().
        gridLayout.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            final ShowOffUserData userData = data.get(i);

            // The same 5-unit padding is recomputed each pass and applied on all four sides of the
            // wrapper.
            int padding = DensityUtil.dip2px(getItemContext(), 5.0F);

            LinearLayout childView = new LinearLayout(getItemContext());

            //layout
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The wrapper wraps its content, so each cell is the avatar size plus the padding.
            childView.setLayoutParams(param);
            childView.setPadding(padding, padding, padding, padding);


            //头像
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getItemContext());

            //大小
            ViewGroup.LayoutParams avatarParam = new ViewGroup.LayoutParams(avatarSize, avatarSize);
            simpleDraweeView.setLayoutParams(avatarParam);

            //圆形
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getItemContext().getResources());
            // Each avatar gets its own freshly built hierarchy with circular rounding.
            builder.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
            final GenericDraweeHierarchy hierarchy = builder.build();
            // The default avatar shows while loading and whenever no URI is set.
            hierarchy.setPlaceholderImage(R.mipmap.default_avatar);
            simpleDraweeView.setHierarchy(hierarchy);

            //url
            if (!TextUtils.isEmpty(userData.getHeadimg())) {
                IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                // Requests a 200 by 200 trimmed thumbnail, the same size the other holders use.
                String finalUrl = constructor.buildTrimmedUrlByEdges(userData.getHeadimg(), 200, 200);
                simpleDraweeView.setImageURI(Uri.parse(finalUrl));
            } else {
                // An empty head image clears the URI, leaving only the placeholder.
                simpleDraweeView.setImageURI((String) null);
            }

            //用户点击
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // userData is final per iteration, so each avatar reports its own user rather
                    // than the last one in the loop.
                    if (clickListener != null) {
                        clickListener.onSupportUserClick(userData.getUser_id());
                    }
                }
            });


            // The avatar goes into its padded wrapper before the wrapper is added to the grid, so
            // spacing between cells comes from that padding.
            childView.addView(simpleDraweeView);
            gridLayout.addView(childView);




        }



    }

}
