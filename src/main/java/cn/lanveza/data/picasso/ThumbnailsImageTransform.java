/*
 * Picasso transformation that scales and center-crops each bitmap to a fixed width and height.
 */
package cn.lanveza.data.picasso;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Log;

import com.squareup.picasso.Transformation;

public class ThumbnailsImageTransform implements Transformation {

	int width;
	int height;
	
	public ThumbnailsImageTransform(int width,int height)
	{
		this.width = width;
		this.height = height;
	}
	
	@Override
	public Bitmap transform(Bitmap source) {
		Log.e("devlog","%%%%%w="+source.getWidth()+"   h="+source.getHeight());
		
		// OPTIONS_RECYCLE_INPUT recycles the source when a new bitmap is returned, as Picasso
		// expects of a transformation.
		Bitmap result = ThumbnailUtils.extractThumbnail(source, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return result;
	}

	@Override
	public String key() {
		// For 200 by 100 the key is "thumb200x100", so thumbnails of different sizes get separate
		// cache entries.
		return "thumb" + width + "x" + height;
	}

}
