// Stand-in for BQMM's Emoticon: one face of a package, with the URL of its image.
package com.ixdetec.sop.api.models.open.modelinfos;

public class Emoticon {

    private String guid;
    private String mainImage;

    public String getGuid() {
        return guid;
    }

    public String getMainImage() {
        return mainImage;
    }
}
