/*
 * Resolves a video URL from an id and reports it through the callback.
 */
package org.dralador.market.ui.model;

public interface IVideoPlayModel {
    void loadVideoUrl(String id, DataCallback callback);
}
