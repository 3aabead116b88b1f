package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Album extends ExtensibleBean {

    private int id;
    private String bucketName;
    private String uri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
