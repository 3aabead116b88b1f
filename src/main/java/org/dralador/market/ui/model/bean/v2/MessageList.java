package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class MessageList extends BaseBean {

    private List<MessageData> data;

    public List<MessageData> getData() {
        return data;
    }
}
