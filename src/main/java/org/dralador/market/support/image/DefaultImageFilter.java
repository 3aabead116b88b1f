package org.dralador.market.support.image;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The "no filter" entry of the filter list: it leaves the picture as it is.
 */
public class DefaultImageFilter extends GPUImageFilter {
}
