/*
 * Maps one row of the ORMLite table search_history_tag, with size and thumb columns keyed by
 * tag_name, and ShowSearchTag carries these in a list. ORMLite builds rows through the implicit
 * no-argument constructor, so adding a constructor with arguments means keeping a no-argument one
 * as well.
 */
package org.dralador.market.ui.model.bean.v2;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * 秀于市集——搜索标签
 */
@DatabaseTable(tableName ="search_history_tag")
public class ShowSearchTagData extends ExtensibleBean {

    @DatabaseField
    private String size;
    /**
     * tag_name is the id column, so each tag name matches at most one stored row.
     */
    @DatabaseField(id = true)
    private String tag_name;
    @DatabaseField
    private String thumb;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
