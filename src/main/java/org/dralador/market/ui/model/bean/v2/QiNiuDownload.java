package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class QiNiuDownload extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
