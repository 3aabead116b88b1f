package org.dralador.market.ui.model.bean.v2;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class PictureFilter extends ExtensibleBean {

    private String name;
    private GPUImageFilter filter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }
}
