package org.dralador.market.ui.module.im.impl;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

/**
 * One chat row over an IM message. Text, emoji and image data are read from the attributes the
 * chat screen sends (BQMMMsgType, chatEmojiData, imgLocalUri, imgFileName, imgProgress, width,
 * height). Image status 1 marks an image still uploading.
 */
public class Message {

    private AVIMMessage lcMsg;
    private String msgType;
    private int imgMsgStatus;
    private Integer progress;

    public Message(AVIMMessage lcMsg) {
        this(lcMsg, 0);
    }

    public Message(AVIMMessage lcMsg, int imgMsgStatus) {
        this.imgMsgStatus = imgMsgStatus;
        setLCMsg(lcMsg);
    }

    public void setLCMsg(AVIMMessage lcMsg) {
        this.lcMsg = lcMsg;
        Object type = attr("BQMMMsgType");
        msgType = type == null ? null : type.toString();
        Object p = attr("imgProgress");
        progress = p instanceof Number ? ((Number) p).intValue() : 0;
    }

    private Object attr(String key) {
        if (lcMsg instanceof AVIMTextMessage) {
            Map<String, Object> attrs = ((AVIMTextMessage) lcMsg).getAttrs();
            return attrs == null ? null : attrs.get(key);
        }
        return null;
    }

    private int intAttr(String key) {
        Object v = attr(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** The IM's id, or "" while the message is not sent yet. */
    public String getMsgId() {
        return lcMsg.getMessageId() == null ? "" : lcMsg.getMessageId();
    }

    public String getFrom() {
        return lcMsg.getFrom();
    }

    public String getText() {
        return lcMsg instanceof AVIMTextMessage ? ((AVIMTextMessage) lcMsg).getText() : null;
    }

    /** The uploaded image's file name. */
    public String getUrl() {
        Object v = attr("imgFileName");
        return v == null ? null : v.toString();
    }

    public String getLocalPath() {
        Object v = attr("imgLocalUri");
        return v == null ? null : v.toString();
    }

    public int getWidth() {
        return intAttr("width");
    }

    public int getHeight() {
        return intAttr("height");
    }

    /** The emoji codes sent in chatEmojiData, or null when there are none. */
    public JSONArray getEmojiData() {
        Object v = attr("chatEmojiData");
        if (v == null) {
            return null;
        }
        try {
            return new JSONArray(v.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getImgMsgStatus() {
        return imgMsgStatus;
    }

    public void setImgMsgStatus(int imgMsgStatus) {
        this.imgMsgStatus = imgMsgStatus;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
