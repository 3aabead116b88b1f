/*
 * A mutable pair of a file name and an absolute path. FileQueue.addItem creates it, and nextItem
 * and getItem return it. Setters change the entry in place, and the queue sees the change.
 */
package org.dralador.market.ui.module.storage.imagestorage.model;

/**
 * Description:   文件队列中的Item
 */
public class FileQueueItem {

    private String fileName;
    private String fileAbsPath;

    public FileQueueItem(String fileName, String fileAbsPath){
        this.fileName = fileName;
        this.fileAbsPath = fileAbsPath;
    }
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAbsPath() {
        return fileAbsPath;
    }

    public void setFileAbsPath(String fileAbsPath) {
        this.fileAbsPath = fileAbsPath;
    }


}
