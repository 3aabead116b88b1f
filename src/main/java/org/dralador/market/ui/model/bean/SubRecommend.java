/*
 * A recommendation with a title and a url. In Banner and SubSpecial, files is one string, but here
 * it is a list of strings.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class SubRecommend extends ExtensibleBean {

    private String title;
    private String url;
    private List<String> files;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getFiles() {
        return files;
    }
}
