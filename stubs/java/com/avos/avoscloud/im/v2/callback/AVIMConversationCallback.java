// Stand-in for LeanCloud IM's AVIMConversationCallback: the answer to sending a message.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}
