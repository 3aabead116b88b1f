/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent.
 * initViews builds one page layout per URL up front and starts each image loading through
 * NetworkImageManager. ImagePageAdapter then hands those prebuilt layouts to the pager.
 * MyPageChangeListener keeps position, the "n/total" label and currentImageView in step with the
 * visible page. A tap that does not move and lands outside the download button closes the
 * activity, while the download button pulls the bitmap from the current page and saves it on a
 * background task with a progress dialog.
 */
package org.dralador.market.support.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.BitmapUtils;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.view.impl.widget.ProgressDialog;

public class ImageViewerActivity extends Activity implements View.OnClickListener {

    /**
     * Index of the visible page; seeded from EXTRA_POSITION and overwritten by onPageSelected.
     */
    private int position;

    private TextView positionText;
    private String[] imageUrls;
    private ImageView downloadButton;
    /**
     * Zoomable image on the visible page; the download button reads its drawable, and a page
     * change resets its zoom before it is reassigned.
     */
    private ImageViewTouch currentImageView;

    /**
     * Holds the save dialog so that at most one is showing; onPreExecute replaces it and
     * onPostExecute clears it.
     */
    private ProgressDialog progressDialog;

    /**
     * initViews reads both keys through getIntent().getExtras(), so the launching intent must
     * carry an extras bundle holding the URL array.
     */
    public final static String EXTRA_POSITION = "extra_position";
    public final static String EXTRA_IMAGE_URLS = "extra_image_urls";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewer);

        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    protected void initViews() {
        // Falls back to the first page when no position was supplied.
        position = getIntent().getExtras().getInt(EXTRA_POSITION, 0);
        imageUrls = getIntent().getExtras().getStringArray(EXTRA_IMAGE_URLS);

        ImageViewPager mViewPager = (ImageViewPager) findViewById(R.id.activity_imgviewer_pager);
        positionText = (TextView) findViewById(R.id.imgPosition);
        downloadButton = (ImageView) findViewById(R.id.imgDownloadBtn);
        downloadButton.setOnClickListener(this);
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        // Every page is built eagerly, so all images start loading at once, and the list index is
        // the page index the adapter and listener rely on.
        pageLayouts = new ArrayList<FrameLayout>();
        for (int i = 0; i < imageUrls.length; i++) {
            final FrameLayout layout =
                    (FrameLayout) LayoutInflater.from(this).inflate(R.layout.widget_imageviwer_item, null);
            final ImageViewTouch mImageView =
                    (ImageViewTouch) layout.findViewById(R.id.imgviewer_item_picture);
            final View progress = layout.findViewById(R.id.imgviewer_item_progress);

            mImageView.setFitToScreen(true);

            // Only onSuccess() hides the spinner; onError() leaves it showing.
            NetworkImageManager.getInstance().loadImage(imageUrls[i], null, mImageView, new Callback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });

            pageLayouts.add(layout);
        }

        mViewPager.setAdapter(new ImagePageAdapter());
        // The current item is set before the listener is attached, so onPageSelected never runs
        // for the starting page; that is why currentImageView is assigned directly below.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());

        currentImageView = (ImageViewTouch) pageLayouts.get(position).findViewById(R.id.imgviewer_item_picture);

        // For example, starting at position 2 with 5 URLs shows "3/5"; with a single image the
        // label is hidden and onPageSelected never updates it.
        if (imageUrls.length > 1) {
            positionText.setText((position + 1) + "/" + imageUrls.length);
            positionText.setVisibility(View.VISIBLE);
        } else {
            positionText.setVisibility(View.GONE);
        }

    }

    /**
     * Touch-down coordinates kept between the DOWN and UP events so that a release can be compared
     * with its press.
     */
    int downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int mX = (int) ev.getX();
                int mY = (int) ev.getY();
                // a tap anywhere outside the download button closes the viewer
                if (mX == downX && mY == downY) {
                    int[] location = new int[2];
                    // The button's bounds are its on-screen origin plus its width and height; a
                    // release inside them falls through to normal dispatch, so onClick can run.
                    downloadButton.getLocationOnScreen(location);
                    int viewX = location[0], viewY = location[1];
                    if ((ev.getX() < viewX || ev.getX() > viewX + downloadButton.getWidth())
                            || (ev.getY() < viewY || ev.getY() > viewY + downloadButton.getHeight())) {
                        finish();
                        // Returning true consumes the release, so no child view receives it after
                        // finish().
                        return true;
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.imgDownloadBtn:
                if (currentImageView != null) {
                    Bitmap bt = null;
                    // A null drawable, such as an image still loading, does nothing. Drawables
                    // other than the two bitmap types break out of the switch without saving.
                    Drawable img = currentImageView.getDrawable();
                    if (img != null) {
                        if (img instanceof FastBitmapDrawable) {
                            FastBitmapDrawable bd = (FastBitmapDrawable) img;
                            bt = bd.getBitmap();
                        } else if (img instanceof BitmapDrawable) {
                            BitmapDrawable bd = (BitmapDrawable) img;
                            bt = bd.getBitmap();
                        } else {
                            break;
                        }

                        if (bt != null) {
                            // An effectively final copy is needed so the anonymous task can
                            // capture the bitmap.
                            final Bitmap bitmap = bt;
                            new AsyncTask<Void, Void, String>() {
                                @Override
                                protected void onPreExecute() {
                                    // Dismisses any dialog left from an earlier save before a new
                                    // one is shown.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }

                                    progressDialog = DialogUtils.showProgressDialog(ImageViewerActivity.this, "保存中", false);
                                    super.onPreExecute();
                                }

                                @Override
                                protected String doInBackground(Void... voids) {
                                    // Runs off the main thread; the returned string is the saved
                                    // location, and an empty or null result is reported as a
                                    // failure.
                                    return BitmapUtils.saveBitmap(ImageViewerActivity.this, bitmap, "save/image", true);
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    // When the activity is finishing, both the dialog handling and
                                    // the toast are skipped.
                                    if (!isFinishing()) {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }

                                        if (!TextUtils.isEmpty(s)) {
                                            Toast.makeText(ImageViewerActivity.this, "图片以保存到：" + s, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ImageViewerActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                                        }
                                        super.onPostExecute(s);
                                    }
                                }
                            }.execute();
                        }
                    }

                }

                break;
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            position = i;
            if (imageUrls.length > 1) {
                positionText.setText((position + 1) + "/" + imageUrls.length);
            }

            // Zooms the outgoing page back to scale 1 with a duration argument of 50 before
            // switching, so it is unzoomed when the user swipes back.
            currentImageView.zoomTo(1f, 50);
            currentImageView = (ImageViewTouch)
                    pageLayouts.get(i).findViewById(R.id.imgviewer_item_picture);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Shared by initViews, the listener and the adapter; it must be filled before the adapter is
     * set, because getCount reads it.
     */
    private List<FrameLayout> pageLayouts;

    public class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageLayouts.size();
        }

        /**
         * The layout itself serves as the page key, which is why isViewFromObject compares by
         * identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageLayouts.get(position));

            return pageLayouts.get(position);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * No adapter state is kept across configuration changes; pages are rebuilt from the intent
         * extras in onCreate.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
