/*
 * Adds no members of its own; everything it has comes from Presenter and the interface it
 * implements.
 */
package org.dralador.market.ui.presenter.impl;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IRankingPresenter;
import org.dralador.market.ui.view.IRankingView;

public class RankingPresenter extends Presenter<IRankingView> implements IRankingPresenter<IRankingView> {
}
