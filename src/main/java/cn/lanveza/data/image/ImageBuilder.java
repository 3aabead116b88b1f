/*
 * Holds decoding options for one image (target size, bitmap config, rotation degree and crop
 * flag), set through chained setters that each return the same builder.
 */
package cn.lanveza.data.image;

import android.graphics.Bitmap;

/**
 * Image Builder
 */
public class ImageBuilder {

	/**
	 * Width and height stay 0 until set; withSize sets both in one call.
	 */
	public int width;
	public int height;
	public Bitmap.Config config = Bitmap.Config.RGB_565;
	public int degree = 0;
	public boolean crop = false;

	public ImageBuilder withWidth(int width) {
		this.width = width;
		return this;
	}

	public ImageBuilder withHeight(int height) {
		this.height = height;
		return this;
	}

	public ImageBuilder withSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public ImageBuilder withConfig(Bitmap.Config config) {
		this.config = config;
		return this;
	}
	public ImageBuilder withDegree(int degree) {
		this.degree = degree;
		return this;
	}

	public ImageBuilder withCrop(boolean crop) {
		this.crop = crop;
		return this;
	}
}
