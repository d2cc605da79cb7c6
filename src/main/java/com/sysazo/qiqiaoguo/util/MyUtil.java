package com.sysazo.qiqiaoguo.util;

import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class MyUtil {

	private static final String TAG = "MyUtil";

	/**
	 * 手机号：1 开头的 11 位数字，第二位 3-9
	 */
	public static boolean isMobileNO(String mobiles) {
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 把应用的数据库文件复制到外部存储的 qiqiaoguo/databases 下
	 */
	public static void outputDatabase2SdCard() {
		File dbDir = BaseApplication.getInstance().getDatabasePath(BaseApplication.DB_NAME).getParentFile();
		File outDir = new File(Environment.getExternalStorageDirectory(), "qiqiaoguo/databases");
		File[] files = dbDir.listFiles();
		outDir.mkdirs();
		for (File file : files) {
			if (file.isFile()) {
				try {
					copyFile(file, new File(outDir, file.getName()));
				} catch (IOException e) {
					Loger.e(TAG, "数据库导出失败：" + file.getName() + " " + e);
				}
			}
		}
	}

	private static void copyFile(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = null;
		try {
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * 价格输入：小数点后最多两位，以小数点开头时补 0
	 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text = s.toString();
				int point = text.indexOf(".");
				if (point >= 0 && text.length() - 1 - point > 2) {
					text = text.substring(0, point + 3);
					editText.setText(text);
					editText.setSelection(text.length());
				}
				if (text.startsWith(".")) {
					text = "0" + text;
					editText.setText(text);
					editText.setSelection(text.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
