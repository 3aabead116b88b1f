package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class VersionData extends ExtensibleBean {

    private int forcedUpdateCode;
    private int versionCode;
    private String fileUrl;
    private String packageName;
    private String md5;
    private long size;
    private String versionName;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public int getForcedUpdateCode() {
        return forcedUpdateCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }
}
