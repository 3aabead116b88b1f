/*
 * Singleton front end over Picasso: every public method builds a request through request, which
 * takes the context from the ImageView and adds the placeholder, then adds its own sizing or
 * transformation and starts the load into the view. The shorter overloads only fill in zeros,
 * which the longer ones read as no placeholder and no resizing.
 */
package cn.lanveza.data.request.impl.network;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.lanveza.data.picasso.ThumbnailsImageTransform;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads network images into ImageViews with Picasso. displayImage crops the picture to fill the
 * size asked for; loadImage shows the whole picture within it; displayThumbnail scales it down to a
 * thumbnail of that size. A resource id of 0 means no placeholder, a size of 0 no resizing.
 */
public class NetworkImageManager {

    private static NetworkImageManager instance;

    public static synchronized NetworkImageManager getInstance() {
        if (instance == null) {
            instance = new NetworkImageManager();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, 0, 0, 0);
    }

    public void displayImage(String url, ImageView imageView, int defaultResId) {
        displayImage(url, imageView, defaultResId, 0, 0);
    }

    public void displayImage(String url, ImageView imageView, int defaultResId, int width, int height) {
        RequestCreator request = request(url, imageView, defaultResId);
        // Both sides must be positive: 200 by 0 skips resizing and loads the picture at its own
        // size.
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(imageView);
    }

    public void displayThumbnail(String url, ImageView imageView, int defaultResId, int width, int height) {
        RequestCreator request = request(url, imageView, defaultResId);
        if (width > 0 && height > 0) {
            request.transform(new ThumbnailsImageTransform(width, height));
        }
        request.into(imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, 0, 0, 0);
    }

    public void loadImage(String url, ImageView imageView, int defaultResId) {
        loadImage(url, imageView, defaultResId, 0, 0);
    }

    public void loadImage(String url, ImageView imageView, int defaultResId, int width, int height) {
        RequestCreator request = request(url, imageView, defaultResId);
        if (width > 0 && height > 0) {
            // onlyScaleDown keeps a picture smaller than the box at its own size; a 100 by 100
            // picture in a 300 by 300 box stays 100 by 100.
            request.resize(width, height).centerInside().onlyScaleDown();
        }
        request.into(imageView);
    }

    public void loadImage(String url, Transformation transformation, ImageView imageView, int defaultResId) {
        RequestCreator request = request(url, imageView, defaultResId);
        // A null transformation loads the picture unchanged.
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(imageView);
    }

    public void loadImage(String url, Transformation transformation, ImageView imageView, Callback callback) {
        // This overload has no placeholder; the callback reports whether the load succeeded or
        // failed.
        RequestCreator request = request(url, imageView, 0);
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(imageView, callback);
    }

    private RequestCreator request(String url, ImageView imageView, int defaultResId) {
        // An empty url is passed to Picasso as null rather than as an empty path, and the view's
        // context is used to reach the Picasso instance.
        RequestCreator request = Picasso.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url);
        if (defaultResId != 0) {
            // The same resource is shown while loading and when the load fails.
            request.placeholder(defaultResId).error(defaultResId);
        }
        return request;
    }
}
