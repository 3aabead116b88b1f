/*
 * Base presenter whose attachView stores the same view reference in both fields.
 */
package org.dralador.market.ui.base;

public abstract  class Presenter<T extends IView> implements IPresenter<T> {
    protected T view;
    protected T attachedView;

    @Override
    public void attachView(T view) {
        this.view = view;
        this.attachedView = view;
    }
}
