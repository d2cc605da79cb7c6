package com.sysazo.qiqiaoguo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择条目，停下时对齐到中间一项
 */
public class WheelView extends View {

	/** 对齐动画时长 */
	private static final int JUSTIFY_DURATION = 400;
	/** 默认可见条目数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** 文字大小（sp） */
	private static final int TEXT_SIZE = 16;

	private static final int ITEM_COLOR = 0xff999999;
	private static final int CURRENT_ITEM_COLOR = 0xff333333;
	private static final int CENTER_BG_COLOR = 0xfff2f2f2;
	private static final int CENTER_LINE_COLOR = 0xffcccccc;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean cyclic = false;

	private Paint textPaint;
	private Paint centerPaint;
	private Paint linePaint;
	private int itemHeight;

	/** 内容相对当前项向上移动的像素 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private boolean isFlinging;
	private boolean isJustifying;
	private int lastScrollY;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
				context.getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint = new Paint();
		centerPaint.setColor(CENTER_BG_COLOR);
		linePaint = new Paint();
		linePaint.setColor(CENTER_LINE_COLOR);
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
		itemHeight = (int) (textPaint.getTextSize() * 2.5f);

		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.cyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 选中第 index 项（循环时越界的序号折回），变化时通知 OnWheelChangedListener
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else {
				return;
			}
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			scrollingOffset = 0;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = (int) getMaxTextWidth() + itemHeight + getPaddingLeft() + getPaddingRight();
			width = Math.max(width, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	private float getMaxTextWidth() {
		float max = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String text = adapter.getItem(i);
				if (text != null) {
					max = Math.max(max, textPaint.measureText(text));
				}
			}
		}
		return max;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int centerY = getHeight() / 2;
		int top = centerY - itemHeight / 2;
		int bottom = top + itemHeight;

		// 中间选中区
		canvas.drawRect(0, top, width, bottom, centerPaint);
		canvas.drawLine(0, top, width, top, linePaint);
		canvas.drawLine(0, bottom, width, bottom, linePaint);

		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		int half = getHeight() / itemHeight / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float textCenter = (fm.ascent + fm.descent) / 2;
		float x = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
		for (int k = -half - 1; k <= half + 1; k++) {
			int index = currentItem + k;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			int y = centerY + k * itemHeight - scrollingOffset;
			textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? CURRENT_ITEM_COLOR : ITEM_COLOR);
			canvas.drawText(text, x, y - textCenter, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		isFlinging = false;
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFlinging) {
			justify();
		}
		return true;
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			if (isScrollingPerformed) {
				scroller.forceFinished(true);
				isJustifying = false;
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			doScroll((int) distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			isFlinging = true;
			isJustifying = false;
			lastScrollY = currentItem * itemHeight + scrollingOffset;
			int maxY = cyclic ? Integer.MAX_VALUE / 2 : (adapter.getItemsCount() - 1) * itemHeight;
			int minY = cyclic ? -maxY : 0;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
			invalidate();
			return true;
		}
	};

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
		}
	}

	/**
	 * 内容向上移动 delta 像素，跨过整项时改变当前项
	 */
	private void doScroll(int delta) {
		int count = adapter.getItemsCount();
		scrollingOffset += delta;
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem + steps;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			steps = -currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = count - 1 - currentItem;
			pos = count - 1;
		}
		int offset = scrollingOffset - steps * itemHeight;
		if (!cyclic) {
			// 首尾不越界
			if (pos == 0 && offset < 0) {
				offset = 0;
			} else if (pos == count - 1 && offset > 0) {
				offset = 0;
			}
		}
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset;
		invalidate();
	}

	/**
	 * 滚回最近的整项
	 */
	private void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int distance;
		if (offset > itemHeight / 2) {
			distance = itemHeight - offset;
		} else if (offset < -itemHeight / 2) {
			distance = -itemHeight - offset;
		} else {
			distance = -offset;
		}
		if (distance != 0) {
			isJustifying = true;
			scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
			invalidate();
		} else {
			isJustifying = false;
			finishScrolling();
		}
	}

	@Override
	public void computeScroll() {
		if (!isFlinging && !isJustifying) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			postInvalidateOnAnimation();
		} else if (isFlinging) {
			isFlinging = false;
			justify();
		} else {
			isJustifying = false;
			finishScrolling();
		}
	}
}
