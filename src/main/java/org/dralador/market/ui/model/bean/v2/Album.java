/*
 * A photo album with an int id, a bucket name and a uri, all of which can be set. Equality and
 * hashing use only bucketName, so albums that share a bucket act as one inside a HashSet or in a
 * list lookup.
 */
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

    /** Albums are the same when they hold the same bucket. */
    @Override
    public boolean equals(Object o) {
        // Two albums with null bucket names are equal. id and uri are ignored, so albums that
        // differ only in those fields count as the same.
        return o instanceof Album && (bucketName == null ? ((Album) o).bucketName == null : bucketName.equals(((Album) o).bucketName));
    }

    @Override
    public int hashCode() {
        // A null bucket hashes to 0, which matches equals treating two nulls as equal.
        return bucketName == null ? 0 : bucketName.hashCode();
    }
}
