package com.sysazo.qiqiaoguo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带右侧字母索引条的列表。setFastScrollEnabled(true)时画出索引条（代替系统的快速滚动条），
 * 搜索状态下（setInSearchMode(true)）不显示索引条。
 */
public class ContactListViewImpl extends ListView {

	private IndexScroller scroller;
	/** setAdapter传入的adapter（有头部时ListView内部会另外包一层） */
	private ListAdapter adapter;
	private boolean inSearchMode = false;

	public ContactListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		if (enabled) {
			if (scroller == null) {
				scroller = new IndexScroller(getContext(), this);
				scroller.setAdapter(adapter);
				scroller.onSizeChanged(getWidth(), getHeight(), 0, 0);
			}
		} else {
			scroller = null;
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter;
		if (scroller != null) {
			scroller.setAdapter(adapter);
		}
	}

	public void setInSearchMode(boolean isInSearchMode) {
		this.inSearchMode = isInSearchMode;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (scroller != null && !inSearchMode) {
			scroller.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scroller != null && !inSearchMode && scroller.onTouchEvent(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scroller != null && !inSearchMode && scroller.contains(ev.getX(), ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (scroller != null) {
			scroller.onSizeChanged(w, h, oldw, oldh);
		}
	}
}
