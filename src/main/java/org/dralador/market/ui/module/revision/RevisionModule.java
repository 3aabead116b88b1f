/*
 * Base class for a revision stored on the device. Subclasses provide loading, saving and the
 * storage key. isUpdateRequired is true only when the given revision reports itself newer than the
 * loaded one.
 */
package org.dralador.market.ui.module.revision;

import android.content.Context;

public abstract class  RevisionModule<T extends IRevisionObject> {

    /** 获取当前的修订 */
    public T getRevision(Context ctx) {
        return loadRevision(ctx);
    }

    /** 判断是否需要更新 */
    public boolean isUpdateRequired(Context ctx, T revisionObj) {
        T local = loadRevision(ctx);
        return revisionObj.isNewerThan(local);
    }

    /** 从本地加载RevisionObject */
    protected abstract T loadRevision(Context ctx);

    /** 保存RevisionObject */
    protected abstract void saveRevision(Context ctx, T revision);

    /** 获取储存KEY */
    public abstract String getStorageKey(Context ctx);
}
