/*
 * Loads, scales, rotates and saves bitmaps. decodeResource and decodeFile first read only the
 * bounds, pick a power-of-two sample size from the ImageBuilder's target size, and decode the
 * subsampled image. transformBitmap then rotates it and either crops a centered square or scales
 * it with its aspect ratio kept. decodeFile also reads the EXIF orientation into the builder
 * first. The singleton keeps decoded resources by id for reuse, and saveBitmap writes JPEGs into
 * an app folder, optionally adding them to the system gallery.
 */
package org.dralador.market.support.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import cn.lanveza.data.image.ImageBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class BitmapUtils {

    private static final BitmapUtils INSTANCE = new BitmapUtils();

    /**
     * Keyed by the resource id as a string. Every caller gets the same Bitmap object, so recycling
     * it affects every later caller.
     */
    private HashMap<String, Bitmap> bitmapCache;

    private BitmapUtils() {
        bitmapCache = new HashMap<String, Bitmap>();
    }

    public static BitmapUtils getInstance(){
        return INSTANCE;
    }

    /**
     * The first call for an id decodes it at full size and caches it; later calls return the
     * cached object. A null decode result is cached too, because the check is containsKey rather
     * than the value.
     */
    public Bitmap getBitmap(Context context,int resId){
        Bitmap ret;
        final String resIdStr = String.valueOf(resId);
        if(bitmapCache.containsKey(resIdStr)){
            ret = bitmapCache.get(resIdStr);
        }else{
            ret = BitmapFactory.decodeResource(context.getResources(),resId);
            bitmapCache.put(resIdStr,ret);
        }
        return ret;
    }


   public static String saveBitmap(Context activity,Bitmap bmp,String folder){
        return saveBitmap(activity,bmp,folder,false);
   }
    /**
     * 保存bitmap到本地
     *
     * @return 保存在本地的bitmap地址
     */
    public static String saveBitmap(Context activity,Bitmap bmp,String folder,boolean scanToGallery) {
        // The file name is the current time in milliseconds plus ".jpg", in the folder
        // FileUtils.getAppDir returns.
        File appDir = FileUtils.getAppDir(activity, folder);
        String fileName = System.currentTimeMillis()+".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 90. I/O errors are printed, and the path is returned whether or not
            // the write succeeded.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Gallery registration uses the absolute path, while the caller gets file.getPath().
        if(scanToGallery){
            addImageToGallery(activity, file.getAbsolutePath());
        }
        return file.getPath();
    }


    /**
     * 添加图片到系统图库
     */
    public static void addImageToGallery(Context context, String filePath) {
        // A missing file is skipped entirely. Otherwise an insertImage failure is swallowed and
        // the media-scanner broadcast is still sent.
        File file = new File(filePath);
        // 判断文件是否存在
        if (file.exists()) {
            try {
                ContentResolver localContentResolver = context.getContentResolver();
                MediaStore.Images.Media.insertImage(localContentResolver, filePath, file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * Doubles the sample size while half of each source dimension, divided by it, stays above the
     * target. Example: 4000x3000 to 500x500 gives halves 2000x1500; 1 passes, 2 gives 1000 and 750
     * and passes, 4 gives 375 for height and stops, so the result is 4 and the image decodes at
     * 1000x750.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int minWidth, int minHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > minHeight || width > minWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算出实际宽高和目标宽高的比率
            while ((halfHeight / inSampleSize) > minHeight
                    && (halfWidth / inSampleSize) > minWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static Bitmap transformBitmap(Bitmap tmp, ImageBuilder builder) {
        Bitmap ret = null;
        // 缩放并剪裁
        int x, y, w, h;
        float rate;

        // An equal target width and height selects a centered square crop of the shorter side,
        // scaled to the target size.
        if (builder.width == builder.height) {
            //  正方形裁剪的处理
            int oldWidth = tmp.getWidth();
            int oldHeight = tmp.getHeight();

            Matrix matrix = new Matrix();
            matrix.postRotate(builder.degree);


            // Example: a 1000x600 source goes to the else branch with x=200, giving a 600x600
            // crop; for a 300 target, rate is 300/600 = 0.5.
            if (oldWidth <= oldHeight) {
                x = 0;
                y = (oldHeight - oldWidth) / 2;
                w = oldWidth;
                h = oldWidth;
                rate = (float) builder.width / w;
            } else {
                x = (oldWidth - oldHeight) / 2;
                y = 0;
                w = oldHeight;
                h = oldHeight;
                rate = (float) builder.height / (float) h;
            }

            matrix.postScale(rate, rate);
            ret = Bitmap.createBitmap(tmp, x, y, w, h, matrix, false);

        } else {
            //  非正方形时只按比例缩放
            int oldWidth = tmp.getWidth();
            int oldHeight = tmp.getHeight();

            Matrix matrix = new Matrix();
            matrix.postRotate(builder.degree);
            //取较小的缩放比例,使图片完整放入目标尺寸
            if (builder.width * oldHeight <= builder.height * oldWidth) {
                rate = (float) builder.width / (float) oldWidth;
            } else {
                rate = (float) builder.height / (float) oldHeight;
            }
            // A zero rate, e.g. from a target width of 0, falls back to no scaling, so
            // createBitmap never gets a zero scale.
            if (rate == 0) {
                rate = 1;
            }
            matrix.postScale(rate, rate);

            ret = Bitmap.createBitmap(tmp, 0, 0, oldWidth, oldHeight, matrix, false);

        }

        // createBitmap may return the source itself. The source is recycled only when the result
        // is a different object, so it must not be used after this call.
        if (tmp != ret) {
            tmp.recycle();
        }

        return ret;
    }


    /**
     * Same two-pass decode as decodeFile, but without the EXIF read or the builder's config. Any
     * degree already set on the builder is still applied by transformBitmap.
     */
    public static Bitmap decodeResource(Resources res, int id,
                                        ImageBuilder builder) {
        //获得bitmap尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        //根据bitmap尺寸和要求尺寸计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, builder.width,
                builder.height);
        //生成bitmap
        options.inJustDecodeBounds = false;
        Bitmap tmp = BitmapFactory.decodeResource(res, id, options);
        return transformBitmap(tmp, builder);
    }

    /**
     * 压缩图片
     */
    public static Bitmap decodeFile(String pathName, ImageBuilder builder) {
        // The EXIF rotation is read first and handed to the builder, so transformBitmap applies it
        // together with the scaling.
        int degree = readExifRotation(pathName);
        builder.withDegree(degree);
        // 获得bitmap尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 根据bitmap尺寸和要求尺寸计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, builder.width,
                builder.height);
        //生成bitmap
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = builder.config;
        // The full decode reads through a stream that is closed in finally. A failed open or
        // decode leaves tmp null, and the method then returns null.
        Bitmap tmp = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pathName);
            tmp = BitmapFactory.decodeStream(fis, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (tmp == null) {
            return null;
        }
        return transformBitmap(tmp, builder);
    }

    //读取图片方向信息
    private static int readExifRotation(String pathName) {
        // Maps EXIF orientation to 0, 90, 180 or 270 degrees; mirrored or unknown orientations and
        // read errors all give 0.
        int ret = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(pathName);
            int orientation = exifInterface.getAttributeInt("Orientation",
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
