/*
 * Shows a live camera preview on a SurfaceView through the android.hardware.Camera API, with the
 * surface callbacks driving the camera's lifetime. Construction registers this view as the
 * holder's callback and picks a camera. surfaceCreated then opens and configures it,
 * surfaceChanged attaches the preview and starts it with a focus pass, and surfaceDestroyed stops
 * and releases it. configureCamera combines a preview size matched to the view's width, the
 * picture size nearest that preview, continuous focus where it is offered, and an orientation
 * taken from the screen rotation.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    SurfaceHolder surfaceHolder;
    Camera camera;

    /**
     * Passed to Camera.open only when no back camera exists; it stays 0 if no camera was found.
     */
    private int cameraId;
    /**
     * Index of the first front-facing camera that was found.
     */
    private int frontCameraId;

    private final int facingBack = 0;
    private final int facingFront = 1;
    boolean hasBackCamera = false;
    boolean hasFrontCamera = false;

    public CameraView(Context context) {
        super(context);
        init();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // deprecated setting
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        selectCamera(); // 先检测要打开的摄像机，这个方法是自定义的
    }

    /**
     * Prefers any back camera over the first front one.
     */
    private void selectCamera() {
        detectCameras();
        if (hasBackCamera) {
            cameraId = facingBack;
        } else if (hasFrontCamera) {
            cameraId = frontCameraId;
        } else {
            // cameraId stays 0 here; surfaceCreated still tries to open that camera and only logs
            // a failure.
            Log.e("camera", "ERROR=没找到摄像头，你是国产神机吗");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (hasBackCamera) {
                // Camera.open() without an id opens the first back-facing camera, so cameraId is
                // not consulted on this path.
                camera = Camera.open();
            } else {
                camera = Camera.open(cameraId);
            }
            configureCamera(); // 对相机进行配置，这个方法是自定义的
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("camera", "创建相机出错：" + e.toString());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        this.surfaceHolder = surfaceHolder;
        if (camera != null) {
            try {
                // setPreviewDisplay may throw IOException, which is only printed, and the preview
                // then does not start.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();

                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera camera) {
                        // A successful focus reconfigures the camera and restarts the preview; a
                        // failed focus changes nothing.
                        if (b) {
                            configureCamera();
                            CameraView.this.camera.startPreview();
                            CameraView.this.camera.cancelAutoFocus();
                        }
                    }
                });
                camera.cancelAutoFocus();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = null;
        if (camera != null) {   //停止预览并释放Camera资源，为别的地方使用预留
            camera.stopPreview();
            camera.release();
            // Nulling the field makes surfaceChanged and configureCamera skip their work until
            // surfaceCreated opens a camera again.
            camera = null;
        }
    }

    private void detectCameras() {
        //官方文档： getNumberOfCameras() 报告系统中camera的数目(only camera hardware supported by the application)
        int num = Camera.getNumberOfCameras();
        Log.e("camera", "相机的数目=" + num);
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < num; ++i) {
            Camera.getCameraInfo(i, info); //官方文档： getCameraInfo() 返回特殊camera设备（camera id）的相机信息
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Only the first front-facing index is kept: with ids 0 back, 1 front and 2 front,
                // frontCameraId is 1.
                if (!hasFrontCamera) {
                    frontCameraId = i;
                }
                hasFrontCamera = true;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                hasBackCamera = true;
            }
        }
    }

    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            //设置图片格式
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setPreviewFormat(ImageFormat.NV21);

            //设置自对焦模式
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when the camera lists it; otherwise the current
            // mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            //设置预览尺寸,创建compatible，最合适的size
            Camera.Size previewsize = chooseBestPreviewSize(camera);
            //设置PreviewSize和PictureSize
            Log.e("camera", "preview w=" + previewsize.width + "  h=" + previewsize.height + "  scale=" + (float) previewsize.width / previewsize.height);
            Log.e("camera", "surface w=" + getHeight() + "  h=" + getWidth() + "  scale=" + (float) getHeight() / getWidth());
            parameters.setPreviewSize(previewsize.width, previewsize.height);
            int[] wh = chooseBestPictureSize(parameters, previewsize);
            Log.e("camera", "picture w=" + wh[0] + "  h=" + wh[1] + "  scale=" + (float) wh[0] / wh[1]);
            parameters.setPictureSize(wh[0], wh[1]);

            parameters.set("orientation", "portrait");
            // The display orientation comes from the screen rotation alone, not from the camera's
            // own mounting angle.
            camera.setDisplayOrientation(getDisplayOrientation());
            //如果防抖动相机支持，可以开启
            if ("true".equals(parameters.get("video-stabilization-supported"))) {
                parameters.set("video-stabilization", "true");
            }
            // None of the changes above take effect until this call.
            camera.setParameters(parameters);
        }
    }

    /**
     * When the view has a size, this returns the first supported size in list order whose height
     * reaches the view's width, or the last size if none does. Otherwise it returns the largest
     * size by area.
     */
    private Camera.Size chooseBestPreviewSize(Camera camera) {
        //第一步，检查Camera.getParameters().getSupportedPreviewSizes()方法为所有其支持的Camera预览size获取一个List<size>
        List<Camera.Size> previewSize = camera.getParameters().getSupportedPreviewSizes();
        Camera.Size psize = previewSize.get(0);
        //第二步，创建最合适的preview size
        if (getWidth() > 0 && getHeight() > 0) {
            //取高度不小于当前surface宽度的第一个尺寸
            int w = getWidth();
            // Example: width 720 and heights 480, 720, 1080 in order. At index 1 the 480 size is
            // replaced by the 720 one, and then 720 >= 720 stops the loop.
            for (int i = 1; i < previewSize.size(); ++i) {
                if (psize.height >= w) {
                    break;
                }
                psize = previewSize.get(i);
                Log.e("camera", "psize=" + previewSize.get(i).width + " X " + previewSize.get(i).height);
            }
        } else {
            for (int i = 1; i < previewSize.size(); ++i) {
                if (previewSize.get(i).width * previewSize.get(i).height > psize.width * psize.height) {
                    psize = previewSize.get(i);
                }
            }
        }
        return psize;
    }

    /**
     * Reads the raw comma-separated WxH list from the flattened parameters, trying the plural key
     * before the singular one. It returns the entry with the smallest summed width and height
     * difference from the preview size. If neither key exists, the preview size itself is
     * returned.
     */
    private int[] chooseBestPictureSize(Camera.Parameters params, Camera.Size psize) {
        String rawSizeStr = params.get("picture-size-values");
        Log.e("camera", "图片分辨率=" + rawSizeStr);
        if (rawSizeStr == null) {
            rawSizeStr = params.get("picture-size-value");
        }
        int[] value = new int[]{psize.width, psize.height};
        if (rawSizeStr != null) {
            // Starting at 100000 means an entry whose summed difference is that large or larger is
            // never picked.
            float diff = 100000f;
            for (String size : rawSizeStr.split(",")) {
                // A malformed entry throws NumberFormatException or an index error out of
                // configureCamera.
                int w = Integer.valueOf(size.split("x")[0]);
                int h = Integer.valueOf(size.split("x")[1]);
                float scale = (float) w / h;
                Log.e("camera", "pic w=" + w + " h=" + h + "  scale=" + scale);
                float newDiff = Math.abs(h - psize.height);
                newDiff += Math.abs(w - psize.width);
                // Example: for preview 1280x720, 1920x1080 differs by 1000 and 1280x960 by 240, so
                // 1280x960 wins.
                if (newDiff < diff) {
                    diff = newDiff;
                    value[0] = w;
                    value[1] = h;
                }
            }
        }
        return value;
    }

    public int getDisplayOrientation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Maps rotation r to (90 - r) mod 360: 0 gives 90, 90 gives 0, 180 gives 270 and 270 gives
        // 180; any other value keeps 90.
        int degrees = 90;
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                degrees = 90;
                break;
            case Surface.ROTATION_90:
                degrees = 0;
                break;
            case Surface.ROTATION_180:
                degrees = 270;
                break;
            case Surface.ROTATION_270:
                degrees = 180;
                break;
        }
        return degrees;
    }
}
