package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 上下两页的详情布局（"上拉查看图文详情"）：两页各占满整个布局，上下排列。
 * 上半页滚到底后继续上拉，或下半页在顶部时继续下拉，布局跟着手指移动，
 * 松手时拉过一定距离就翻到另一页，否则弹回当前页。
 */
public class McoySnapPageLayout extends ViewGroup {

	private static final int SNAP_DURATION = 500;

	private McoyProductDetailInfoPage topPage;
	private McoyProductContentPage bottomPage;
	/**
	 * 当前页：0 上半页，1 下半页
	 */
	private int currentPage = 0;
	private Scroller scroller;
	private int touchSlop;
	private float downY;
	private float lastY;
	/**
	 * 本次手势是否由布局自己拖动页面
	 */
	private boolean dragging;

	public McoySnapPageLayout(Context context) {
		this(context, null);
	}

	public McoySnapPageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public McoySnapPageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context, new DecelerateInterpolator());
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置上下两页，替换布局中原有的内容
	 * @param topPage 上半页
	 * @param bottomPage 下半页
	 */
	public void setSnapPages(McoyProductDetailInfoPage topPage, McoyProductContentPage bottomPage) {
		this.topPage = topPage;
		this.bottomPage = bottomPage;
		removeAllViews();
		addView(topPage.getRootView());
		addView(bottomPage.getRootView());
		currentPage = 0;
		scrollTo(0, 0);
	}

	/**
	 * 翻到下半页
	 */
	public void snapToNext() {
		snapToPage(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 布局占满给它的空间，每一页都和布局一样大
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, width, (i + 1) * height);
		}
		if (changed) {
			// 大小变了：直接停在当前页
			scroller.abortAnimation();
			scrollTo(0, currentPage * height);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (topPage == null) {
			return super.dispatchTouchEvent(ev);
		}
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				float dy = y - downY;
				boolean pullUp = currentPage == 0 && dy < -touchSlop && topPage.isAtBottom();
				boolean pullDown = currentPage == 1 && dy > touchSlop && bottomPage.isAtTop();
				if (pullUp || pullDown) {
					// 页面内容到头了：从这里起由布局拖动页面，取消子控件手上的这次手势
					dragging = true;
					lastY = y;
					scroller.abortAnimation();
					removeCallbacks(snapRunnable);
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}
			if (dragging) {
				int scrollY = getScrollY() + (int) (lastY - y);
				lastY = y;
				scrollTo(0, Math.max(0, Math.min(scrollY, getHeight())));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// 拉过页面高度的六分之一就翻页
				int distance = getHeight() / 6;
				if (currentPage == 0) {
					snapToPage(getScrollY() > distance ? 1 : 0);
				} else {
					snapToPage(getScrollY() < getHeight() - distance ? 0 : 1);
				}
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void snapToPage(int page) {
		currentPage = page;
		int targetY = page * getHeight();
		scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), SNAP_DURATION);
		removeCallbacks(snapRunnable);
		postOnAnimation(snapRunnable);
	}

	/**
	 * 翻页动画：每一帧按 scroller 的位置滚动，直到停下
	 */
	private Runnable snapRunnable = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), scroller.getCurrY());
				postOnAnimation(this);
			}
		}
	};
}
