/*
 * ORMLite maps this class to the home_start table, with id as the primary key, so each advert id
 * has at most one row. Only prepared has a setter, so it is the one field callers change before
 * saving the row again.
 */
package org.dralador.market.ui.model.bean.v2;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * A splash advert: its picture and link. Stored locally with whether its picture has been loaded.
 */
@DatabaseTable(tableName = "home_start")
public class HomeStartDataItem extends ExtensibleBean {

    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String ad_file;
    @DatabaseField
    private String ad_link;
    /**
     * prepared defaults to false, so a new row counts as not yet loaded until setPrepared(true) is
     * saved.
     */
    @DatabaseField
    private boolean prepared;

    public String getId() {
        return id;
    }

    public String getAd_file() {
        return ad_file;
    }

    public String getAd_link() {
        return ad_link;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }
}
