// Stand-in for LeanCloud IM's AVIMSingleMessageQueryCallback: the answer to a last-message query.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

public abstract class AVIMSingleMessageQueryCallback {

    public abstract void done(AVIMMessage message, AVIMException e);
}
