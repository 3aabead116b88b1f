/*
 * Drives the drawer menu by picking one of two requests from the login state, then filling the
 * header and the tag list and telling the adapter to redraw. The presenter is the adapter's
 * binder, so the adapter and the item click listeners read the same tags field, which each
 * successful response replaces as a whole. attachView must run before loadMenu or any listener,
 * since it creates the adapter and the empty tag list they use. The click listeners check login
 * state when clicked, not when they are created.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.UserHome;
import org.dralador.market.ui.model.bean.UserHomeData;
import org.dralador.market.ui.model.bean.v2.ShowOffRecommendTags;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.model.request.v2.ShowOffRecommendTagsRequestBuilder;
import org.dralador.market.ui.model.request.v2.UserHomeRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IFlowingMenuPresenter;
import org.dralador.market.ui.presenter.adapter.LeftDrawerAdapter;
import org.dralador.market.ui.view.IFlowingMenuView;

/**
 * Drawer menu presenter. It is also the adapter's binder, so the adapter reads the tag list
 * through getTags().
 */
public class FlowingMenuPresenter extends Presenter<IFlowingMenuView> implements IFlowingMenuPresenter<IFlowingMenuView>,
        LeftDrawerAdapter.LeftDrawerBinder {

    private String logTag = "FlowingMenuPresenter";
    private LeftDrawerAdapter adapter;
    /**
     * Starts empty so the adapter can read it before any response arrives. After that it is
     * replaced, never appended to, by each successful response.
     */
    private List<ShowOffTagData> tags;
    /**
     * Null makes updateHeader show the logged-out texts. It is set only from a successful
     * user-home response.
     */
    private UserHomeData userHomeData;

    @Override
    public void attachView(IFlowingMenuView view) {
        super.attachView(view);
        // The adapter gets this presenter as its binder, so it reads tags through getTags()
        // instead of keeping its own copy.
        adapter = new LeftDrawerAdapter(this);
        tags = new ArrayList<>();
    }

    @Override
    public void loadMenu() {
        // When logged out, the header is reset and recommended tags of type "hot" with top "10"
        // are fetched instead of the user's own tags.
        if (!LocalStorage.isLogin(attachedView.getContext())) {
            // Clearing this first stops a previous user's name and avatar from staying in the
            // header.
            userHomeData = null;
            updateHeader();

            new ShowOffRecommendTagsRequestBuilder()
                    .setType("hot")
                    .setTop("10")
                    .build()
                    .execute(ShowOffRecommendTags.class, new RequestCallback<ShowOffRecommendTags>() {
                        @Override
                        public void onError(Exception e, String s, boolean b) {
                        }

                        @Override
                        public void onSuccess(ShowOffRecommendTags showOffRecommendTags, String s, String s1, boolean b) {
                            // Only code 0 replaces the tags; any other code keeps the current
                            // list, and errors are ignored.
                            if (showOffRecommendTags.getCode() == 0) {
                                tags = showOffRecommendTags.getData();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
            // Returning here means no user-home request is sent without a login.
            return;
        }

        // When logged in, one user-home request supplies both the header data and the tag list.
        String userId = LocalStorage.getUid(attachedView.getContext());

        new UserHomeRequestBuilder()
                .setUserId(userId)
                .build()
                .execute(UserHome.class, new RequestCallback<UserHome>() {
                    @Override
                    public void onSuccess(UserHome userHome, String json, String cookie, boolean isLocal) {
                        if (userHome.getCode() == 0) {
                            userHomeData = userHome.getData();
                            tags = userHome.getData().getTags();
                            // updateHeader reads userHomeData, so the field must be assigned
                            // before this call.
                            updateHeader();

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {
                        Log.e(logTag, "on error ");
                    }
                });
    }

    @Override
    public LeftDrawerAdapter getMenuAdapter() {
        return adapter;
    }

    @Override
    public View.OnClickListener getUserClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is read at click time, so a listener created before login opens the
                // personal page once the user has logged in.
                boolean logged = LocalStorage.isLogin(attachedView.getContext());
                if (logged) {
                    String userId = LocalStorage.getUid(attachedView.getContext());
                    attachedView.openShowOffPersonal(userId);
                } else {
                    attachedView.openLogin();
                }
                // The menu closes after either branch.
                attachedView.hideMenu();
            }
        };
    }

    @Override
    public View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachedView.hideMenu();
            }
        };
    }

    @Override
    public View.OnClickListener getIntegralTaskClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the user listener, this one leaves the menu open after opening a page.
                if (!LocalStorage.isLogin(attachedView.getActivity())) {
                    attachedView.openLogin();
                } else {
                    attachedView.openScoreCenter();
                }
            }
        };
    }

    /**
     * Fills the avatar, name and subtitle from userHomeData, or resets all three to the logged-out
     * texts when it is null.
     */
    private void updateHeader() {
        if (userHomeData != null) {
            attachedView.setMenuAvatar(this.userHomeData.getHeadimg());
            attachedView.setMenuUserName(this.userHomeData.getUser_name());
            String form = attachedView.getActivity().getString(R.string.num_of_contents);
            String str;
            // A null or empty like count is shown as "0". For example, a like size of "12" fills
            // the num_of_contents format with "12".
            if (TextUtils.isEmpty(userHomeData.getLike_size())) {
                str = String.format(form, "0");
            } else {
                str = String.format(form, this.userHomeData.getLike_size());
            }

            attachedView.setMenuSubtitle(str);
        } else {
            Context context = attachedView.getContext();
            Resources res = context.getResources();
            attachedView.setMenuAvatar("");
            attachedView.setMenuUserName(res.getString(R.string.not_login));

            attachedView.setMenuSubtitle(res.getString(R.string.click_avatar_to_login));
        }
    }

    @Override
    public View.OnClickListener getItemClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is fixed when the listener is made, but it is looked up in the current
                // tags at click time, so it reads the list stored by the latest response.
                String tag = tags.get(index).getTag_name();
                attachedView.selectMenuTag(tag);
                attachedView.hideMenu();
            }
        };
    }

    @Override
    public List<ShowOffTagData> getTags() {
        // Returns the field itself, so callers see whichever list the latest response stored.
        return tags;
    }


}
