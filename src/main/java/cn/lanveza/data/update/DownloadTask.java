/*
 * Downloads one file and mirrors its progress in a system notification. The constructor fills in a
 * default save path when none is set, keys the notification to the URL's hash and prepares a
 * shared builder. startDownload passes the save path and URL to NetworkManager with a listener
 * whose overrides update that builder and repost the notification. After the transfer, an optional
 * MD5 check either deletes the file or marks the task completed and hands it to the installer.
 * onNetworkChanged restarts or stops a task that has not completed.
 */
package cn.lanveza.data.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import cn.lanveza.data.request.netroid.Listener;
import cn.lanveza.data.request.netroid.NetworkManager;
import cn.lanveza.data.request.netroid.error.NetroidError;
import cn.lanveza.data.request.netroid.toolbox.FileDownloader;

import java.io.File;

public class DownloadTask {
	
	private FileDownloader.DownloadController downloadController;
	private Context context;
	private NotificationCompat.Builder builder;
	private DownloadFileInfo fileInfo;
	private NotificationManager notificationManager;
	private int notificationId;
	private boolean completed = false;
	
	public DownloadTask(Context context, DownloadFileInfo fileInfo){
		this.context = context;
		this.fileInfo = fileInfo;
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (TextUtils.isEmpty(this.fileInfo.getSavePath())) {
			this.fileInfo.setSavePath(DownloadUtils.getDefaultSavePath(context, fileInfo.getUrl()));
		}
		// Tasks for the same URL share one notification ID, so their notifications replace each
		// other rather than stacking.
		this.notificationId = this.fileInfo.getUrl().hashCode();
		setupNotification();
	}
	
	private void setupNotification(){
		builder = new NotificationCompat.Builder(context);
		if (fileInfo.getCallBackClass() != null) {
			// Until the download finishes, tapping the notification opens the callback activity;
			// the finished-download handler later replaces this with the install intent.
			PendingIntent updatePendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, fileInfo.getCallBackClass()), PendingIntent.FLAG_IMMUTABLE);
			builder.setContentIntent(updatePendingIntent);
		}
		if (fileInfo.getIconResId() != 0) {
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), fileInfo.getIconResId()));
		} else {
			//Android系统自带的下载小图标
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_sys_download));
		}
		if (!TextUtils.isEmpty(fileInfo.getTitle())) {
			builder.setTicker(fileInfo.getTitle());
			builder.setContentTitle(fileInfo.getTitle());
		} else {
			builder.setTicker("应用更新");
			builder.setContentTitle("应用更新");
		}
		builder.setContentText("0%");
		builder.setProgress(100, 0, false);
	}
	
	public void startDownload(){
		// An existing controller either makes this call return early or has e() called on it and
		// is dropped before a new one is created, depending on b().
		if (downloadController != null) {
			if (downloadController.b()) {
				return;
			} else {
				downloadController.e();
				downloadController = null;
			}
		}
		downloadController = NetworkManager.getInstance().a(fileInfo.getSavePath(), fileInfo.getUrl(), new Listener<Void>() {

			@Override
			public void a() {
				super.a();
				notificationManager.notify(notificationId, buildNotification());
			}

			@Override
			public void a(Void response, String cookie) {
				// The MD5 check runs only when an expected hash is set. On a mismatch, completed
				// stays false, so a later reconnect in onNetworkChanged starts the download again.
				if (!TextUtils.isEmpty(fileInfo.getMd5())
						&& !fileInfo.getMd5().equals(DownloadUtils.getFileMd5(new File(fileInfo.getSavePath())))) {
					new File(fileInfo.getSavePath()).delete();
					notificationManager.cancel(notificationId);
					return;
				}
				completed = true;
                Intent installIntent = DownloadUtils.getInstallIntent(context, fileInfo.getSavePath());
                PendingIntent updatePendingIntent = PendingIntent.getActivity(context, 0, installIntent, PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(updatePendingIntent);
                // A zero maximum removes the progress bar, so only the tap-to-install text
                // remains.
                builder.setProgress(0, 0, false);
                builder.setContentText("点击安装");
                notificationManager.notify(notificationId, buildNotification());
                DownloadUtils.installApk(context, fileInfo.getSavePath());
			}
			
			@Override
			public void c() {
				super.c();
			}
			
			@Override
			public void a(NetroidError error) {
				super.a(error);
			}
			
			@Override
			public void a(long fileSize, long downloadedSize) {
				super.a(fileSize, downloadedSize);
		        // When the reported size is negative and a size is known from fileInfo, that size
		        // is the divisor. For example, 500 bytes downloaded of a known 2000 gives
		        // 500*100/2000 = 25. Multiplying before dividing keeps the long math from
		        // truncating to zero.
		        int percent = (int) (downloadedSize * 100 / ((fileSize < 0 && fileInfo.getSize() > 0) ? fileInfo.getSize() : fileSize));
		        if (percent > 100) {
		        	percent = 100;
		        }
		        builder.setProgress(100, percent, false);
		        builder.setContentText(percent + "%");
		        notificationManager.notify(notificationId, buildNotification());
			}
		});
	}
	
	public boolean isSameFile(DownloadFileInfo fileInfo){
		return this.fileInfo.equals(fileInfo);
	}
	
	public boolean matchesPackage(String packageName) {
		return TextUtils.isEmpty(packageName) ? false : packageName.equals(fileInfo.getPackageName());
	}
	
	public void cancelNotification(){
		notificationManager.cancel(notificationId);
	}

	/**
	 * Does nothing once a verified download has completed.
	 */
	public void onNetworkChanged(boolean connected){
		if(!completed){
			if(connected){
				startDownload();
			}else{
				if(downloadController != null){
					downloadController.e();
				}
			}
		}
	}
	
	private Notification buildNotification(){
		Notification notification = builder.build();
		// Sets the status-bar icon on the built Notification's own field, so every posted update
		// shows the system download icon.
		notification.icon = android.R.drawable.stat_sys_download;
		return notification;
	}
}
