/*
 * Holds five TYPE_PUSH_* values, each a String named exactly as its key in the sample JSON, with
 * one getter and setter per field. The values are not parsed. In the sample each is "1", so a
 * caller testing one must compare strings, for example "1".equals(getTYPE_PUSH_SYS_MSG()).
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * <pre>
 {"TYPE_PUSH_SYS_MSG":"1","TYPE_PUSH_TAG_MSG":"1","TYPE_PUSH_FAVOUR_MSG":"1","TYPE_PUSH_COMMENT_MSG":"1","TYPE_PUSH_FANS_MSG":"1"}
 </pre>
 */
public class MessageNoteData extends ExtensibleBean {
    /**
     * TYPE_PUSH_SYS_MSG : 1
     * TYPE_PUSH_TAG_MSG : 1
     * TYPE_PUSH_FAVOUR_MSG : 1
     * TYPE_PUSH_COMMENT_MSG : 1
     * TYPE_PUSH_FANS_MSG : 1
     */
    private String TYPE_PUSH_SYS_MSG;
    /**
     * The upper-case field names repeat the keys of the sample JSON character for character, so
     * they break the usual Java naming style.
     */
    private String TYPE_PUSH_TAG_MSG;
    private String TYPE_PUSH_FAVOUR_MSG;
    private String TYPE_PUSH_COMMENT_MSG;
    private String TYPE_PUSH_FANS_MSG;

    public String getTYPE_PUSH_SYS_MSG() {
        return TYPE_PUSH_SYS_MSG;
    }

    /**
     * Every setter stores the value as given; null or any other string is accepted without
     * checking.
     */
    public void setTYPE_PUSH_SYS_MSG(String TYPE_PUSH_SYS_MSG) {
        this.TYPE_PUSH_SYS_MSG = TYPE_PUSH_SYS_MSG;
    }

    public String getTYPE_PUSH_TAG_MSG() {
        return TYPE_PUSH_TAG_MSG;
    }

    public void setTYPE_PUSH_TAG_MSG(String TYPE_PUSH_TAG_MSG) {
        this.TYPE_PUSH_TAG_MSG = TYPE_PUSH_TAG_MSG;
    }

    public String getTYPE_PUSH_FAVOUR_MSG() {
        return TYPE_PUSH_FAVOUR_MSG;
    }

    public void setTYPE_PUSH_FAVOUR_MSG(String TYPE_PUSH_FAVOUR_MSG) {
        this.TYPE_PUSH_FAVOUR_MSG = TYPE_PUSH_FAVOUR_MSG;
    }

    public String getTYPE_PUSH_COMMENT_MSG() {
        return TYPE_PUSH_COMMENT_MSG;
    }

    public void setTYPE_PUSH_COMMENT_MSG(String TYPE_PUSH_COMMENT_MSG) {
        this.TYPE_PUSH_COMMENT_MSG = TYPE_PUSH_COMMENT_MSG;
    }

    public String getTYPE_PUSH_FANS_MSG() {
        return TYPE_PUSH_FANS_MSG;
    }

    public void setTYPE_PUSH_FANS_MSG(String TYPE_PUSH_FANS_MSG) {
        this.TYPE_PUSH_FANS_MSG = TYPE_PUSH_FANS_MSG;
    }
}
