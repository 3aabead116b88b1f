/*
 * Stored in the mine_tag table through ORMLite, with tagContent as the id column and modifyTime as
 * a second column.
 */
package org.dralador.market.ui.model.bean.v2;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

@DatabaseTable(tableName = "mine_tag")
public class MineShowOffTag extends ExtensibleBean {

    /**
     * Because tagContent is the id, two tags with the same text map to one row rather than two.
     */
    @DatabaseField(id = true)
    String tagContent;
    @DatabaseField
    long modifyTime;

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
