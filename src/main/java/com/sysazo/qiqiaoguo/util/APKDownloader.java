/*
 * Downloads a new app package on an AsyncTask, saves it, starts the system installer and remembers
 * where it was saved. setAppUrl supplies the URL, and showUpdateDialog or downLoadNewVersion
 * starts the task, which writes to external storage when it is mounted or to the app's files
 * directory otherwise. The task reports to a Handler, which on success launches the installer and
 * saves the folder and file size to the version_update preferences; checkAPKExist reads them back
 * to reuse a finished download. The file and fullName fields are shared by the task, installAPK
 * and record.
 */
package com.sysazo.qiqiaoguo.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class APKDownloader {

	/**
	 * LOG输出的TAG
	 */
	private static final String TAG = "APKDownloader";
	/**
	 * 记录升级信息键值
	 */
	private static final String RECORD_DOWNLOADED = "file_downloaded";
	/**
	 * Keys in the version_update preferences, written by record and updatedRecord and read by
	 * checkAPKExist.
	 */
	private static final String RECORD_FILEPATH = "file_path";
	private static final String RECORD_FILESIZE = "file_size";
	/**
	 * app路径
	 */
	private static String appUrl;
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 文件存储路径，及文件名
	 */
	private final static String folderName = "/longfor/download";
	/**
	 * The same file name is used on external storage, in the files directory and in checkAPKExist.
	 */
	private final static String fileName = "longfor.apk";
	/**
	 * 文件下载进度提示框
	 */
	private ProgressDialog mLoadingDialog;
	/**
	 * 已下载大小
	 */
	private int downloadedSize;
	/**
	 * 缓存进度条
	 */
	private int progress;
	/**
	 * 
	 * 错误信息
	 */
	private static final int SERVER_ERROR = 101;
	/**
	 * 下载结束
	 */
	private static final int SETUP_APP = 102;

	/**
	 * 检查更新状态
	 */
	public enum CheckType {
		MAIN, SETTING
	};

	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent pendingIntent;
	/**
	 * Set by the download task or by checkAPKExist; installAPK and record read it, so one of those
	 * must run first.
	 */
	private File file;

	/**
	 * 新版本的下载地址（版本检查的应答给出）
	 */
	public void setAppUrl(String url) {
		// appUrl is static, so the last URL set applies to every instance; it must be set before
		// the download task runs.
		appUrl = url;
	}

	public APKDownloader(Context context) {
		mContext = context;
		makeNotification();
	}

	/**
	 * 检查版本更新
	 * 
	 * @param type
	 * @param nodeid
	 */
	public void checkVersion(CheckType type, int nodeid) {

	}

	/**
	 * 进度对话框
	 */
	public void showLoadingDialog() {
		
	}

	/**
	 * 更新信息对话框
	 * 
	 * @param msg
	 */
	public void showUpdateDialog(final String msg) {
		// Only the positive button starts a download; the negative one just closes the dialog.
		new AlertDialog.Builder(mContext).setTitle("版本更新").setMessage(msg)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downLoadNewVersion();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	public void showMessageDialog() {

	}

	/**
	 * 安装提示对话框
	 */
	public void showInstallDialog() {
		
	}

	/**
	 * 开始下载最新版本号
	 */
	public void downLoadNewVersion() {

		new DownLoadTask().execute();
	}

	public boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a card mounted read-only makes this return false.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 安装新版本的app
	 */
	public void installAPK() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// After setExitFlag the installer is never started.
			if (!exitApp) {
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载并记录apk路径、大小
	 */

	String fullName = "";

	/**
	 * fullName is the folder, not the file path; checkAPKExist adds fileName back. The size saved
	 * is the file's length after the download.
	 */
	public void record() {
		SharedPreferences sp_version = mContext.getSharedPreferences("version_update", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp_version.edit();
		editor.putBoolean(RECORD_DOWNLOADED, true);
		editor.putString(RECORD_FILEPATH, fullName);
		editor.putLong(RECORD_FILESIZE, file.length());
		editor.commit();
	}
	/**
	 * 更新记录
	 */
	public void updatedRecord() {
		// Clears the record so checkAPKExist returns false until the next successful download.
		SharedPreferences sp_version = mContext.getSharedPreferences("version_update", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp_version.edit();
		editor.putBoolean(RECORD_DOWNLOADED, false);
		editor.putString(RECORD_FILEPATH, "");
		editor.putLong(RECORD_FILESIZE, 0);
		editor.commit();
	}

	/**
	 * 检查是否存在已经下载好的最新版本
	 */
	public boolean checkAPKExist() {
		boolean result = false;
		try {
			SharedPreferences sp_version = mContext.getSharedPreferences("version_update", Context.MODE_PRIVATE);
			boolean hasDownload = sp_version.getBoolean(RECORD_DOWNLOADED, false);
			String filePath = sp_version.getString(RECORD_FILEPATH, "");
			long fileSize = sp_version.getLong(RECORD_FILESIZE, 0);
			file = new File(filePath, fileName);
			// All three must hold: the flag, the file's presence and an exact size match, so a
			// file whose length changed after recording is not reused.
			if (hasDownload && file.exists() && (file.length() == fileSize)) {
				result = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public void makeNotification() {
		
	}
	
	public void showNotification(int progress) {
		
	}
	
	/**
	 * 退出主程序标志，
	 * true - 退出程序，取消安装
	 */
	private boolean exitApp = false;
	public void setExitFlag() {
		exitApp = true;
	}
	
	/**
	 * 下载apk文件
	 */
	long sizeoffile;
	class DownLoadTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Progress is published for every 1024-byte chunk; only a change in the whole
			// percentage reaches showNotification.
			if (progress != values[0] && !exitApp) {
				showNotification(values[0]);
				progress = values[0];
			}
		};

		@Override
		protected Void doInBackground(Void... params) {

			BufferedInputStream is = null;
			FileOutputStream os = null;

			try {
				// Every return path below sets isLoading back to false.
				BaseApplication.isLoading = true;
				if (hasSDCard()) {
					fullName = Environment.getExternalStorageDirectory().getPath() + folderName;
					File dir = new File(fullName);
					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					fullName = mContext.getFilesDir().getAbsolutePath();
				}
				
				file = new File(fullName, fileName);
				// An earlier file at this path is removed before downloading.
				file.delete();
				HttpGet httpGet = new HttpGet(appUrl);
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpGet);
				if (response.getStatusLine().getStatusCode() == 200) {
					is = new BufferedInputStream(response.getEntity().getContent());
					sizeoffile = response.getEntity().getContentLength();
					// A negative length means the server sent no size, and the percentage below
					// needs one, so this counts as a failure.
					if (sizeoffile < 0) {
						BaseApplication.isLoading = false;
						handler.sendEmptyMessage(SERVER_ERROR);
						return null;
					}
					
					if (hasSDCard()) {
						os = new FileOutputStream(file);
					} else {
						// openFileOutput writes fileName into the files directory, the same place
						// file points at when there is no card.
						os = mContext.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
					}
					byte[] buffer = new byte[1024];
					int len = 0;
					downloadedSize = 0;
					while ((len = is.read(buffer)) != -1) {
						downloadedSize += len;
						os.write(buffer, 0, len);
						// The double division avoids integer truncation and overflow: 512000 of
						// 2048000 bytes gives 25.
						int provalue = (int) (downloadedSize * 100.0 / sizeoffile);
						publishProgress(provalue);
					}
					os.flush();
					os.close();
					is.close();
					BaseApplication.isLoading = false;
					// The Handler was built on the thread that created this object, so installing
					// runs there instead of on the worker thread.
					handler.sendEmptyMessage(SETUP_APP);
				} else {
					BaseApplication.isLoading = false;
					handler.sendEmptyMessage(SERVER_ERROR);
				}

			} catch (Exception e) {
				e.printStackTrace();
				BaseApplication.isLoading = false;
				handler.sendEmptyMessage(SERVER_ERROR);
			} finally {
				try {
					// These closes cover the paths where an exception skipped the closes above.
					if (os != null) {
						os.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return null;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SERVER_ERROR:
				Toast.makeText(mContext, "下载失败!", Toast.LENGTH_LONG).show();
				break;
			case SETUP_APP:
				// The installer is launched before the record is saved; record reads the file and
				// fullName left by the task.
				installAPK();
				record();
				break;
			default:
				break;
			}
		};
	};
	
}
