package com.sysazo.qiqiaoguo.util;

import android.content.Context;

import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.request.VersionRequest;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检查：服务器有新版本时由 APKDownloader 询问并下载安装，没有时答“暂无版本更新”（BaseRequest 不提示）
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
					APKDownloader downloader = new APKDownloader(mContext);
					downloader.setAppUrl(info.getString("url"));
					downloader.showUpdateDialog("发现新版本 v" + info.getString("version") + "\n" + info.getString("content"));
				} catch (JSONException e) {
					Loger.e(TAG, "版本信息解析失败：" + e);
				}
			}
		});
		request.startRequestWithoutAnimation();
	}
}
