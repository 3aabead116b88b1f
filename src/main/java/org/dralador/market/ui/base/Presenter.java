package org.dralador.market.ui.base;

public abstract  class Presenter<T extends IView> implements IPresenter<T> {
    protected T view;

    @Override
    public void attachView(T view) {
        // Replaces any earlier view; the field stays null until this is first called.
        this.view = view;
    }
}
