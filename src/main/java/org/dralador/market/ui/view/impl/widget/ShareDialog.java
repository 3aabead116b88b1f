/*
 * Offers share buttons and reports the chosen IShare.Platform to a single OnShareClickListener.
 * The dialog handles clicks on the five share buttons itself and maps each view id to a platform
 * value. A separate close button dismisses the dialog. Share clicks do not dismiss it, so closing
 * is left to the listener. The Builder passes the listener and the cancelable setting to a new
 * dialog in create().
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;

/**
 * 分享弹窗
 */
public class ShareDialog extends Dialog implements View.OnClickListener{
    /**
     * Read at click time, so it can be replaced while the dialog is showing. When it is null,
     * share clicks are ignored.
     */
    OnShareClickListener listener;

    public ShareDialog(Context context,int theme){
        super(context,theme);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public ShareDialog(Context context,boolean cancelable,OnCancelListener cancelListener){
        super(context,cancelable,cancelListener);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        initViews();
    }

    public void setOnShareClickListener(OnShareClickListener listener){
        this.listener = listener;
    }

    /**
     * Runs from onCreate on the first show. Each findViewById result is used directly, so the
     * layout must contain all six ids.
     */
    private void initViews(){
        findViewById(R.id.sinaShareBtn).setOnClickListener(this);
        findViewById(R.id.wxShareBtn).setOnClickListener(this);
        findViewById(R.id.pyShareBtn).setOnClickListener(this);
        findViewById(R.id.qqShareBtn).setOnClickListener(this);
        findViewById(R.id.zoneShareBtn).setOnClickListener(this);

        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v){
        if(listener != null){
            // Ids other than the five share buttons fall through the switch without a callback.
            switch(v.getId()){
            case R.id.sinaShareBtn:
                listener.onShare(IShare.Platform.SINA);
                break;
            case R.id.wxShareBtn:
                listener.onShare(IShare.Platform.WEIXIN);
                break;
            case R.id.pyShareBtn:
                listener.onShare(IShare.Platform.PENGYOU);
                break;
            case R.id.qqShareBtn:
                listener.onShare(IShare.Platform.QQ);
                break;
            case R.id.zoneShareBtn:
                listener.onShare(IShare.Platform.QQ_ZONE);
                break;
            }
        }
    }

    public interface OnShareClickListener{
        void onShare(IShare.Platform platform);
    }

    public static class Builder{
        private boolean cancelable = true;
        private Context context;
        private OnShareClickListener listener;
        int theme;

        public Builder(Context context,int theme){
            this.context = context;
            this.theme = theme;
        }

        public Builder setOnShareClickListener(OnShareClickListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public ShareDialog create(){
            ShareDialog dialog = new ShareDialog(context,theme);
            dialog.setOnShareClickListener(listener);
            dialog.setCancelable(cancelable);
            // Outside touches never cancel this dialog, so the cancelable flag governs only the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
