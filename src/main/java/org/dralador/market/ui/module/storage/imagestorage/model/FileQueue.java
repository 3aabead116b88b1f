/*
 * Keeps file entries in insertion order and hands them out one at a time through a cursor, next to
 * a separate list of result strings that callers fill in. nextItem moves the cursor forward,
 * resetCursor rewinds it without dropping anything, and clear empties both lists and rewinds.
 */
package org.dralador.market.ui.module.storage.imagestorage.model;

import java.util.ArrayList;

/**
 * Description:   FIFO的文件队列
 */
public class FileQueue {


    /**
     * -1 means nothing has been handed out yet. Otherwise it is the index of the item nextItem
     * returned last. resetCursor and clear set it back to -1.
     */
    private int currentIndex = -1;
    /**
     * Filled only through addResult and kept apart from the items, so the cursor never touches it.
     * clear is the one call that empties it.
     */
    private ArrayList<String> results = new ArrayList<>();

    private ArrayList<FileQueueItem> items = new ArrayList<FileQueueItem>();

    public FileQueue() {

    }

    /**
     * 尾部添加一个Item
     *
     * @param fileName    文件名称
     * @param fileAbsPath 文件绝对路径
     */
    public void addItem(String fileName, String fileAbsPath) {
        FileQueueItem item = new FileQueueItem(fileName, fileAbsPath);
        items.add(item);
    }

    /**
     * 获取下一个item，没有则返回null
     */
    public FileQueueItem nextItem() {
        FileQueueItem result = null;

        // At the end of the list, null is returned and the cursor stays where it is, so an item
        // added later is still reached. With two items, the calls return items 0 and 1, then the
        // third returns null and the index stays at 1. An empty queue returns null at once.
        if (currentIndex + 1 > items.size() - 1) {

        } else {
            // The pre-increment moves from the last returned index to the next one. From -1, the
            // first call reads index 0.
            result = items.get(++currentIndex);
        }

        return result;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void resetCursor() {
        currentIndex = -1;
    }

    public void addResult(String result) {
        results.add(result);
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller change the queue's
     * results.
     */
    public ArrayList<String> getResults() {
        return results;
    }

    public int getItemCount() {
        return items.size();
    }


    public void clear() {
        this.items.clear();
        this.results.clear();
        currentIndex = -1;
    }

    /**
     * Reads by index without moving the cursor. An index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public FileQueueItem getItem(int position){
        return items.get(position);
    }


}
