package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IMasterEditView extends IView {

    void clearMasterForm();

    void setMasterAvatarEnabled(boolean enable);

    void setMasterName(String name);

    void setMasterSaveEnabled(boolean enable);

    void setMasterPhone(String phone);

    void setMasterIntro(String intro);

    void setMasterTag(String tag);

    /**
     * CharSequence accepts styled text as well as plain strings.
     */
    void setMasterTitle(CharSequence title);

    void setMasterAdapter(RecyclerView.Adapter adapter);
}
