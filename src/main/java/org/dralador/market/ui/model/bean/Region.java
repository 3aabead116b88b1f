/*
 * One region, made of an id and a name.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Region extends ExtensibleBean {

    private String region_id;
    private String region_name;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    /**
     * The id has no setter, so a Region built in code keeps a null id and only its name can be
     * set.
     */
    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
