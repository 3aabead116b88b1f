package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffPersonalDynamicData extends ExtensibleBean {

    private String id;
    private String file_name;

    public String getId() {
        return id;
    }

    public String getFile_name() {
        return file_name;
    }
}
