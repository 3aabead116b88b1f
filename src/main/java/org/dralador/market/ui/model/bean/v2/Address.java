/*
 * A reply that adds data, a list of AddressData entries, to code and info.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class Address extends BaseBean {

    private List<AddressData> data;

    public List<AddressData> getData() {
        return data;
    }
}
