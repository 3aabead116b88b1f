/*
 * Loads and shows the shipment tracking for one order. attachView reads the order number from the
 * launching intent and binds an adapter to a list the presenter owns. It then creates the model
 * and starts loading at once. A successful result refills that same list in place, fills the
 * header with the formatted carrier name, number and status, and picks an icon from the carrier
 * code. A null result or an error hides the header. Both paths refresh the adapter and close the
 * progress dialog.
 */
package org.dralador.market.ui.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.ILogisticsModel;
import org.dralador.market.ui.model.bean.Logistics;
import org.dralador.market.ui.model.impl.LogisticsModel;
import org.dralador.market.ui.presenter.ILogisticsPresenter;
import org.dralador.market.ui.presenter.adapter.LogisticsAdapter;
import org.dralador.market.ui.view.ILogisticsView;

public class LogisticsPresenter extends Presenter<ILogisticsView> implements ILogisticsPresenter<ILogisticsView> {

    private String orderSn;
    private LogisticsAdapter adapter;
    /**
     * The adapter is built over this same list object, so it is cleared and refilled rather than
     * replaced, which keeps the adapter seeing the current items.
     */
    private List<Logistics.LogisticsItem> logisticsItems = new ArrayList<Logistics.LogisticsItem>();
    private ILogisticsModel model;


    @Override
    public void attachView(ILogisticsView view) {
        super.attachView(view);
        // If the intent has no "order_sn" extra, null is what gets passed to the model.
        orderSn = view.getActivity().getIntent().getStringExtra("order_sn");
        adapter = new LogisticsAdapter(logisticsItems);
        view.setTraceAdapter(adapter);
        model = new LogisticsModel();
        // Loading starts last, because its callbacks use adapter and model, which must already be
        // set.
        loadLogistics();
    }



    private void loadLogistics() {
        view.showProgressDialog(null);
        model.loadLogistics(view.getContext(), orderSn, new DataCallback<Logistics>() {
            @Override
            public void onSuccess(Logistics logistics, int page, String cookie) {
                if (logistics != null) {
                    // The header is shown when data arrives, and hidden on a null result or an
                    // error.
                    view.setLogisticsHeaderVisible(true);
                    // Clear and then addAll replaces the old entries, so a reload does not append
                    // duplicates.
                    logisticsItems.clear();
                    logisticsItems.addAll(logistics.getList());

                    // Each string resource is used as a format with the single value from the
                    // response inserted into it.
                    view.setLogisticsCompany(String.format(view.getActivity().getString(R.string.logistics_name), logistics.getExpress_name()));
                    view.setLogisticsNumber(String.format(view.getActivity().getString(R.string.logistics_sn), logistics.getExpress_sn()));
                    view.setLogisticsStatus(String.format(view.getActivity().getString(R.string.logistics_status), logistics.getExpress_state()));
                    showExpressLogo(logistics.getExpress_number());
                } else {
                    view.setLogisticsHeaderVisible(false);
                }
                // On a null result the list is left as it was, so items from an earlier load stay
                // visible under a hidden header.
                adapter.notifyDataSetChanged();
                view.hideProgressDialog();
            }

            @Override
            public void onError(int code, String desc) {
                // The list is not cleared on error either, so this refresh shows whatever was
                // loaded before.
                adapter.notifyDataSetChanged();
                view.hideProgressDialog();
                view.showTips(desc, false);
                view.setLogisticsHeaderVisible(false);
            }
        });
    }

    private void showExpressLogo(String num) {
        // Codes match exactly and case-sensitively. For example, "sf" does not match "SF" and gets
        // the default icon, like any unknown code.
        switch (num) {
            case "EMS":
                view.setLogisticsIcon(R.mipmap.logistics_ems);
                break;
            case "STO":
                view.setLogisticsIcon(R.mipmap.logistics_sto);
                break;
            case "YTO":
                view.setLogisticsIcon(R.mipmap.logistics_yto);
                break;
            case "SF":
                view.setLogisticsIcon(R.mipmap.logistics_sf);
                break;
            case "HHTT":
                view.setLogisticsIcon(R.mipmap.logistics_tt);
                break;
            case "YD":
                view.setLogisticsIcon(R.mipmap.logistics_yunda);
                break;
            case "ZTO":
                view.setLogisticsIcon(R.mipmap.logistics_zto);
                break;
            case "HTKY":
                view.setLogisticsIcon(R.mipmap.logistics_baishihuitong);
                break;
            case "UC":
                view.setLogisticsIcon(R.mipmap.logistics_yousu);
                break;
            case "QFKD":
                view.setLogisticsIcon(R.mipmap.logistics_quanfeng);
                break;
            default:
                view.setLogisticsIcon(R.mipmap.logistics_default);
                break;
        }

    }
}
