/*
 * OrmLite entity for the json_data table, holding one JSON string per url; url is the id column,
 * so the table keeps at most one row for each url.
 */
package cn.lanveza.data.request.impl.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached answer: the JSON text last received for a url.
 */
@DatabaseTable(tableName = "json_data")
public class JsonData {

    @DatabaseField(id = true, columnName = "url")
    private String url;

    @DatabaseField(columnName = "json")
    private String json;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
