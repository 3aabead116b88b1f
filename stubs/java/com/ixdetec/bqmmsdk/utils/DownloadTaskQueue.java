// Stand-in for BQMM's DownloadTaskQueue: the package downloads known, one per package guid.
package com.ixdetec.bqmmsdk.utils;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskQueue {

    private static final DownloadTaskQueue INSTANCE = new DownloadTaskQueue();

    private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();

    public static DownloadTaskQueue getInstance() {
        return INSTANCE;
    }

    /** Puts the task in the queue, in place of an earlier task of the same package. */
    public synchronized void update(DownloadTask task) {
        String guid = task.getEmoticonPackage().getGuid();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i) == task || (guid != null && guid.equals(tasks.get(i).getEmoticonPackage().getGuid()))) {
                tasks.set(i, task);
                return;
            }
        }
        tasks.add(task);
    }

    /** The first task still waiting, or null. */
    public synchronized DownloadTask nextWaiting() {
        for (DownloadTask task : tasks) {
            if (task.state == DownloadTask.State.WAITING) {
                return task;
            }
        }
        return null;
    }
}
