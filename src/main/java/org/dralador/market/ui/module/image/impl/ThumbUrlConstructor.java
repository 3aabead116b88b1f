/*
 * Builds image-processing thumbnail URLs by appending an imageView2 query made of path-style
 * segments to an original image URL. Every public method ends in buildUrlWithParams, and the
 * size-only methods pass zero quality with null format and interlace so that those segments are
 * left out. Both enums print their numeric code through toString, which is what the %s formats
 * write into the URL.
 */
package org.dralador.market.ui.module.image.impl;

import android.text.TextUtils;

import org.dralador.market.ui.module.image.IThumbUrlConstructor;

public class ThumbUrlConstructor implements IThumbUrlConstructor {

    // scale mode
    public enum ScaleMode {
        //限定长宽缩略图, 不免切
        LIMIT_MAX_BY_LONG_SHORT_EDGE_WITHOUT_TRIM(0),
        //限定长宽缩略图，短边优先，居中裁剪
        LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER(1),
        //限定长宽缩略图，长边优先，不免切
        LIMIT_MAX_BY_WIDTH_HEIGHT_WITHOUT_TRIM(2),
        //限定长宽缩略图，短边优先，不免切
        LIMIT_MIN_BY_WIDTH_HEIGHT_WITHOUT_TRIM(3),
        //限定短长距缩略图，短边是满足短边，不免切
        LIMIT_MIN_BY_LONG_SHORT_EDGE_WITHOUT_TRIM(4),
        //限定短长距缩略图，短边优先，居中裁剪
        LIMIT_MIN_BY_LONG_SHORT_EDGE_TRIM_CENTER(5);

        /**
         * The numeric mode that goes into the URL. toString returns it, so for example
         * LIMIT_MIN_BY_LONG_SHORT_EDGE_TRIM_CENTER prints "5" rather than its enum name.
         */
        private int nMode;
        ScaleMode(int nMode) {
            this.nMode = nMode;
        }

        @Override
        public String toString() {
            return String.valueOf(nMode);
        }
    }

    // interlace
    public enum Interlace {
        ENABLE_INTERLACE(1),
        DISABLE_INTERLACE(0);

        /**
         * The initial 0 is always overwritten by the constructor. ENABLE_INTERLACE prints "1" and
         * DISABLE_INTERLACE prints "0".
         */
        private int enableInterlace = 0;
        Interlace(int enableInterlace) {
            this.enableInterlace = enableInterlace;
        }

        @Override
        public String toString() {
            return String.valueOf(enableInterlace);
        }
    }


    /**
     * Only this segment adds a "?", so the query starts directly after whatever originalUrl
     * already contains.
     */
    private static final String imageViewFormat = "?imageView2/%s";
    private static final String widthFormat = "/w/%s";
    private static final String heightFormat = "/h/%s";
    private static final String formatFormat = "/format/%s";
    private static final String interlaceFormat = "/interlace/%s";
    private static final String qualityFormat = "/q/%s";

    private String buildUrlWithParams(String originalUrl,
                                      ScaleMode scaleMode,
                                      int width, int height,
                                      int quality,
                                      String format,
                                      Interlace enableInterlace) {
        String url = originalUrl;
        // A null or empty originalUrl is returned unchanged, with no segments added.
        if (!TextUtils.isEmpty(originalUrl)) {
            // A null mode leaves out the imageView2 prefix, and the later segments are still
            // appended.
            url += scaleMode == null ? "" : String.format(imageViewFormat, scaleMode);
            // A zero width or height drops its segment. Negative values are not filtered. For
            // example, buildUrl("a.jpg", LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 200, 0) gives
            // "a.jpg?imageView2/1/w/200".
            url += width == 0 ? "" : String.format(widthFormat, width);
            url += height == 0 ? "" : String.format(heightFormat, height);

            // The optional segments are always appended in this order: quality, then format, then
            // interlace.
            url += quality == 0 ? "" : String.format(qualityFormat, quality);
            url += TextUtils.isEmpty(format) ? "" : String.format(formatFormat, format);
            url += enableInterlace == null ? "" : String.format(interlaceFormat, enableInterlace);

        }
        return  url;
    }

    private String buildScaledUrl(String originalUrl,
                               ScaleMode scaleMode,
                               int width, int height){

        return buildUrlWithParams(originalUrl, scaleMode, width, height, 0, null, null);
    }

    @Override
    public String buildUrl(String url,
                           ScaleMode mode,
                           int width, int height) {
        return buildScaledUrl(url, mode, width, height);
    }

    @Override
    public String buildUrlWithOptions(String originalUrl,
                                      ScaleMode scaleMode,
                                      int width, int height,
                                      int quality,
                                      String format,
                                      Interlace enableInterlace) {
        return buildUrlWithParams(originalUrl, scaleMode, width, height, quality, format, enableInterlace);
    }

    @Override
    public String buildUrlByEdges(String originalUrl, int longEdge, int shortEdge) {
        // longEdge is written as /w and shortEdge as /h under mode 4. For example, ("a.jpg", 800,
        // 400) gives "a.jpg?imageView2/4/w/800/h/400".
        return buildScaledUrl(originalUrl, ScaleMode.LIMIT_MIN_BY_LONG_SHORT_EDGE_WITHOUT_TRIM, longEdge, shortEdge);
    }

    @Override
    public String buildTrimmedUrlByEdges(String originalUrl, int longEdge, int shortEdge) {
        // Same mapping as buildUrlByEdges, but with mode 5, so ("a.jpg", 800, 400) gives
        // "a.jpg?imageView2/5/w/800/h/400".
        return buildScaledUrl(originalUrl, ScaleMode.LIMIT_MIN_BY_LONG_SHORT_EDGE_TRIM_CENTER, longEdge, shortEdge);
    }
}
