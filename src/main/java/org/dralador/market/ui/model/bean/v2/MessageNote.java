/*
 * Wraps the five TYPE_PUSH_* values shown in the class comment in a MessageNoteData held in data.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

/**
 * <pre>
     "errcode":"0",
     "info":"操作成功",
     "data":{
        "TYPE_PUSH_SYS_MSG":"1",
        "TYPE_PUSH_TAG_MSG":"1",
        "TYPE_PUSH_FAVOUR_MSG":"1",
        "TYPE_PUSH_COMMENT_MSG":"1",
        "TYPE_PUSH_FANS_MSG":"1"
     }
 </pre>
 */
public class MessageNote extends BaseBean {

    /**
     * This is null when no payload has been set, so callers must check it before reading any
     * value.
     */
    private MessageNoteData data;

    public MessageNoteData getData() {
        return data;
    }

    public void setData(MessageNoteData data) {
        this.data = data;
    }
}
