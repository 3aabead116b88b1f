package org.dralador.market.ui.model.bean.v2;

import java.util.List;
import org.dralador.market.ui.model.bean.base.BaseBean;

public class Ranking extends BaseBean {

    private List<RankingData> data;

    public List<RankingData> getData() {
        return data;
    }
}
