package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IPersonalEditView extends IView {

    void setEditEnabled(boolean enable);

    void setEditAvatarEnabled(boolean enable);

    void setEditNickname(String nickname);

    void setEditSignature(String signature);

    void setEditSaveEnabled(boolean enable);

    void setEditGenderEnabled(boolean enable);

    void setEditAvatar(String avatar);

    void setEditBirthday(String birthday);

    /**
     * data may be null when no result Intent was set.
     */
    void handleEditResult(Intent data);
}
