// Stand-in for LeanCloud IM's AVIMMessageManager: holds the handler that incoming messages go to.
package com.avos.avoscloud.im.v2;

public class AVIMMessageManager {

    static AVIMMessageHandler defaultHandler;

    public static void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        defaultHandler = handler;
    }
}
