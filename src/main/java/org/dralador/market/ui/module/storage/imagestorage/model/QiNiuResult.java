/*
 * Read-only carrier for the upload reply: hash has a getter but no setter.
 */
package org.dralador.market.ui.module.storage.imagestorage.model;

/**
 * Qiniu's answer to an upload: the hash of the stored file.
 */
public class QiNiuResult {

    private String hash;

    public String getHash() {
        return hash;
    }
}
