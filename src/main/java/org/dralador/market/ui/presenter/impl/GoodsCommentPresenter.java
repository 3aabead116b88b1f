/*
 * Runs a goods comment screen. It lists the comments for the goods id in the activity's intent and
 * lets the user pick a star rating and submit a comment. The adapter reads comments through
 * getCommentList, and each list response replaces that list. starCount is set by the filter
 * listener and sent by submitComment, starting at 5. The submit button is disabled while a submit
 * request runs and re-enabled in both callbacks.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.GoodsComment;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.GoodsCommentListRequestBuilder;
import org.dralador.market.ui.model.request.SubmitCommentRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IGoodsCommentPresenter;
import org.dralador.market.ui.presenter.adapter.GoodsCommentAdapter;
import org.dralador.market.ui.utils.StarsViewSetter;
import org.dralador.market.ui.view.IGoodsCommentView;

public class GoodsCommentPresenter extends Presenter<IGoodsCommentView> implements IGoodsCommentPresenter<IGoodsCommentView> {

    /**
     * Replaced, not edited, on each list response, and it becomes null if the response list is
     * null.
     */
    private List<GoodsComment> comments;
    private GoodsCommentAdapter adapter;
    /**
     * The rating sent with the next comment. It is kept between clicks and starts at 5.
     */
    private int starCount = 5;


    @Override
    public void attachView(IGoodsCommentView view) {
        super.attachView(view);
        comments = new ArrayList<>();
        // The adapter receives the presenter, so it reads comments through getCommentList.
        adapter = new GoodsCommentAdapter(this);
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachedView.finishPage();
            }
        };
    }

    @Override
    public GoodsCommentAdapter getCommentAdapter() {
        return adapter;
    }

    @Override
    public View.OnClickListener getFilterClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The star views share this parent, and the setter redraws the stars inside it.
                ViewGroup starsView = (ViewGroup) view.getParent();
                StarsViewSetter setter = StarsViewSetter.of(starsView);

                switch (view.getId()) {
                    case R.id.star1:
                        starCount = 1;
                        break;
                    case R.id.star2:
                        starCount = 2;
                        break;
                    case R.id.star3:
                        starCount = 3;
                        break;
                    case R.id.star4:
                        starCount = 4;
                        break;
                    case R.id.star5:
                        starCount = 5;
                        break;
                    // Any id other than star1 to star5 keeps the previous rating, which is then
                    // redrawn.
                    default:
                        break;
                }
                setter.setStars(starCount);
                setter.bind();
            }
        };
    }

    @Override
    public View.OnClickListener getPublishClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at click time.
                if (LocalStorage.isLogin(attachedView.getContext())) {
                    submitComment();
                } else {
                    attachedView.openLogin();
                }
            }
        };

    }

    private void submitComment() {
        Intent intent = attachedView.getActivity().getIntent();
        String content = attachedView.getCommentContent();
        // The goods id comes from the "goods_id" extra, the same key that loadComments reads.
        String goodsId = intent.getStringExtra("goods_id");
        SubmitCommentRequestBuilder builder = new SubmitCommentRequestBuilder(goodsId,
                LocalStorage.getUid(attachedView.getContext()), String.valueOf(starCount));

        // Without content, the request carries only the goods id, user id and rating.
        if (content != null) {
            builder.withContent(content);
        }
        // Disabled here and re-enabled in both callbacks below.
        attachedView.setCommentSubmitEnabled(false);
        builder.build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String s, String s1, boolean b) {
                // Code 1 reloads the list with fromUser false, so clearCommentInput runs again once
                // it arrives. Code 0 shows the server's info text. Other codes only restore the
                // loading state.
                if (baseBean.getCode() == 1) {
                    loadComments(false);
                    attachedView.clearCommentInput();
                } else if (baseBean.getCode() == 0) {
                    attachedView.showTips(baseBean.getInfo());
                }
                attachedView.setCommentSubmitEnabled(true);
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                attachedView.setCommentSubmitEnabled(true);
            }
        });
    }


    @Override
    public void loadComments() {
        // true marks a user-started load, which leaves the comment input as it is.
        loadComments(true);
    }

    private void loadComments(final boolean fromUser) {
        Intent intent = attachedView.getActivity().getIntent();
        String goodsId = intent.getStringExtra("goods_id");
        new GoodsCommentListRequestBuilder(goodsId)
                .build()
                .execute(GoodsComment.class, new RequestCallback<List<GoodsComment>>() {
                    @Override
                    public void onSuccess(List<GoodsComment> goodsComments, String json, String cookie, boolean isLocal) {
                        // A null list is stored as it is, and the empty view is shown.
                        comments = goodsComments;
                        adapter.notifyDataSetChanged();
                        if (goodsComments != null && goodsComments.size() > 0) {
                            attachedView.setCommentEmptyVisible(false);
                        } else {
                            attachedView.setCommentEmptyVisible(true);
                        }
                        // Only the reload that follows a successful submit clears the input here.
                        if (!fromUser) {
                            onCommentsLoaded();
                        }
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {
                    }
                });
    }

    private void onCommentsLoaded() {
        attachedView.clearCommentInput();
    }


    @Override
    public List<GoodsComment> getCommentList() {
        return comments;
    }

    @Override
    public void refreshComments() {
        // Redraws from the current list without sending a request.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInputChanged(String text) {
        // Null or empty text disables submit. Any other text enables it, even whitespace only.
        if (TextUtils.isEmpty(text)) {
            attachedView.setCommentSubmitEnabled(false);
        } else {
            attachedView.setCommentSubmitEnabled(true);
        }
    }
}
