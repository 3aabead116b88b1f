/*
 * Hosts a points web-view screen. attachView reads the "html_url" Intent extra, creates the share
 * helper, installs a WebViewClient and a WebChromeClient, and registers this object as the page's
 * JavaScript interface before it loads the URL. Each page start picks the title bar's right button
 * by exact URL match. When certain pages finish loading, they get a start(uid, key) script call.
 * The pageErrored flag is set on a load error and cleared only by clearPageError; until then,
 * finished loads don't hide the error view. Bridge methods post their work to the UI thread.
 * shareInvite stores the link and title that shareIntegralPage later sends.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.Const;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IIntegralBrowserPresenter;
import org.dralador.market.ui.utils.jsi.IIntegralContentJSI;
import org.dralador.market.ui.view.IIntegralBrowserView;

public class IntegralBrowserPresenter extends Presenter<IIntegralBrowserView> implements IIntegralBrowserPresenter<IIntegralBrowserView>,
		IIntegralContentJSI {

	private boolean pageErrored = false;
	private String inviteUrl;
	private String inviteTitle;
	private IShare shareHelper;

	@Override
	public void attachView(IIntegralBrowserView view) {
		super.attachView(view);

		String htmlUrl = view.getActivity().getIntent().getStringExtra("html_url");
		shareHelper=new UMShare();
		setupWebViewClient();
		setupWebChromeClient();
		// The clients and the bridge are registered before the first loadUrl, so the first page
		// already gets these callbacks and can call the interface.
		this.view.addJsInterface(this);
		this.view.loadUrl(htmlUrl);
	}

	private void setupWebViewClient() {
		this.view.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded in this same WebView; returning true tells the
				// WebView the URL has been handled here.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				IntegralBrowserPresenter.this.view.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The match uses the whole URL string, so any other form, for example with
						// a query string, falls to default and clears the right button. In the
						// second case, the button opens the login screen for a user who is not
						// logged in, and loads the exchange record page otherwise.
						switch (url) {
							case "http://203.0.113.10/web_h5/scoreCenter.html":
								IntegralBrowserPresenter.this.view.setTitleRightButton(IntegralBrowserPresenter.this.view.getActivity().getString(R.string.integral_rule),
										new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												IntegralBrowserPresenter.this.view.loadUrl("http://203.0.113.10/web_h5/regulation.html");
											}
										});
								break;
							case "http://203.0.113.10/web_h5/scoreShop.html":
								IntegralBrowserPresenter.this.view.setTitleRightButton(IntegralBrowserPresenter.this.view.getActivity()
												.getString(R.string.integral_history),
										new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												if (!LocalStorage.isLogin(IntegralBrowserPresenter.this.view.getActivity())) {
													IntegralBrowserPresenter.this.view.openLogin();
												} else {
													IntegralBrowserPresenter.this.view.loadUrl("http://203.0.113.10/web_h5/exchangeRecord.html");
												}
											}
										});
								break;
							default:
								IntegralBrowserPresenter.this.view.setTitleRightButton(null, null);
								break;
						}
					}
				});
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// These pages receive the user id and the key through their start() script
				if ("http://203.0.113.10/web_h5/scoreCenter.html".equals(url) ||
						"http://203.0.113.10/web_h5/scoreShop.html".equals(url) ||
						"http://203.0.113.10/web_h5/exchangeRecord.html".equals(url) ||
						"http://admin.shop.example/web_h5/test/lottery.html".equals(url)) {
					// The uid is read each time a page finishes, so a login done since the last
					// load is picked up. The uid and Const.Security.KEY are placed inside
					// single-quoted script arguments. handleActivityResult repeats the same call.
					String outStr = "javascript:start('" + LocalStorage.getUid(IntegralBrowserPresenter.this.view.getActivity()) + "','" + Const.Security.KEY + "')";
					view.loadUrl(outStr);
				}
				// Refreshing stops on every finished load, whether it succeeded or failed.
				IntegralBrowserPresenter.this.view.stopRefreshing();
				// A failed load still reaches onPageFinished, so this check keeps the error view
				// up until clearPageError resets the flag.
				if(!IntegralBrowserPresenter.this.pageErrored){
					IntegralBrowserPresenter.this.view.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							IntegralBrowserPresenter.this.view.hideNoNetworkError();
						}
					});
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				IntegralBrowserPresenter.this.view.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pageErrored = true;
						IntegralBrowserPresenter.this.view.showNoNetworkError();
					}
				});
			}

		});
	}

	@Override
	public void clearPageError() {
		// Call this before reloading; otherwise the next successful load will not hide the
		// no-network view.
		pageErrored = false;
	}

	@Override
	public void refreshPage() {
		// A refresh runs the page's own refresh() function instead of reloading the URL, and
		// leaves pageErrored as it is.
		this.view.loadUrl("javascript:refresh()");
	}

	private void setupWebChromeClient() {
		this.view.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// A script alert becomes a native dialog that cannot be cancelled.
				// result.confirm() runs only on OK, so the page's script waits until then, and
				// returning true marks the alert as handled.
				new AlertDialog.Builder(IntegralBrowserPresenter.this.view.getActivity())
						.setTitle("Alert")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
									}
								})
						.setCancelable(false)
						.create()
						.show();

				return true;
			}
		});
	}

	// region JSI method

	@JavascriptInterface
	@Override
	public void showNav() {
		// Bridge calls arrive on a WebView background thread, so every method here moves its view
		// work to the UI thread.
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IntegralBrowserPresenter.this.view.showTopBar();
			}
		});
	}

	@JavascriptInterface
	@Override
	public void hideNav() {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IntegralBrowserPresenter.this.view.hideTopBar();
			}
		});
	}

	@JavascriptInterface
	@Override
	public void setTitle(final String title) {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IntegralBrowserPresenter.this.view.setTitleText(title);
			}
		});
	}

	@JavascriptInterface
	@Override
	public void goBack() {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IntegralBrowserPresenter.this.view.goBack();
			}
		});
	}

	@JavascriptInterface
	@Override
	public void login() {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IntegralBrowserPresenter.this.view.openLogin();
			}
		});
	}

	@JavascriptInterface
	@Override
	public void shareInvite(final String link, final String title) {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The invite link and title stay set until the next shareInvite, so every later
				// share reuses the most recent ones.
				IntegralBrowserPresenter.this.inviteUrl = link;
				IntegralBrowserPresenter.this.inviteTitle = title;
				IntegralBrowserPresenter.this.view.showShareDialog();
			}
		});
	}

	@JavascriptInterface
	@Override
	public void jumpRanklist() {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IntegralBrowserPresenter.this.view.openRanking();
			}
		});
	}

	@JavascriptInterface
	@Override
	public void showAlert(final String alert) {
		this.view.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The alert text is parsed as HTML before it is shown, so markup in the string is
				// rendered rather than shown as text.
				IntegralBrowserPresenter.this.view.showTipsDialog(Html.fromHtml(alert));
			}
		});
	}

	//endregion

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK with request code 0 re-injects start(uid, key), which passes a newly
		// logged-in uid to the page. Every result, whatever its code, still goes to the share
		// helper.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 0:
					String outStr = "javascript:start('" + LocalStorage.getUid(this.view.getActivity()) + "','" + Const.Security.KEY + "')";
					this.view.loadUrl(outStr);
					break;
			}
		}
		shareHelper.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void shareIntegralPage(IShare.Platform type) {
		SHARE_MEDIA platform;
		switch (type){
			case WEIXIN:
				platform= SHARE_MEDIA.WEIXIN;
				break;
			case PENGYOU:
				platform=SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
			case QQ_ZONE:
				platform=SHARE_MEDIA.QZONE;
				break;
			case QQ:
				platform=SHARE_MEDIA.QQ;
				break;
			case SINA:
				// SINA asks for confirmation first; only the positive button shares, and it then
				// closes the dialog.
				DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_share_to_sina_title, R.string.dialog_share_to_sina_msg,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								doShare(SHARE_MEDIA.SINA);
								dialogInterface.dismiss();
							}
						});
				return;
			default:
				return;
		}
		doShare(platform);
	}

	private void doShare(SHARE_MEDIA platform) {
		//分享分支
		if(!TextUtils.isEmpty(inviteUrl)) {

			// Nothing is shared until a page has called shareInvite with a non-empty link. The
			// content is fixed spaces and the image is always the bundled app_qrcode. The title
			// falls back to share_invite_title when the page sent none.
			String title,content;

			content="    ";
			UMImage umImage =new UMImage(view.getActivity(), R.mipmap.app_qrcode);

			if(TextUtils.isEmpty(inviteTitle)){
				title= view.getActivity().getString(R.string.share_invite_title);
			}else{
				title=inviteTitle;
			}

			shareHelper.share(view.getActivity(),
					platform,
					title,
					content,
					inviteUrl,
					umImage,
					shareListener);
		}

	}

	/**
	 * Cancelling a share is silent. Success shows tips_share_success with true, and a failure
	 * shows the helper's message with false.
	 */
	ShareListener shareListener = new ShareListener() {
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onSuccess() {
			view.showTips(view.getActivity().getString(R.string.tips_share_success), true);
		}

		@Override
		public void onError(String msg) {
			view.showTips(msg, false);
		}
	};
}
