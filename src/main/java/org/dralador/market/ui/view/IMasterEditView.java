/*
 * Drives a master profile editor: it sets intro and skill text, the intro length label, the
 * publicity image and upload button text, shows cursors for the skill and description fields,
 * takes an adapter and opens the camera album.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IMasterEditView extends IView {

    void openCameraAlbum();

    void setSkillCursorVisible(boolean visible);

    void setPublicityImage(String url);

    void setDescCursorVisible(boolean visible);

    void setUploadButtonText(String text);

    void setMasterIntro(String intro);

    void setMasterSkill(String skillText);

    void setIntroLengthText(CharSequence text);

    void setMasterAdapter(RecyclerView.Adapter adapter);
}
