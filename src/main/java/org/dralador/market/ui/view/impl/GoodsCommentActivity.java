/*
 * Screen that lists the comments on a goods item and lets the user write one, acting as the view
 * side of a presenter. onCreate sets the layout and hooks the text watcher. It then creates and
 * attaches a GoodsCommentPresenter and builds the title, list and footer from the listeners and
 * the adapter that presenter supplies. Each resume asks the presenter to load comments. The
 * presenter drives the screen back through the IGoodsCommentView methods: enabling submit,
 * swapping the empty view and the list, clearing input, finishing, or opening login.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IGoodsCommentPresenter;
import org.dralador.market.ui.presenter.impl.GoodsCommentPresenter;
import org.dralador.market.ui.utils.CommentFooterBuilder;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IGoodsCommentView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration2;

public class GoodsCommentActivity extends BaseActivity implements IGoodsCommentView {
    @BindView(R.id.title)
    ViewGroup title;
    @BindView(R.id.contentRecycler)
    RecyclerView contentRecycler;
    @BindView(R.id.footer)
    View footer;
    @BindView(R.id.commentEditor)
    EditText commentEditor;
    @BindView(R.id.commentSubmit)
    Button commentSubmit;
    @BindView(R.id.emptyView)
    View emptyView;

    IGoodsCommentPresenter presenter;

    /**
     * On each change, passes the editor's trimmed text to the presenter, so input made only of
     * spaces reaches it as an empty string; it reads the editor instead of the callback's
     * sequence.
     */
    TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            presenter.onInputChanged(commentEditor.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        // The watcher dereferences presenter on every change, so no edit may fire before presenter
        // is assigned on the next lines.
        commentEditor.addTextChangedListener(commentWatcher);
        presenter = new GoodsCommentPresenter();
        presenter.attachView(this);
        // These init steps run after attachView because each one takes a listener or the adapter
        // from the presenter.
        initTitle();
        initRecycler();
        initFooter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen opened by
        // openLogin.
        presenter.loadComments();
    }

    private void initFooter() {
        CommentFooterBuilder.of(footer)
                .setSubmitListener(presenter.getPublishClickListener()).refresh();
    }

    private void initTitle() {
        // Inflated with a null parent, so the back view gets no layout params from the title at
        // this point.
        View back = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        back.setOnClickListener(presenter.getBackClickListener());
        TitleViewSetter.of(title)
                .setLeftView(back)
                .setText(getString(R.string.goods_comment_title))
                .setTextColor(R.color.goods_list_title_text_color)
                .setBackgroundResId(R.color.goods_title_bg_color)
                .bind();
    }

    private void initRecycler() {
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentRecycler.setAdapter(presenter.getCommentAdapter());
        // Adds a 1dp gap decoration, converted to pixels for the screen's density.
        contentRecycler.addItemDecoration(new SpaceDecoration2(DensityUtil.dip2px(this, 1.0f)));
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public String getCommentContent() {
        // Returns the untrimmed text, unlike the value the watcher sends to the presenter.
        return commentEditor.getText().toString();
    }

    @Override
    public void clearCommentInput() {
        // Setting empty text also fires the watcher, so the presenter sees an empty input; the
        // list then jumps back to its first item.
        commentEditor.setText("");
        contentRecycler.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void setCommentSubmitEnabled(boolean isEnable) {
        commentSubmit.setEnabled(isEnable);
    }

    @Override
    public void setCommentEmptyVisible(boolean isVisible) {
        // The empty view and the list are shown one at a time: after each call exactly one of them
        // is VISIBLE and the other GONE.
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
            contentRecycler.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openLogin() {
        // Uses request code 0; this class overrides no onActivityResult, so the result is not read
        // here.
        startActivityForResult(new Intent(this, LoginActivity.class), 0);
    }
}
