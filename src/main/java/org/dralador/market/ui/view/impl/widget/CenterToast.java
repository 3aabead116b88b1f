/*
 * Shows a centred message with an optional icon as a toast-type window added straight to the
 * WindowManager, and removes it after a delay. The static create methods only build the view and
 * the layout parameters. show adds the window and posts the removal on a Handler. The showing flag
 * keeps a second show from adding the same view while it is still up.
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.dralador.market.R;

/**
 * 居中显示toast
 */
public class CenterToast {
    private Activity activity;
    /**
     * Created with the constructing thread's Looper, so instances need a thread that has one,
     * normally the main thread; the removal runs on that thread.
     */
    private Handler handler = new Handler();
    private WindowManager.LayoutParams layoutParams;// 窗体布局设置
    private int durationMillis = 2000;// 显示时间长度，默认是2000毫秒
    private WindowManager windowManager;// 窗体管理器

    private boolean showing = false;//正在显示中

    private View toastView;// 需要显示的视图

    /**
     * 初始化自定义Toast
     *
     * @param context
     * @param text    显示文本
     * @param img     显示图标
     * @param duration
     */
    private CenterToast(Activity context, String text, @DrawableRes int img, int duration) {
        this.activity = context;
        // LENGTH_LONG maps to 3500 ms and LENGTH_SHORT to 2000 ms, and any other value is taken as
        // milliseconds. So create(..., 5000) shows for 5 s, while 0 and 1 are read as the
        // constants.
        if (duration == Toast.LENGTH_LONG) {
            durationMillis = 3500;
        } else if (duration == Toast.LENGTH_SHORT) {
            durationMillis = 2000;
        } else {// 自定义时间
            durationMillis = duration;
        }

        // 获取系统窗口管理器
        windowManager = (WindowManager) context.getApplication().getSystemService(Context.WINDOW_SERVICE);

        initView(context, text, img);
        // 设置提示LayoutParams
        initLayoutParams(context);
    }

    /**
     * 初始化Toast
     *
     * @param context
     * @param text    显示文本
     * @param duration
     */
    private CenterToast(Activity context, String text, int duration) {
        this(context, text, 0, duration);
    }

    /**
     * 加载自定义布局
     *
     * @param context 上下文
     * @param text    显示文本
     * @param img     图标
     */
    private void initView(Context context, String text, @DrawableRes int img) {
        toastView = View.inflate(context, R.layout.view_center_toast, null);
        ImageView imgView = (ImageView) toastView.findViewById(R.id.toastIcon);
        TextView textView = (TextView) toastView.findViewById(R.id.toastText);

        // 0 means no icon, and that is the value the three-argument constructor passes.
        if (img == 0) {// 不显示图片
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageResource(img);
        }
        textView.setText(text);
    }


    /**
     * 初始化布局
     */
    private void initLayoutParams(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        layoutParams = new WindowManager.LayoutParams();
        // The window fills the screen but is neither focusable nor touchable, so input reaches
        // what lies below, while gravity centres the layout's content.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度填满
        // 宽度填满
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.format = PixelFormat.TRANSLUCENT;// 设置为透明
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;// 显示动画
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;// 设置窗体类型
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * 创建提示，需要手动调用show方法才会显示结果
     *
     * @param context  上下文
     * @param text     显示文本
     * @param duration 显示时长
     * @return
     */
    public static CenterToast create(Activity context, String text, int duration) {
        return new CenterToast(context, text, duration);
    }
    /**
     * 创建提示，需要手动调用show方法才会显示结果
     *
     * @param context  上下文
     * @param text     显示文本
     * @param img      图片资源
     * @param duration 显示时长
     * @return
     */
    public static CenterToast create(Activity context, String text, @DrawableRes int img, int duration) {
        return new CenterToast(context, text, img, duration);
    }

    /**
     * 显示自定义Toast，如果Activity已经finish，不会进行显示
     */
    public void show() {
        // Skips when the activity is missing or finishing, and while a previous show is still on
        // screen.
        if (activity != null && !activity.isFinishing() && !showing) {
            showing = true;

            windowManager.addView(toastView, layoutParams);// 显示自定义布局
            // 指定时间后，自动消失
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // showing is cleared only after removeView returns, so if removal throws
                        // the flag stays set and later show calls do nothing.
                        windowManager.removeView(toastView);
                        showing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, durationMillis);
        }
    }
}
