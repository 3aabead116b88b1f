// Stand-in for BQMM's DownloadTask: the download of one face package, its state and the folder
// its faces go to.
package com.ixdetec.bqmmsdk.utils;

import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;

import java.io.File;

public class DownloadTask {

    public enum State {
        WAITING, DOWNLOADING, DONE, FAIL
    }

    public State state = State.WAITING;
    private final EmoticonPackage emoticonPackage;
    private final File downloadInfo;

    public DownloadTask(EmoticonPackage emoticonPackage, File folder) {
        this.emoticonPackage = emoticonPackage;
        this.downloadInfo = folder;
    }

    public EmoticonPackage getEmoticonPackage() {
        return emoticonPackage;
    }

    public File getDownloadInfo() {
        return downloadInfo;
    }
}
