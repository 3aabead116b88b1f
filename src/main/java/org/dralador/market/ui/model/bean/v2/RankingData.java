/*
 * Pairs a user_id string with a today int and the ShowOffUserData for that user.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * <pre>
     public string user_id;//用户id
     public int today;//上升or下降：0不变,-1下降.1上升
     public ShowOffUserData user;//用户信息
 </pre>
 */

public class RankingData extends ExtensibleBean {
    String user_id;
    /**
     * Per the class comment, today is 0 for unchanged, -1 for down and 1 for up. An unset int also
     * reads as 0, which looks the same as unchanged.
     */
    int today;
    ShowOffUserData user;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public ShowOffUserData getUser() {
        return user;
    }

    public void setUser(ShowOffUserData user) {
        this.user = user;
    }
}
