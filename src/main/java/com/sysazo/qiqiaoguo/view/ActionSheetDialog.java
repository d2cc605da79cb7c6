package com.sysazo.qiqiaoguo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表：new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..).show()。
 * 点一项时先回调它的监听再关闭，"取消"只关闭。
 */
public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private ScrollView sLayout_content;
	private LinearLayout lLayout_content;
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	/**
	 * @param strItem 选项文字
	 * @param color 文字颜色，null为默认蓝色
	 * @param listener 点击回调
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			OnSheetItemClickListener listener) {
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	/** 把选项排进列表，选项多时列表最高半屏 */
	private void setSheetItems() {
		int size = sheetItemList.size();
		float density = context.getResources().getDisplayMetrics().density;
		int itemHeight = (int) (45 * density + 0.5f);
		int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
		if (size * itemHeight > maxHeight) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
					.getLayoutParams();
			params.height = maxHeight;
			sLayout_content.setLayoutParams(params);
		}

		for (int i = 0; i < size; i++) {
			final int index = i;
			final SheetItem sheetItem = sheetItemList.get(i);
			if (i > 0 || txt_title.getVisibility() == View.VISIBLE) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#DBDBDB"));
				lLayout_content.addView(line, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			TextView textView = new TextView(context);
			textView.setText(sheetItem.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
			textView.setTextColor(Color.parseColor(color.getName()));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sheetItem.itemClickListener.onClick(index);
					dialog.dismiss();
				}
			});
			lLayout_content.addView(textView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	public void show() {
		lLayout_content.removeAllViews();
		setSheetItems();
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		/** which为选项的序号（从0开始） */
		void onClick(int which);
	}

	private static class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		Blue("#037BFF");

		private String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
