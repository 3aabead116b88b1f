package org.dralador.market.ui.module.image;

import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor.Interlace;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor.ScaleMode;

/**
 * Builds imageView2 thumbnail URLs by appending a query to the original URL. A null or empty
 * original comes back unchanged. A zero size or quality, or a null option, leaves that part out.
 * The mode 4 and mode 5 helpers pass the long edge as width and the short edge as height.
 */
public interface IThumbUrlConstructor {

    /**
     * 根据原来的URL和裁切模式生成缩略图
     * 如果原URL为空, 则返回空
     * @param originalUrl 原URL
     * @param scaleMode 裁切模式
     * @param width 缩略图宽度
     * @param height 缩略图高度
     * @return 缩略图的URL
     */
    String buildUrl(String originalUrl, ScaleMode scaleMode, int width, int height);
    /**
     * 根据原来的URL配合七牛官方提供的参数生成缩略图
     * 如果原URL为空, 则返回空
     *
     * @param originalUrl              原URL
     * @param scaleMode                裁切模式
     * @param width                    缩略图宽度
     * @param height                   缩略图高度
     * @param quality                  缩略图质量
     * @param format                   缩略图格式
     * @param enableInterlace          是否使用隔行扫描
     * @return 缩略图的URL
     */
    String buildUrlWithOptions(String originalUrl,
                               ScaleMode scaleMode,
                               int width, int height,
                               int quality,
                               String format,
                               Interlace enableInterlace);
    /**
     * imageView2: 裁剪模式4
     * 以长边和短边限定缩略图, 不裁剪
     * @param originalUrl 原始图片
     * @param longEdge  长边
     * @param shortEdge 短边
     * @return 缩略图
     */
    String buildUrlByEdges(String originalUrl, int longEdge, int shortEdge);

    /**
     * imageView2: 裁剪模式5
     * 以长边和短边限定缩略图, 居中裁剪
     * @param originalUrl 原始图片
     * @param longEdge  长边
     * @param shortEdge 短边
     * @return 缩略图
     */
    String buildTrimmedUrlByEdges(String originalUrl, int longEdge, int shortEdge);
}
