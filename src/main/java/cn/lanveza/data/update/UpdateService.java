/*
 * Background service that accepts download requests by intent, keeps one DownloadTask per distinct
 * file, and forwards system events to those tasks. onStartCommand reads a DownloadFileInfo and
 * fills in a default save path. It installs at once when the saved file already matches the
 * expected MD5, and otherwise starts and records a new task unless an equal one exists. Two
 * receivers registered in onCreate share the tasks list. Connectivity changes are passed to every
 * task. A package-added broadcast cancels the matching task's notification and drops that task.
 */
package cn.lanveza.data.update;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.lanveza.data.request.netroid.toolbox.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateService extends Service {
	
	/**
	 * Key under which start stores the DownloadFileInfo and onStartCommand reads it back.
	 */
	public static final String EXTRA_DOWNLOAD_FILE = "download_file";

	private NetworkChangedReceiver networkChangedReceiver;
	private InstalledReceiver installedReceiver;
	private FileDownloader.DownloadController downloadController;
	/**
	 * Package-private so the inner receivers can walk and change it. It grows only in
	 * onStartCommand and shrinks in InstalledReceiver or onDestroy.
	 */
	List<DownloadTask> tasks = new ArrayList<DownloadTask>();
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate(){
		super.onCreate();
		installedReceiver = new InstalledReceiver();
		IntentFilter packageIntentFilter = new IntentFilter();
		packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageIntentFilter.addDataScheme("package"); //此句必须要加上，否则接收不到广播
		packageIntentFilter.setPriority(Integer.MAX_VALUE - 1);
		registerReceiver(installedReceiver, packageIntentFilter);

		networkChangedReceiver = new NetworkChangedReceiver();
		IntentFilter connectionFilter = new IntentFilter();
		connectionFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkChangedReceiver, connectionFilter);
	}
	
	@Override
	public void onDestroy(){
        if (installedReceiver != null) {
            unregisterReceiver(installedReceiver);
        }
        if (networkChangedReceiver != null) {
            unregisterReceiver(networkChangedReceiver);
        }
        // Clearing the list drops the service's references to the tasks.
        tasks.clear();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		// A null intent, a missing extra or an empty URL leaves nothing to do beyond the super
		// call.
		DownloadFileInfo fileInfo = intent != null ? (DownloadFileInfo) intent.getSerializableExtra(EXTRA_DOWNLOAD_FILE) : null;
		if (fileInfo != null && !TextUtils.isEmpty(fileInfo.getUrl())) {
			// The path is defaulted here as well as in DownloadTask, because isFileDownloaded
			// needs a path before any task exists.
			if (TextUtils.isEmpty(fileInfo.getSavePath())) {
				fileInfo.setSavePath(DownloadUtils.getDefaultSavePath(this, fileInfo.getUrl()));
			}
			if (isFileDownloaded(fileInfo)) {
				DownloadUtils.installApk(this, fileInfo.getSavePath());
			} else {
				// Repeat requests, judged by DownloadFileInfo.equals through isSameFile, start no
				// second download and post no second notification.
				if (!hasTaskFor(fileInfo)) {
					DownloadTask task = new DownloadTask(this, fileInfo);
					task.startDownload();
					tasks.add(task);
				} else {
					return super.onStartCommand(intent, flags, startId);
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	private boolean isFileDownloaded(DownloadFileInfo fileInfo){
		// True only when an MD5 is given and equals the saved file's digest, so a request without
		// an MD5 is always downloaded again.
		String mMd5 = DownloadUtils.getFileMd5(new File(fileInfo.getSavePath()));
		if(!TextUtils.isEmpty(fileInfo.getMd5()) && fileInfo.getMd5().equals(mMd5)) {
			return true;
		}
		return false;
	}
	
	private boolean hasTaskFor(DownloadFileInfo fileInfo){
		for (DownloadTask mTask : tasks) {
			if (mTask.isSameFile(fileInfo)) {
				return true;
			}
		}
		return false;
	}
	
	private DownloadTask findTaskByPackage(String packageName){
		for (DownloadTask mTask : tasks) {
			if (mTask.matchesPackage(packageName)) {
				return mTask;
			}
		}
		return null;
	}

	class NetworkChangedReceiver extends BroadcastReceiver {
        
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
		
		@Override
		public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            wifiState = wifiInfo != null ? wifiInfo.getState() : null;
            mobileState = mobileInfo != null ? mobileInfo.getState() : null;
            // Either Wi-Fi or mobile in the CONNECTED state counts as connected; a missing
            // NetworkInfo counts as not connected.
            boolean isNetworkConnected = NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState;
            for (DownloadTask mTask : tasks) {
            	mTask.onNetworkChanged(isNetworkConnected);
			}
		}
		
	}
	
	class InstalledReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) return;
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
				String packageName = intent.getDataString();
				if (!TextUtils.isEmpty(packageName)) {
					// The data string looks like package:a.b.c; keeping what follows the first
					// colon gives a.b.c. With no colon, indexOf returns -1 and the whole string is
					// kept.
					packageName = packageName.substring(packageName.indexOf(":") + 1, packageName.length());
					// Only the first task whose package matches is removed for each broadcast.
					DownloadTask task = findTaskByPackage(packageName);
					if (task != null) {
						task.cancelNotification();
						tasks.remove(task);
					}
				}
			}
		}
	}
	
	/**
	 * Wraps the info as an extra for onStartCommand, which reads it back with
	 * getSerializableExtra.
	 */
	public static void start(Context context, DownloadFileInfo fileInfo){
		Intent updateIntent = new Intent(context, UpdateService.class);
		updateIntent.putExtra(EXTRA_DOWNLOAD_FILE, fileInfo);
		context.startService(updateIntent);
	}
}
