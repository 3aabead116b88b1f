/*
 * Drives a paged comment list for one topic. attachView reads the topic id and title from the
 * launching intent, builds the adapter over the comments list, loads the current user's saved
 * likes from the local database, and then requests page 1. loadComments is the only place the list
 * is changed: refresh, retryLoad, loadNextPage and a successful post all go through it, and its
 * callback moves currentPage only when a non-empty page arrives. replyCommentId is set by
 * onReplyClick, reset to 0 by onNewCommentClick, and sent along with the encoded text by
 * sendComment.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import cn.lanveza.data.request.impl.db.DatabaseManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.UnicodeUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ICommentModel;
import org.dralador.market.ui.model.bean.Comment;
import org.dralador.market.ui.model.bean.CommentSupport;
import org.dralador.market.ui.model.impl.CommentModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ICommentPresenter;
import org.dralador.market.ui.presenter.adapter.CommentAdapter;
import org.dralador.market.ui.view.ICommentView;

/**
 * 文章评论presenter
 */
public class CommentPresenter extends Presenter<ICommentView> implements ICommentPresenter<ICommentView>, CommentAdapter.CommentClickListener {

    /**
     * Obtained in attachView and used for the CommentSupport table, both when reading saved likes
     * and when storing a new one.
     */
    DatabaseManager databaseManager;

    private CommentAdapter adapter;
    private ICommentModel model;

    /** 评论列表 */
    private List<Comment> comments = new ArrayList<>();
    /** 评论话题的ID, 标题通过{@link #attachView(ICommentView)}传引入 */
    private String topicSourceId;
    /** 评论话题的标题*/
    private String topicTitle;
    /** 评论回复ID, 通过onReplyClick 或者 onNewCommentClick 传入 */
    private long replyCommentId = 0L;

    /**
     * Holds the last page that returned at least one comment. It starts at 1 and refresh resets
     * it, so an empty page leaves it where it was and the next loadNextPage asks for the same
     * number again.
     */
    private int currentPage = 1;

    @Override
    public void attachView(ICommentView view) {
        super.attachView(view);

        databaseManager = DatabaseManager.getInstance();
        model = new CommentModel();
        //get topic info
        topicSourceId = view.getActivity().getIntent().getStringExtra("topicSourceId");
        topicTitle = view.getActivity().getIntent().getStringExtra("topicTitle");

        // The comments list handed over here is never reassigned; loadComments only clears it and
        // appends to it before notifying the adapter.
        adapter = new CommentAdapter(comments);
        adapter.setCommentClickListener(this);
        view.setCommentAdapter(adapter);

        // Order matters here: loadSupports calls adapter.setSupportMap, so the adapter must
        // already exist, and both loads read topicSourceId, which is set from the intent above.
        loadSupports();
        view.showLoadingView();
        loadComments(currentPage);
    }

    /**
     * Runs only for a logged-in user. It queries stored likes that match both this topic and the
     * user's uid, keys them by comment id, and hands the map to the adapter. An empty result
     * leaves any earlier map in place, and a database error is only printed.
     */
    private void loadSupports() {
        if (LocalStorage.isLogin(view.getActivity())) {
            try {
                List<CommentSupport> supports = databaseManager.getDao(CommentSupport.class)
                        .queryBuilder()
                        .where()
                        .eq("topicId", topicSourceId)
                        .and()
                        .eq("uid", LocalStorage.getUid(view.getActivity()))
                        .query();
                if (supports != null && !supports.isEmpty()) {
                    HashMap<Long, CommentSupport> supportMap = new HashMap<>();
                    for (CommentSupport sp : supports) {
                        // If two rows share a comment id, the later row in the query result
                        // replaces the earlier one.
                        supportMap.put(sp.getCommentId(), sp);
                    }
                    adapter.setSupportMap(supportMap);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void refresh() {
        // Going back to page 1 makes the loadComments callback clear the list before adding, so
        // the refreshed page replaces the old content instead of being appended.
        currentPage = 1;
        loadComments(currentPage);
    }

    @Override
    public void loadNextPage() {
        // On page 3 this asks for page 4, and currentPage becomes 4 only if page 4 comes back with
        // items.
        loadComments(currentPage + 1);
    }


    @Override
    public void onUserClick(Comment comment) {
    }

    @Override
    public void onReplyClick(Comment comment) {
        // Kept until onNewCommentClick resets it, so every later sendComment posts as a reply to
        // this comment.
        replyCommentId = comment.getCommentId();
        String hint = String.format(view.getActivity().getString(R.string.article_reply_input_hint), comment.getNickname());
        view.setInputHint(hint);
        view.showKeyboard();//open input
    }

    @Override
    public boolean onSupportClick(final Comment comment) {
        // Returning false tells the caller no like was sent. True means the request was issued,
        // not that it succeeded.
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
            return false;
        }

        model.likeComment(topicSourceId, comment.getCommentId(), new DataCallback() {
            @Override
            public void onSuccess(Object result, int page, String cookie) {
                CommentSupport support = new CommentSupport();
                support.setCommentId(comment.getCommentId());
                // The callback result is cast to Integer and stored as this like's count.
                support.setCount((Integer) result);
                support.setTopicId(topicSourceId);
                support.setUid(LocalStorage.getUid(view.getActivity()));
                support.set_id(CommentSupport.generationId(LocalStorage.getUid(view.getActivity()),
                        topicSourceId, String.valueOf(comment.getCommentId())));

                try {
                    databaseManager.getDao(CommentSupport.class).createOrUpdate(support);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The adapter is updated even when the database write above failed, so the like
                // still shows on screen.
                adapter.putSupport(comment.getCommentId(), support);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        return true;
    }

    @Override
    public void sendComment(String content) {
        // The empty check comes before the login check, so blank input shows a tip and does not
        // redirect to login.
        if (TextUtils.isEmpty(content)) {
            view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
            return;
        }
        // The model receives only the UnicodeUtils-encoded form of the text.
        final String encContent = UnicodeUtils.encode(content);
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
            return;
        }
        // Offline, the method returns without hiding the keyboard or posting anything.
        if (view.isConnectInternet()) {
            view.hideKeyboard();//close input
            view.showProgressDialog(null);
            model.postComment(topicSourceId, encContent, replyCommentId, new DataCallback() {
                @Override
                public void onSuccess(Object result, int page, String cookie) {
                    // reload comments from the first page
                    loadComments(1);
                    // The progress dialog opened above is closed by the loadComments callback, not
                    // here.
                    view.clearInput();
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure the input is left as typed and the server's message is shown.
                    view.hideProgressDialog();
                    view.showTips(msg, false);
                }
            });
        }
    }

    @Override
    public void onInputShow() {
        view.showInputLayout();
    }

    @Override
    public void onInputHide() {
        view.hideInputLayout();
    }

    @Override
    public void onNewCommentClick() {
        // A reply id of 0 makes the next post a top-level comment.
        replyCommentId = 0L;
        view.setInputHint(view.getActivity().getString(R.string.article_input_hint));
        view.showKeyboard();//open input
    }

    @Override
    public void onCancelClick() {
        view.hideKeyboard();//close input
    }

    @Override
    public void reloadSupports() {
        // The support map is re-read from the database, for example after a login, and the list is
        // redrawn even if nothing changed.
        loadSupports();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void retryLoad() {
        view.showLoadingView();
        // Retries the last page that had items, which is page 1 on a first load that failed.
        loadComments(currentPage);
    }

    public void loadComments(int page) {
        // Page size is fixed at 20. The page reported to the callback decides the merge: page 1
        // replaces the list and later pages append. A null result leaves the list alone. Both
        // success and error close the progress dialog, the loading view and the refresh indicator,
        // because the initial load, retry, refresh or posting may each have opened one.
        model.loadCommentsPage(topicSourceId, topicTitle, 20, page, new DataCallback<List<Comment>>() {
            @Override
            public void onSuccess(List<Comment> result, int page, String cookie) {
                if (result != null) {
                    if (page == 1) {
                        comments.clear();
                    }
                    // An empty page is still appended, which changes nothing, but it does not
                    // advance currentPage.
                    if (!result.isEmpty()) {
                        currentPage = page;
                    }
                    comments.addAll(result);
                    adapter.notifyDataSetChanged();
                }
                view.hideProgressDialog();
                view.hideLoadingView();
                view.stopRefreshing();
            }

            @Override
            public void onError(int code, String msg) {
                view.hideProgressDialog();
                view.hideLoadingView();
                view.stopRefreshing();
            }
        });
    }
}
