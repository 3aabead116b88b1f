/*
 * Callback for one third-party login. onStart is optional, while error, completion with the
 * collected user fields, and cancellation must be handled.
 */
package org.dralador.market.support.share;

import java.util.Map;

public abstract class AuthListener{

    public void onStart(IShare.Platform platform){}

    public abstract void onError(IShare.Platform platform, String error);

    public abstract void onComplete(IShare.Platform platform, Map<String, Object> value);

    public abstract void onCancel(IShare.Platform platform);
}
