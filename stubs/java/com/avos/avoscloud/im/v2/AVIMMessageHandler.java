// Stand-in for LeanCloud IM's AVIMMessageHandler: told of each message that reaches an open client.
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler {

    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
