package com.sysazo.qiqiaoguo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 列表右侧的字母索引条：按住或滑过某个字母时列表跳到该组，屏幕中间显示该字母。
 * 字母来自adapter的SectionIndexer.getSections()。
 */
public class IndexScroller {

	private ListView listView;
	private SectionIndexer indexer;
	private String[] sections = new String[0];

	private float density;
	private float scaledDensity;
	private float indexbarWidth;
	private float indexbarMargin;
	private float previewPadding;
	private RectF indexbarRect;

	private int listViewWidth;
	private int listViewHeight;
	private int currentSection = -1;
	private boolean isIndexing = false;

	private Paint indexbarPaint = new Paint();
	private Paint indexPaint = new Paint();
	private Paint previewPaint = new Paint();
	private Paint previewTextPaint = new Paint();

	public IndexScroller(Context context, ListView listView) {
		this.listView = listView;
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		indexbarWidth = 20 * density;
		indexbarMargin = 10 * density;
		previewPadding = 5 * density;

		indexbarPaint.setColor(Color.BLACK);
		indexbarPaint.setAlpha(64);
		indexbarPaint.setAntiAlias(true);
		indexPaint.setColor(Color.parseColor("#666666"));
		indexPaint.setAntiAlias(true);
		indexPaint.setTextSize(12 * scaledDensity);
		previewPaint.setColor(Color.BLACK);
		previewPaint.setAlpha(96);
		previewPaint.setAntiAlias(true);
		previewTextPaint.setColor(Color.WHITE);
		previewTextPaint.setAntiAlias(true);
		previewTextPaint.setTextSize(50 * scaledDensity);
	}

	public void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			indexer = (SectionIndexer) adapter;
			Object[] objects = indexer.getSections();
			sections = new String[objects.length];
			for (int i = 0; i < objects.length; i++) {
				sections[i] = objects[i].toString();
			}
		} else {
			indexer = null;
			sections = new String[0];
		}
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		listViewWidth = w;
		listViewHeight = h;
		indexbarRect = new RectF(w - indexbarMargin - indexbarWidth, indexbarMargin,
				w - indexbarMargin, h - indexbarMargin);
	}

	public void draw(Canvas canvas) {
		if (indexbarRect == null || sections.length == 0) {
			return;
		}
		// 按住时索引条加深色背景
		if (isIndexing) {
			canvas.drawRoundRect(indexbarRect, 5 * density, 5 * density, indexbarPaint);
		}
		float sectionHeight = (indexbarRect.height() - 2 * indexbarMargin) / sections.length;
		float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
		for (int i = 0; i < sections.length; i++) {
			float paddingLeft = (indexbarWidth - indexPaint.measureText(sections[i])) / 2;
			canvas.drawText(sections[i], indexbarRect.left + paddingLeft,
					indexbarRect.top + indexbarMargin + sectionHeight * i + paddingTop
							- indexPaint.ascent(), indexPaint);
		}

		// 中间显示当前字母
		if (isIndexing && currentSection >= 0) {
			float previewTextWidth = previewTextPaint.measureText(sections[currentSection]);
			float previewSize = 2 * previewPadding + previewTextPaint.descent()
					- previewTextPaint.ascent();
			RectF previewRect = new RectF((listViewWidth - previewSize) / 2,
					(listViewHeight - previewSize) / 2, (listViewWidth - previewSize) / 2
							+ previewSize, (listViewHeight - previewSize) / 2 + previewSize);
			canvas.drawRoundRect(previewRect, 5 * density, 5 * density, previewPaint);
			canvas.drawText(sections[currentSection], previewRect.left
					+ (previewSize - previewTextWidth) / 2 - 1, previewRect.top + previewPadding
					- previewTextPaint.ascent() + 1, previewTextPaint);
		}
	}

	/**
	 * @return 事件是否由索引条处理
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (contains(ev.getX(), ev.getY())) {
				isIndexing = true;
				scrollToSection(ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isIndexing) {
				scrollToSection(ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isIndexing) {
				isIndexing = false;
				currentSection = -1;
				listView.invalidate();
				return true;
			}
			break;
		}
		return false;
	}

	public boolean contains(float x, float y) {
		return indexbarRect != null && sections.length > 0 && x >= indexbarRect.left
				&& y >= indexbarRect.top && y <= indexbarRect.bottom;
	}

	private void scrollToSection(float y) {
		float sectionHeight = (indexbarRect.height() - 2 * indexbarMargin) / sections.length;
		int section = (int) ((y - indexbarRect.top - indexbarMargin) / sectionHeight);
		section = Math.max(0, Math.min(section, sections.length - 1));
		currentSection = section;
		listView.setSelection(indexer.getPositionForSection(section)
				+ listView.getHeaderViewsCount());
		listView.invalidate();
	}
}
