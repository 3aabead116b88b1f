/*
 * Shows a one-button message dialog with a title and either plain or styled tip text, built
 * through Builder. Builder only stores values and copies them onto a new dialog in build. The
 * views are filled from the dialog's fields in onCreate, which runs once per dialog, so setters
 * called after the first show do not change what it displays. Both constructors make the window
 * background transparent, so only the layout's own background is drawn.
 */
package org.dralador.market.ui.view.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dralador.market.R;

public class TipsDialog extends Dialog {
	private DialogInterface.OnClickListener confirmListener;
	private String tip;
	private String title;
    private Spanned spannedTip;

	/**
	 * cancelable defaults to true, and build applies the same flag to back-key cancelling and to
	 * outside-touch cancelling.
	 */
	public static class Builder{
		private Context context;
        int theme;

		private DialogInterface.OnClickListener confirmListener;
		private String tip;
		private String title;
		private boolean cancelable = true;
        private Spanned spannedTip;
		
		public Builder(Context context, int theme){
			this.context = context;
            this.theme = theme;
		}
		
		public Builder setConfirmListener(DialogInterface.OnClickListener confirmListener){
			this.confirmListener = confirmListener;
			return this;
		}
		
		public Builder setCancelable(boolean cancelable){
			this.cancelable = cancelable;
			return this;
		}

		public Builder setTitle(String title){
			this.title = title;
			return this;
		}

		public Builder setTip(String tip){
			this.tip = tip;
			return this;
		}

		public Builder setSpannedTip(Spanned spannedTip){
			this.spannedTip = spannedTip;
			return this;
		}
		
		public TipsDialog build(){
			TipsDialog dialog  = new TipsDialog(context, theme);
			dialog.setConfirmListener(confirmListener);
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setSpannedTip(spannedTip);
			dialog.setTip(tip);
			dialog.setTitle(title);
			return dialog;
		}
	}

	public TipsDialog(Context context, int theme) {
		super(context, theme);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	public TipsDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tips);
		initViews();
	}

	public void setConfirmListener(OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * This String overload only stores the text for the layout's title view; it does not set the
	 * window title that Dialog.setTitle(CharSequence) sets.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

    public void setSpannedTip(Spanned spannedTip) {
        this.spannedTip = spannedTip;
    }

	private void initViews() {
		Button confirmBtn = (Button)findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click passes this dialog and BUTTON_POSITIVE; nothing here dismisses the
				// dialog, so the listener decides whether it closes.
				confirmListener.onClick(TipsDialog.this, DialogInterface.BUTTON_POSITIVE);
			}
		});

		TextView tipsView = (TextView)findViewById(R.id.tips);

        // When both are set, the styled tip wins and the plain tip is ignored.
        if(spannedTip != null){
            tipsView.setText(spannedTip);
        }else{
		    tipsView.setText(tip);
        }


		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(title);
	}
}
