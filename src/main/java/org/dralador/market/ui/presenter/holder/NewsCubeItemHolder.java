/*
 * Shows one article as a row half the screen width tall, with a thumbnail and a title block side
 * by side whose order swaps on alternate positions. The chosen side is passed with the position to
 * the binder's expand listener.
 */
package org.dralador.market.ui.presenter.holder;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.ArticleHomeItem;
import org.dralador.market.ui.model.bean.SubArticle;
import org.dralador.market.ui.presenter.adapter.NewsCubeItemAdapter;

public class NewsCubeItemHolder extends SimpleRecyclerViewHolder<ArticleHomeItem> {
    @BindView(R.id.thumb)
    SimpleDraweeView thumb;
    @BindView(R.id.articleTitle)
    TextView title;
    @BindView(R.id.titleContainer)
    View titleContainer;
    @BindView(R.id.createTime)
    TextView createTime;
    private NewsCubeItemAdapter.IArticleBinder binder;
    public NewsCubeItemHolder(ViewGroup parent, NewsCubeItemAdapter.IArticleBinder binder) {
        super(parent, R.layout.item_news_cube);
        this.binder = binder;
    }

    @Override
    public void bind(ArticleHomeItem data, int type, int position) {
        LinearLayout itemViewGroup = (LinearLayout) itemView;
        boolean isThumbRight;
        // Removing and re-adding a child moves it to the end. On even positions the thumbnail ends
        // up on the right; on odd ones the title block does, e.g. position 3 leaves the thumbnail
        // on the left, so isThumbRight is false.
        if (position % 2 == 0) {
            itemViewGroup.removeView(thumb);
            itemViewGroup.addView(thumb);
            isThumbRight = true;
        } else {
            itemViewGroup.removeView(titleContainer);
            itemViewGroup.addView(titleContainer);
            isThumbRight = false;
        }

        int screenWidth = DisplayUtil.getScreenWidth(getItemContext());

        // E.g. a 1080-pixel-wide screen gives a row 540 pixels tall.
        int cubeHeight = screenWidth / 2;

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = cubeHeight;
        itemView.setLayoutParams(lp);
        SubArticle subArticle = data.getArticle();
        Uri thumbUri = Uri.parse(subArticle.getFile_url());
        thumb.setImageURI(thumbUri);
        title.setText(subArticle.getTitle());
        itemView.setOnClickListener(binder.getExpandClickListener(isThumbRight, position));
        createTime.setText(subArticle.getAdd_time());
        // The color is stored without its leading #. It is applied only when present, so a
        // recycled row with no color keeps its previous background; Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        if (!TextUtils.isEmpty(subArticle.getColor())) {
            String color = "#"+subArticle.getColor();
            itemView.setBackgroundColor(Color.parseColor(color));
        }
    }
}
