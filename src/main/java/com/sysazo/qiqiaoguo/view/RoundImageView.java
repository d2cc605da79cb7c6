package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆形或圆角图片：类型为 TYPE_CIRCLE 时裁成圆，为 TYPE_ROUND 时裁成圆角矩形。
 * 图片按 centerCrop 缩放。
 */
public class RoundImageView extends ImageView {

	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;

	/**
	 * 默认圆角大小，单位dp
	 */
	private static final int DEFAULT_BORDER_RADIUS = 10;

	private int type = TYPE_CIRCLE;
	/**
	 * 圆角大小，单位px
	 */
	private int borderRadius;
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix shaderMatrix = new Matrix();
	private RectF roundRect = new RectF();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderRadius = dp2px(DEFAULT_BORDER_RADIUS);
	}

	/**
	 * 设置类型
	 * @param type 0 圆形，1 圆角矩形
	 */
	public void setType(int type) {
		if (this.type != type) {
			this.type = type;
			invalidate();
		}
	}

	/**
	 * 设置圆角大小
	 * @param borderRadius 单位dp
	 */
	public void setBorderRadius(int borderRadius) {
		int px = dp2px(borderRadius);
		if (this.borderRadius != px) {
			this.borderRadius = px;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		if (bitmap == null) {
			return;
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int width = getWidth() - left - getPaddingRight();
		int height = getHeight() - top - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(left + (width - bitmap.getWidth() * scale) / 2f,
				top + (height - bitmap.getHeight() * scale) / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		if (type == TYPE_ROUND) {
			roundRect.set(left, top, left + width, top + height);
			canvas.drawRoundRect(roundRect, borderRadius, borderRadius, bitmapPaint);
		} else {
			canvas.drawCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, bitmapPaint);
		}
	}

	/**
	 * 取出 drawable 的位图；不是位图的 drawable 先画到一张位图上
	 */
	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
