/*
 * Reuses AlbumPictureModel's album-image loading unchanged under the ICameraAlbumModel interface.
 */
package org.dralador.market.ui.model.impl;

import org.dralador.market.ui.model.ICameraAlbumModel;

public class CameraAlbumModel extends AlbumPictureModel implements ICameraAlbumModel {

}
