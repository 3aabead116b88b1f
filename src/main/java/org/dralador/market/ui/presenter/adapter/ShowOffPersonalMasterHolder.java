/*
 * Binds one master's profile card: a skill line, an HTML description that can be expanded and
 * collapsed, a large publicity image, a horizontal strip of work photos and a two-column grid of
 * goods. The constructor measures sizes from the parent's width once and wires the fixed
 * listeners. bind then fills the views from a ShowOffPersonalMasterData, calling renderPhotos and
 * renderGoods only when those lists are non-empty and hiding their sections otherwise. Clicks on
 * the "more" button, a goods tile or a work photo go to the OnShowOffMasterListener passed in, and
 * each one is skipped when that listener is null.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.GoodsListItem;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalMasterData;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalPhotoData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.view.impl.widget.EllipsizeTextView;
import org.dralador.market.ui.view.impl.widget.VerticalSpaceDecoration;

public class ShowOffPersonalMasterHolder extends BaseRecyclerViewHolder<ShowOffPersonalMasterData> {

    /**
     * Line limit applied at construction; the ellipsize callback compares the reported line count
     * against it to decide whether the expand button is needed.
     */
    private static final int MAX_DESC_LINES = 4;
    /**
     * Whether the description is currently shown at full length; only the expand button's listener
     * changes it, and bind leaves it as it is.
     */
    boolean expanded = false;
    TextView skillText;
    SimpleDraweeView publicityImg;
    TextView expandBtn;
    EllipsizeTextView descText;
    View descLayout;
    View emptyImgTips;
    TextView moreBtn;
    GridLayout goodsGrid;
    View goodsLayout;
    View worksLayout;
    RecyclerView worksListView;


    /**
     * Edge length in pixels requested for the publicity image, taken from the parent's width when
     * the holder is built.
     */
    private int imageSize;
    private int goodsImageSize;
    private ShowOffMasterAdapter.OnShowOffMasterListener listener;
    /**
     * Line count used when collapsing, read from the master_desc_line integer resource; it can
     * differ from MAX_DESC_LINES, which only sets the first limit.
     */
    final int collapsedMaxLines;

    public ShowOffPersonalMasterHolder(ViewGroup parent, ShowOffMasterAdapter.OnShowOffMasterListener listener) {
        super(parent, R.layout.item_show_off_personal_master);
        this.listener = listener;

        imageSize = parent.getWidth();
        collapsedMaxLines = getContext().getResources().getInteger(R.integer.master_desc_line);

        skillText = (TextView) findView(R.id.skillTextView);
        publicityImg = (SimpleDraweeView) findView(R.id.publicityImg);
        expandBtn = (TextView) findView(R.id.expandBtn);
        descText = (EllipsizeTextView) findView(R.id.descText);
        descLayout = findView(R.id.descLayout);
        emptyImgTips = findView(R.id.emptyImgTips);
        moreBtn = (TextView) findView(R.id.moreBtn);
        goodsGrid = (GridLayout) findView(R.id.goodsGrid);
        goodsLayout = findView(R.id.goodsLayout);
        worksLayout = findView(R.id.worksLayout);
        worksListView = (RecyclerView) findView(R.id.worksListView);

        descText.setMaxLines(MAX_DESC_LINES);
        descText.setEllipsizeListener(new EllipsizeTextView.EllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean ellipsized) {

            }

            @Override
            public void onLineCountChanged(int lineCount) {
                // A reported count of 5 shows the button and 4 hides it, so text that fits the
                // initial limit gets no expand control.
                if (lineCount > MAX_DESC_LINES) {
                    expandBtn.setVisibility(View.VISIBLE);
                } else {
                    expandBtn.setVisibility(View.GONE);
                }
            }
        });

        // Work photos scroll sideways in a single row.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.HORIZONTAL);
        worksListView.setLayoutManager(llm);

        worksListView.addItemDecoration(new VerticalSpaceDecoration(DensityUtil.dip2px(getContext(), 10)));

        // The image height is the parent width less 10dp on each side: a 1080px parent at 3x
        // density gives 1080 - 60 = 1020px.
        int imgW = (parent.getWidth() - DensityUtil.dip2px(getContext(), 10) * 2);// 减去左右margin
        publicityImg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgW));

        // Two tiles per row with three 10dp gaps (left, middle, right): a 1080px parent at 3x
        // density gives (1080 - 90) / 2 = 495px per square tile.
        goodsImageSize = (parent.getWidth() - DensityUtil.dip2px(getContext(), 10) * 3) / 2;

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refers to the outer field explicitly; when it is null, taps on "more" do
                // nothing.
                if (ShowOffPersonalMasterHolder.this.listener != null) {
                    ShowOffPersonalMasterHolder.this.listener.onMoreClick();
                }
            }
        });


        // 5:2
        int listViewHeight = (parent.getWidth() - DensityUtil.dip2px(getContext(), 30)) * 2 / 5;
        // The strip height comes from the parent width less 30dp: a 1080px parent at 3x density
        // gives (1080 - 90) * 2 / 5 = 396px.
        worksListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight));
    }

    @Override
    public void bind(final ShowOffPersonalMasterData data, int viewType, int position) {

        // An empty alias falls back to the default skill text; otherwise the alias is appended to
        // the skill label.
        if (TextUtils.isEmpty(data.getAlias())) {
            skillText.setText(getContext().getString(R.string.default_skill));
        } else {
            skillText.setText(getContext().getString(R.string.skill) + data.getAlias());
        }


        if (TextUtils.isEmpty(data.getAbout())) {
            // With no description the expand button is hidden as well; when there is one, its
            // visibility is left to the line-count callback set up in the constructor.
            descText.setVisibility(View.GONE);
            expandBtn.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            // The description is parsed as HTML, so its markup is rendered rather than shown as
            // raw text.
            descText.setText(Html.fromHtml(data.getAbout()));

        }

        // The listener is replaced on every bind. It switches between the collapsed limit and
        // Integer.MAX_VALUE, which lets the text use every line it has.
        expandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (expanded) {// 收起

                    // 折叠num行
                    descText.setMaxLines(collapsedMaxLines);
                    expanded = false;
                    expandBtn.setText(R.string.expand_text);

                } else {// 展开
                    descText.setMaxLines(Integer.MAX_VALUE);
                    expanded = true;
                    expandBtn.setText(R.string.close_text);
                }
            }
        });

        // Without an image URL, the bundled default picture is loaded through a Fresco controller
        // that reuses the view's old one, and the empty-image tips view is shown.
        if (TextUtils.isEmpty(data.getImage())) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.default_master_big_img);
            imageRequestBuilder.setResizeOptions(new ResizeOptions(imageSize, imageSize));

            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestBuilder.build())
                    .setOldController(publicityImg.getController())
                    .setAutoPlayAnimations(true)
                    .build();

            publicityImg.setController(draweeController);

            emptyImgTips.setVisibility(View.VISIBLE);

        } else {

            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            // The URL is rewritten to ask for an image trimmed to imageSize by imageSize pixels
            // before it is loaded.
            String finalUrl = constructor.buildTrimmedUrlByEdges(data.getImage(), imageSize, imageSize);
            Log.e("devlog", "大师大图=" + finalUrl);
            publicityImg.setImageURI(Uri.parse(finalUrl));

            // The placeholder shows while the remote image loads; the tips view is hidden because
            // a real image is expected.
            publicityImg.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
            emptyImgTips.setVisibility(View.GONE);
        }

        // A null list and an empty list both hide the works section.
        if (data.getPhotos() != null && !data.getPhotos().isEmpty()) {
            worksLayout.setVisibility(View.VISIBLE);
            renderPhotos(data.getPhotos());
        } else {
            worksLayout.setVisibility(View.GONE);
        }

        if (data.getGoods() != null && !data.getGoods().isEmpty()) {
            goodsLayout.setVisibility(View.VISIBLE);
            renderGoods(data.getGoods());
        } else {
            goodsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the goods grid from scratch, with one inflated tile per item in list order, each
     * thumbnail goodsImageSize pixels square.
     */
    private void renderGoods(List<GoodsListItem> list) {
        // Clearing first stops a reused holder from stacking the previous master's goods on top of
        // the new ones.
        goodsGrid.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Final so the click listener below can send this item's id.
            final GoodsListItem goods = list.get(i);
            View view = View.inflate(getContext(), R.layout.view_master_goods_item, null);
            SimpleDraweeView thumb = (SimpleDraweeView) view.findViewById(R.id.thumb);
            TextView goodsName = (TextView) view.findViewById(R.id.goodsName);
            TextView goodsPrice = (TextView) view.findViewById(R.id.goodsPrice);

            thumb.setLayoutParams(new LinearLayout.LayoutParams(goodsImageSize, goodsImageSize));

            String imgUrl = goods.getGoods_thumb();
            // The placeholder is set before the URL check, so a tile whose thumbnail is empty or
            // not http/https shows only the placeholder.
            thumb.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);

            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl));
                // Decodes the image down to the tile size instead of full resolution.
                imageRequestBuilder.setResizeOptions(new ResizeOptions(goodsImageSize, goodsImageSize));
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequestBuilder.build())
                        .setOldController(thumb.getController())
                        .setAutoPlayAnimations(true)
                        .build();

                thumb.setController(draweeController);
            }

            goodsName.setText(goods.getGoods_name());
            // The price is inserted into the order_price format string.
            goodsPrice.setText(String.format(getContext().getString(R.string.order_price), goods.getShop_price()));


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(goods.getGoods_id());
                    }
                }
            });


            goodsGrid.addView(view);

        }
    }

    /**
     * A new WorksPicAdapter is created and attached on each bind, replacing the previous one.
     */
    private void renderPhotos(final List<ShowOffPersonalPhotoData> photos) {

        WorksPicAdapter adapter = new WorksPicAdapter(photos);
        adapter.setListener(new WorksPicAdapter.OnWorksPicListener() {
            @Override
            public void onPicSelected(int position) {
                if (listener != null) {
                    // File names are collected at click time in the same order as the photos list,
                    // and the position reported by WorksPicAdapter is passed on unchanged with
                    // them.
                    String[] imgUrls = new String[photos.size()];
                    for (int i = 0; i < photos.size(); i++) {
                        imgUrls[i] = photos.get(i).getFile_name();
                    }
                    listener.onPhotoClick(position, imgUrls);
                }
            }
        });
        worksListView.setAdapter(adapter);


    }
}
