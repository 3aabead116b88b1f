/*
 * Describes one row of a personal page as three settable values: an int icon reference, an int
 * title reference and the click action the row stands for. The class only stores them through
 * plain getters and setters, and inherits whatever ExtensibleBean adds.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class PersonalContent extends ExtensibleBean {
    public static enum ContentClickAction {
        ACTION_INFO,
        ACTION_ADDRESS,
        ACTION_ARTICLE_COLLECT,
        ACTION_BALANCE,
        ACTION_BONUS,
        ACTION_RECHARGE_CARD,
        ACTION_MY_ORDER,
        ACTION_COLLECT,
        ACTION_STORE,
        ACTION_OUT_OF_STOCK,
        ACTION_MY_COMMENT,
        ACTION_RESET_PASSWORD,
        ACTION_VERSION,
        ACTION_ABOUT_ME,
        ACTION_LOGOUT,
        ACTION_DIVIDER
    }

    private int iconRes;

    private int titleRes;

    private ContentClickAction action;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Returns the raw int stored by setTitle; no text lookup happens here.
     */
    public int getTitle() {
        return titleRes;
    }

    public void setTitle(int title) {
        this.titleRes = title;
    }

    public ContentClickAction getAction() {
        return action;
    }

    public void setAction(ContentClickAction action) {
        this.action = action;
    }
}
