package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片（查看大图）：图片先完整居中显示，双指缩放，放大后单指拖动，
 * 双击在原始大小和两倍之间切换。
 */
public class MatrixImageView extends ImageView {

	/**
	 * 最大放大倍数（相对完整显示时的大小）
	 */
	private static final float MAX_SCALE = 4f;
	/**
	 * 双击放大的倍数
	 */
	private static final float DOUBLE_TAP_SCALE = 2f;

	private Matrix matrix;
	private float[] values = new float[9];
	/**
	 * 图片完整显示时的缩放比例
	 */
	private float fitScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public MatrixImageView(Context context) {
		this(context, null);
	}

	public MatrixImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MatrixImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float current = getCurrentScale();
				float target = Math.max(fitScale, Math.min(current * detector.getScaleFactor(), fitScale * MAX_SCALE));
				float factor = target / current;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scaleDetector.isInProgress()) {
					return false;
				}
				matrix.postTranslate(-distanceX, -distanceY);
				fixTranslation();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (getCurrentScale() > fitScale * 1.01f) {
					// 已放大：还原成完整显示
					fitImage();
				} else {
					matrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
					fixTranslation();
				}
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * 把图片缩放到完整显示在控件内并居中
	 */
	private void fitImage() {
		// The ImageView constructor may set a drawable from the layout before this class's fields exist.
		if (matrix == null) {
			return;
		}
		Drawable drawable = getDrawable();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if (drawable == null || viewWidth == 0 || viewHeight == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		fitScale = Math.min((float) viewWidth / dw, (float) viewHeight / dh);
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((viewWidth - dw * fitScale) / 2f, (viewHeight - dh * fitScale) / 2f);
		setImageMatrix(matrix);
	}

	private float getCurrentScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * 比控件小的方向居中，比控件大的方向不留空白；然后应用矩阵
	 */
	private void fixTranslation() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = offset(rect.left, rect.right, getWidth());
		float dy = offset(rect.top, rect.bottom, getHeight());
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	private float offset(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}
}
