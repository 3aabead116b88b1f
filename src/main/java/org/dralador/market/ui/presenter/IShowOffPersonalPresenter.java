/*
 * Contract through which a user's show-off page reaches its presenter: follow, chat, store, share
 * and the owner's edits.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * Presenter for a user's show-off page: header, follow, chat, store, share and, on one's own page,
 * cover, avatar, signature and master profile.
 */
public interface IShowOffPersonalPresenter<T extends IView> extends IPresenter<T> {
    void refresh();

    void toggleFollow(boolean isFollow);

    void openMessage();

    void openSupplier();

    void showEditOptions();

    void pickAvatar();

    void pickBackground();

    void editSignature();

    void editMaster();

    /**
     * The activity's own result arguments after the pick and edit screens it started.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void updateLikeCount(boolean isFollow);

    /**
     * Sina has its own entry, apart from the general platform one.
     */
    void shareTo(IShare.Platform platform);

    void shareToSina();
}
