/*
 * Base for the art PullRefreshLayout shows. The layout reports each pull through setPercent and
 * setOffset, and calls start and stop from Animatable when refreshing begins and ends. It keeps
 * the context and the owning layout for subclasses, drops alpha and colour filter requests, and
 * always reports itself translucent.
 */
package cn.lanveza.pulltorefresh;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The art a PullRefreshLayout shows above its content: told how far the user pulls, and animated
 * (start/stop) while refreshing.
 */
public abstract class RefreshDrawable extends Drawable implements Animatable {

    private final Context context;
    private final PullRefreshLayout refreshLayout;

    public RefreshDrawable(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.refreshLayout = layout;
    }

    public Context getContext() {
        return context;
    }

    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The pull so far, as a part of the layout's final offset (1 = far enough to refresh).
     */
    public abstract void setPercent(float percent);

    /**
     * PullRefreshLayout's constructor calls this with four colours on the default drawable.
     */
    public abstract void setColorSchemeColors(int[] colorSchemeColors);

    /**
     * The content moved down by offset more pixels (negative: back up).
     */
    public abstract void setOffset(int offset);

    /**
     * Alpha requests are dropped, as are colour filters below.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
