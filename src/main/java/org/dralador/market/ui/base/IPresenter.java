/*
 * Contract for presenters, typed by the IView they are attached to.
 */
package org.dralador.market.ui.base;

public interface IPresenter<T extends IView> {
    void attachView(T view);
}
