// Stand-in for LeanCloud IM's AVIMTextMessage: a text message with free attributes.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.HashMap;
import java.util.Map;

public class AVIMTextMessage extends AVIMMessage {

    private String text;
    private Map<String, Object> attrs = new HashMap<String, Object>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    protected AVIMMessage copy() {
        AVIMTextMessage m = new AVIMTextMessage();
        copyIdsTo(m);
        m.text = text;
        m.attrs = attrs == null ? null : new HashMap<String, Object>(attrs);
        return m;
    }
}
