/*
 * Serializable value bean describing one update download, with plain getters and setters and an
 * identity based on url and save path only. Title, icon, package name, callback class, MD5 and
 * size are carried along but do not affect equals or hashCode.
 */
package cn.lanveza.data.update;

import java.io.Serializable;

/**
 * A file for UpdateService to download: where from, where to, and what the notification shows.
 * Two infos are the same download when url and save path agree.
 */
public class DownloadFileInfo implements Serializable {

    private String url;
    private String savePath;
    private String packageName;
    private String title;
    private int iconResId;
    /**
     * Class is Serializable, so this field does not block serializing the bean.
     */
    private Class callBackClass;
    private String md5;
    private long size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public Class getCallBackClass() {
        return callBackClass;
    }

    public void setCallBackClass(Class callBackClass) {
        this.callBackClass = callBackClass;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownloadFileInfo)) {
            return false;
        }
        DownloadFileInfo other = (DownloadFileInfo) o;
        return same(url, other.url) && same(savePath, other.savePath);
    }

    @Override
    public int hashCode() {
        // Hashing the url alone stays consistent with equals, since equal infos share a url; infos
        // with the same url and different paths only share a hash.
        return url == null ? 0 : url.hashCode();
    }

    private static boolean same(String a, String b) {
        // Two nulls count as equal; null and a non-null string do not.
        return a == null ? b == null : a.equals(b);
    }
}
