/*
 * Builds or rebinds the market home header: a network image carousel sized to the screen width,
 * and two rows of quick-entry buttons that share one click listener. An instance from of(Context)
 * creates the layout via inflate(), which binds at once. An instance from of(View) wraps an
 * inflated layout and is updated through refresh(). The setters only store the image URLs and
 * listeners, and bindView() reads them.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allthelucky.common.view.ImageIndicatorView;
import com.allthelucky.common.view.network.NetworkImageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;

/**
 * 首页视图设置
 */
public class IndexViewSetter {
    private View view;
    private Context context;
    private List<String> urlList;
    private List<View> extraViews;
    private ImageIndicatorView.OnItemClickListener itemClickListener;
    private View.OnClickListener clickListener;
    private boolean clearOnBind = false;

    private IndexViewSetter(Context context) {
        this.context = context;
        urlList = new ArrayList<String>();
    }

    private IndexViewSetter(View view) {
        this.view = view;
        urlList = new ArrayList<String>();
    }

    /**
     * 由Context构建一个IndexViewSetter
     */
    public static IndexViewSetter of(Context context) {
        return new IndexViewSetter(context);
    }

    /**
     * 由View构建一个IndexViewSetter
     */
    public static IndexViewSetter of(View view) {
        return new IndexViewSetter(view);
    }

    /**
     * 添加图片链接
     *
     * @param urlList 图片链接集合
     */
    public IndexViewSetter setUrlList(List<String> urlList) {
        // Replaces the whole list, including the empty one made by the constructor; passing null
        // makes bindView() skip the carousel image setup.
        this.urlList = urlList;
        return this;
    }

    /**
     * 添加额外的View
     */
    public IndexViewSetter addExtraView(View view) {
        if (extraViews == null) {
            extraViews = new ArrayList<View>();
        }
        extraViews.add(view);
        return this;
    }

    /**
     * 设置额外的View（此时上一次调用addExtraView添加的View将被替换）
     */
    public IndexViewSetter setExtraViews(List<View> views) {
        this.extraViews = views;
        return this;
    }

    /**
     * 标记清除数据
     */
    public IndexViewSetter clear() {
        this.clearOnBind = true;
        return this;
    }

    /**
     * 设置Image点击监听
     */
    public IndexViewSetter setItemClickListener(ImageIndicatorView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * 设置控件点击监听
     */
    public IndexViewSetter setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * 填充视图
     */
    public View inflate(ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.view_market_index, parent, false);
        bindView();
        return view;
    }

    /**
     * 重新绑定视图数据
     */
    public void refresh() {
        bindView();
    }

    private void bindView() {
        NetworkImageIndicatorView imageIndicatorView = (NetworkImageIndicatorView) view.findViewById(R.id.marketIndicator);
        final ViewGroup containerView = (ViewGroup) view.findViewById(R.id.quickEntryContainer1);
        final ViewGroup containerView2 = (ViewGroup) view.findViewById(R.id.quickEntryContainer2);
        // Worked example: on a 1080 px screen the carousel is 1080 x (int)(1080 / 1.9230769),
        // which is 1080 x 561.
        int screenWidth = DisplayUtil.getScreenWidth(view.getContext());
        int height = (int) (screenWidth / 1.9230769f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, height);
        imageIndicatorView.setLayoutParams(layoutParams);
        if (urlList != null) {
            // Skipped for a null list, which leaves whatever images an earlier bind set up.
            imageIndicatorView.setupLayoutByImageUrl(urlList);
        }
        // Assigned even when null, so a refresh without a listener replaces the previous one.
        imageIndicatorView.setOnItemClickListener(itemClickListener);
        imageIndicatorView.setIndicateStyle(1);
        imageIndicatorView.b();
        // Both quick-entry rows get the same height, e.g. (int)(1080 / 4.385965) = 246 px on a
        // 1080 px screen. Their existing layout params are reused, so the casts hold only while
        // the rows sit in a LinearLayout.
        int quickEntryHeight = (int) (screenWidth / 4.385965f);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) containerView.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) containerView2.getLayoutParams();
        params1.height = quickEntryHeight;
        containerView.setLayoutParams(params1);
        params2.height = quickEntryHeight;
        containerView2.setLayoutParams(params2);

        // All six entries get the same listener, which must tell them apart by the clicked view's
        // id; from here on the local view hides the field.
        View view = containerView.findViewById(R.id.storeStreet);
        view.setOnClickListener(clickListener);
        view = containerView.findViewById(R.id.artisan);
        view.setOnClickListener(clickListener);
        view = containerView.findViewById(R.id.news);
        view.setOnClickListener(clickListener);
        view = containerView2.findViewById(R.id.forum);
        view.setOnClickListener(clickListener);
        view = containerView2.findViewById(R.id.integral);
        view.setOnClickListener(clickListener);
        view = containerView2.findViewById(R.id.integralMall);
        view.setOnClickListener(clickListener);
    }
}
