package org.dralador.market.ui.module.im.impl;

/**
 * Told when a chat message arrives while no screen has registered its own message handler.
 */
public interface IOnDefaultMsgListener {

    void onDefaultMsg();
}
