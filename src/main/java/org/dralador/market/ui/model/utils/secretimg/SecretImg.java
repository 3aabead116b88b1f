package org.dralador.market.ui.model.utils.secretimg;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The download url of a privately stored chat image, kept by the id of its message.
 */
@DatabaseTable(tableName = "secret_img")
public class SecretImg {

    @DatabaseField(id = true, columnName = "id")
    private String id;
    @DatabaseField
    private String fileName;
    @DatabaseField
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
