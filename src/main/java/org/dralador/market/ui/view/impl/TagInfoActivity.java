/*
 * Displays one tag's page: its thumbnail, picture and follow counts, a follow button, and a
 * content list that switches between a single-column list and a three-column grid. onCreate
 * inflates the layout, attaches a TagInfoPresenter, wires the title bar and list, then asks the
 * presenter to load. The presenter provides every click listener and the adapter, and sends
 * results back through the set* methods. Navigation requests arrive as open* calls that start
 * other activities, each with one id extra except openLogin. finishPage closes this one.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.ITagInfoPresenter;
import org.dralador.market.ui.presenter.impl.TagInfoPresenter;
import org.dralador.market.ui.utils.SpannableBuilder;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ITagInfoView;
import org.dralador.market.ui.view.impl.widget.GridSpaceDecoration;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration;

public class TagInfoActivity extends BaseActivity implements ITagInfoView {
    @BindView(R.id.titleView) ViewGroup titleView;
    @BindView(R.id.followCount) TextView followCount;
    @BindView(R.id.followBtn) TextView followBtn;
    @BindView(R.id.tagThumb) SimpleDraweeView thumb;
    @BindView(R.id.contentRecycler) RecyclerView recyclerView;
    @BindView(R.id.imgCount) TextView countingText;

    private View layoutSwitcher;
    private ITagInfoPresenter presenter;
    /**
     * Both decorations are built once so setGridLayout can remove the one in use. A fresh
     * instance would not match, and the old one would stay attached.
     */
    private GridSpaceDecoration gridDecoration;
    private SpaceDecoration listDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_info);
        // Order matters here. setupTitleBar and setupRecycler take listeners and the adapter from
        // the presenter, so it must exist and be attached first. loadTagInfo comes last, so its
        // results land on views that are already wired.
        presenter = new TagInfoPresenter();
        presenter.attachView(this);
        setupTitleBar();
        setupRecycler();
        followBtn.setOnClickListener(presenter.getFollowClickListener());
        presenter.loadTagInfo();
    }

    private void setupTitleBar() {
        // getStringExtra gives null when the intent has no tagName extra, and that null goes on to
        // setText.
        String title = getIntent().getStringExtra("tagName");
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        backView.setOnClickListener(presenter.getBackClickListener());
        // Both title-bar controls take their click listeners from the presenter, so going back and
        // switching layouts are handled there rather than in this activity.
        layoutSwitcher = LayoutInflater.from(this).inflate(R.layout.view_layout_switcher, null, false);
        layoutSwitcher.setOnClickListener(presenter.getLayoutSwitchClickListener());
        TitleViewSetter.of(titleView)
                .setLeftView(backView)
                .setRightView(layoutSwitcher)
                .setText(title)
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    private void setupRecycler() {
        // The grid's spacing starts from 5 and the list's from 10 before dip2px, so the grid's
        // value is half the list's.
        gridDecoration = new GridSpaceDecoration(DensityUtil.dip2px(this, 5.0F));
        listDecoration = new SpaceDecoration(DensityUtil.dip2px(this, 10.0F));
        // Starts in list mode with listDecoration, matching the false branch of setGridLayout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getTagAdapter());
        recyclerView.addItemDecoration(listDecoration);
    }

    @Override
    public void setPictureCount(int count) {
        // The count comes first in deep black, then the picture label in gray added with
        // appendLine. For a count of 12, the text is 12 followed by that label.
        SpannableBuilder ssb = SpannableBuilder.of(getContext());
        ssb.append(R.color.common_deep_black, String.valueOf(count));
        ssb.appendLine(R.color.common_text_gray, getString(R.string.picture));
        countingText.setText(ssb.build());
    }

    @Override
    public void setFollowCount(int count) {
        SpannableBuilder ssb = SpannableBuilder.of(getContext());
        ssb.append(R.color.common_deep_black, String.valueOf(count));
        // Same form as setPictureCount, labelled with the follow string.
        ssb.appendLine(R.color.common_text_gray, getString(R.string.follow));
        followCount.setText(ssb.build());
    }

    @Override
    public void setFollowState(boolean isFollow) {
        // Selected state and label change together: selected shows has_followed, and unselected
        // shows the same follow string used as the counter label.
        if (isFollow) {
            followBtn.setSelected(true);
            followBtn.setText(R.string.has_followed);
        } else {
            followBtn.setSelected(false);
            followBtn.setText(R.string.follow);
        }
    }

    @Override
    public void setThumb(String thumbUrl) {
        // The raw thumbUrl is not loaded directly. ThumbUrlConstructor rewrites it with a
        // centre-trim scale mode and the values 200 and 200, and the rewritten string is what gets
        // parsed.
        String scaledUrl = new ThumbUrlConstructor().buildUrl(
                thumbUrl, ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 200, 200);
        Uri uri = Uri.parse(scaledUrl);
        thumb.setImageURI(uri);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setGridLayout(boolean isGridLayout) {
        // Each switch installs a new layout manager, and the grid has 3 columns per row; for
        // example, 7 items fill rows of 3, 3 and 1.
        if (isGridLayout) {
            recyclerView.removeItemDecoration(listDecoration);
            recyclerView.addItemDecoration(gridDecoration);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerView.removeItemDecoration(gridDecoration);
            recyclerView.addItemDecoration(listDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public void openShowDetail(String showOffId) {
        Intent intent = new Intent(getActivity(), ShowOffDetailActivity.class);
        intent.putExtra("show_id", showOffId);
        startActivity(intent);
    }

    @Override
    public void openStoreHome(String storeId) {
        Intent intent = new Intent(this, StoreHomeActivity.class).putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void openUserPage(String userId) {
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class).putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void openLogin() {
        // Starts login with no extras, unlike the other open* methods.
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
