package com.sysazo.qiqiaoguo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.request.VersionRequest;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检查：服务器有新版本时提示下载，没有时答“暂无版本更新”（BaseRequest 不提示）
 * 应答：{"status":{"ret":1,"msg":""},"info":{"version":"1.1","content":"...","url":"http://.../xxx.apk"}}
 */
public class UpdateManager {

	private static final String TAG = "UpdateManager";

	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	/**
	 * 向服务器查询新版本
	 */
	public void checkUpdate() {
		VersionRequest request = new VersionRequest(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				try {
					JSONObject info = jsonObject.getJSONObject("info");
					showNoticeDialog(info.getString("version"), info.getString("content"), info.getString("url"));
				} catch (JSONException e) {
					Loger.e(TAG, "版本信息解析失败：" + e);
				}
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * 提示有新版本，确定后交给系统下载
	 */
	private void showNoticeDialog(String version, String content, final String url) {
		new AlertDialog.Builder(mContext)
				.setTitle("发现新版本 v" + version)
				.setMessage(content)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						mContext.startActivity(intent);
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
