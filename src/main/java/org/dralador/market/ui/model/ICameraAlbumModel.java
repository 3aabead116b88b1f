/*
 * Album-picture model with no extra methods; it reuses loadAlbumPictures unchanged.
 */
package org.dralador.market.ui.model;

public interface ICameraAlbumModel extends IAlbumPictureModel {
}
