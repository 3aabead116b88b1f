/*
 * Shows a shipment's tracking details: a header with the carrier's icon, name, number and status
 * above a list of trace entries, with a message view shown when the list is empty. onCreate builds
 * the title bar with a back button, prepares the list and its empty view, then creates and
 * attaches the presenter. The presenter fills the screen through the setter methods of the view
 * interface.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.ILogisticsPresenter;
import org.dralador.market.ui.presenter.impl.LogisticsPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.ILogisticsView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener, ILogisticsView {

    /**
     * Package-private so LogisticsActivity$$ViewBinder can assign and clear them.
     */
    @BindView(R.id.emptyView)               View emptyView;
    @BindView(R.id.topBar)                  ViewGroup topBar;
    @BindView(R.id.topLayout)               View topLayout;
    @BindView(R.id.logisticsIcon)      ImageView logisticsIcon;
    @BindView(R.id.logisticsName)      TextView logisticsName;
    @BindView(R.id.logisticsSn)        TextView logisticsSn;
    @BindView(R.id.logisticsStatus)    TextView logisticsStatus;
    @BindView(R.id.logisticsListView)  CustomRecyclerView logisticsListView;

    private ILogisticsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        initTitleView();
        logisticsListView.setLayoutManager(new LinearLayoutManager(this));
        // The message text is looked up inside emptyView itself and set before that view is handed
        // to the list.
        TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyText.setText(R.string.empty_logistics);
        logisticsListView.setEmptyView(emptyView);
        // Attaching last means that any setter the presenter calls during attachView finds the
        // list already given its layout manager and empty view.
        presenter = new LogisticsPresenter();
        presenter.attachView(this);
    }

    private void initTitleView() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        TitleViewSetter.of(topBar).setLeftView(leftView)
                .setText(getString(R.string.logistics_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color).bind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a click on a view with id topLeftView closes the screen; any other id does
            // nothing.
            case R.id.topLeftView:
                finish();
                break;
        }
    }

    @Override
    public void setLogisticsIcon(int res) {
        logisticsIcon.setImageResource(res);
    }

    @Override
    public void setLogisticsCompany(String name) {
        logisticsName.setText(name);
    }

    @Override
    public void setLogisticsNumber(String time) {
        logisticsSn.setText(time);
    }

    @Override
    public void setLogisticsStatus(String num) {
        logisticsStatus.setText(num);
    }

    @Override
    public void setTraceAdapter(RecyclerView.Adapter adapter) {
        logisticsListView.setAdapter(adapter);
    }

    /**
     * true shows the header block, and false sets it to GONE so it takes no layout space, rather
     * than merely hiding it.
     */
    @Override
    public void setLogisticsHeaderVisible(boolean refreshing) {
        if (refreshing) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }
}
