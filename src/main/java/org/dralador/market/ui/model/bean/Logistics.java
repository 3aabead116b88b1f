/*
 * Tracking data for one shipment: the express company name, serial, state and number, plus a list
 * of LogisticsItem steps.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Logistics extends ExtensibleBean {

    private String express_name;
    private String express_sn;
    private String express_state;
    private String express_number;
    private List<LogisticsItem> list;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public String getExpress_state() {
        return express_state;
    }

    public String getExpress_number() {
        return express_number;
    }

    /**
     * Returns the list itself, or null when the reply had none; its order is the order in which it
     * was received.
     */
    public List<LogisticsItem> getList() {
        return list;
    }

    /**
     * One tracking step, giving the accept station and accept time as strings. The class is
     * static, so it needs no enclosing Logistics instance to be created.
     */
    public static class LogisticsItem extends ExtensibleBean {

        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
