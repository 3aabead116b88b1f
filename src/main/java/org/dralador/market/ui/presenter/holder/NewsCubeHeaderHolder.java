/*
 * Shows the optional banner at the top of the news cube list. With a Banner it sizes the row from
 * the screen width, loads the image from a fixed base address plus the banner's file path, and
 * shows the title only when it is non-empty. With null it collapses the row to zero height.
 */
package org.dralador.market.ui.presenter.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.Banner;
import org.dralador.market.ui.presenter.adapter.NewsCubeItemAdapter;

public class NewsCubeHeaderHolder extends SimpleRecyclerViewHolder<Banner> {
    private static final String TAG = "NewsCubeHeaderHolder";
    private NewsCubeItemAdapter.IArticleBinder binder;
    @BindView(R.id.banner)
    SimpleDraweeView banner;
    @BindView(R.id.bannerText)
    TextView bannerText;

    public NewsCubeHeaderHolder(ViewGroup parent, NewsCubeItemAdapter.IArticleBinder binder) {
        super(parent, R.layout.item_news_cube_header);
        this.binder = binder;
    }

    @Override
    public void bind(Banner data, int type, int position) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (data != null) {
            int screenWidth = DisplayUtil.getScreenWidth(getItemContext());
            // Height is the screen width divided by a fixed factor, truncated: a 1080-pixel-wide
            // screen gives 1080 / 1.9230769 = 561.6, so 561 pixels.
            int bm_height = (int) (screenWidth / 1.9230769f);
            lp.height = bm_height;
            Uri bannerUri = Uri.parse("http://www.shop.example/" + data.getFiles());
            banner.setImageURI(bannerUri);
            if (!TextUtils.isEmpty(data.getTitle())) {
                bannerText.setVisibility(View.VISIBLE);
                bannerText.setText(data.getTitle());
            } else {
                bannerText.setVisibility(View.GONE);
            }
        } else {
            lp.height = 0;
        }

        // The click listener is set in both branches and always asks for index 0; the params are
        // applied last so the height chosen above takes effect.
        banner.setOnClickListener(binder.getBannerClickListener(0));
        itemView.setLayoutParams(lp);
    }
}
