// Stand-in for BQMM's EmoticonPackage: a package of faces, and whether it was downloaded.
package com.ixdetec.sop.api.models.open.modelinfos;

import java.util.List;

public class EmoticonPackage {

    private String guid;
    private List<Emoticon> emoticions;
    private boolean ishaddown;

    public String getGuid() {
        return guid;
    }

    public List<Emoticon> getEmoticions() {
        return emoticions;
    }

    public void setEmoticions(List<Emoticon> emoticions) {
        this.emoticions = emoticions;
    }

    public void setIshaddown(boolean ishaddown) {
        this.ishaddown = ishaddown;
    }
}
