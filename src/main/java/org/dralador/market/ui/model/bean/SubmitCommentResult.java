/*
 * Carries three strings, code, comment_check and info, stored and returned as given with no
 * parsing, so numeric-looking values must be compared as strings.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class SubmitCommentResult extends ExtensibleBean {

    private String code;
    private String comment_check;
    private String info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComment_check() {
        return comment_check;
    }

    public void setComment_check(String comment_check) {
        this.comment_check = comment_check;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
