/*
 * Outcome callback for one share action; onStart is optional and the other three must be
 * implemented.
 */
package org.dralador.market.support.share;

public abstract class ShareListener{

    public void onStart(){}

    public abstract void onError(String error);

    public abstract void onCancel();

    public abstract void onSuccess();
}
