/*
 * Drives a logistics page: it shows the company, status, number and an icon resource id, and takes
 * the trace list through a RecyclerView adapter.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface ILogisticsView extends IView {

    void setLogisticsCompany(String company);

    void setLogisticsStatus(String num);

    void setLogisticsIcon(int res);

    void setLogisticsNumber(String time);

    void setTraceAdapter(RecyclerView.Adapter adapter);

    void setLogisticsHeaderVisible(boolean refreshing);
}
