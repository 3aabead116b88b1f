/*
 * A user's profile: ids, names, avatar, token, email and phone, like_size and is_v as ints, and
 * four strings named payment, deliver, receipt and back. Every field is read-only after parsing.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class PersonalInfo extends ExtensibleBean {

    private String user_id;
    private String user_name;
    private String nickname;
    private String headimg;
    private String token;
    private String email;
    private String mobile_phone;
    /**
     * like_size and is_v are ints, so they read 0 when absent, while the string fields read null.
     */
    private int like_size;
    private int is_v;
    /**
     * payment, deliver, receipt and back are kept as strings, so callers must parse them if they
     * need numbers.
     */
    private String payment;
    private String deliver;
    private String receipt;
    private String back;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public int getLike_size() {
        return like_size;
    }

    public int getIs_v() {
        return is_v;
    }

    public String getPayment() {
        return payment;
    }

    public String getDeliver() {
        return deliver;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getBack() {
        return back;
    }
}
