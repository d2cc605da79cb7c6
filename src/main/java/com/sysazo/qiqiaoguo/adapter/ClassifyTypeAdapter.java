/*
 * A grid adapter that always reports four cells and returns from getView whatever convertView the
 * grid passes in. Both constructors create an AsyncImageLoaderUtil with a loading placeholder
 * drawable. The full constructor also stores the bean, typeface, row position and Handler that
 * ClassifyTypeListAdapter passes for the row it binds.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ClassifyTypeBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class ClassifyTypeAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private Context context = null;
	private ClassifyTypeBean bean = null;
	/**
	 * Position of the enclosing list row, as passed by ClassifyTypeListAdapter.
	 */
	private int pos = 0;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private Handler handler = null;
	private final int goodPostion = 0;
	private Typeface face;

	public ClassifyTypeAdapter(Context context) {
		this.context = context;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
	}

	public ClassifyTypeAdapter(Context context, ClassifyTypeBean bean,
			Typeface face, int pos, Handler handler) {
		this.context = context;
		this.bean = bean;
		this.face = face;
		this.pos = pos;
		this.handler = handler;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
	}

	public int getCount() {
		// The cell count is fixed at 4 whatever the bean holds.
		return 4;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;

	}

	class ItemHolder {
		public TextView classifytype_Tview = null;
		public ImageView GoodsImView = null;
		public RelativeLayout classify_RelativLayout = null;

		public ItemHolder(View view) {
			classifytype_Tview = (TextView) view
					.findViewById(R.id.classifyy_Tview);
			GoodsImView = (ImageView) view.findViewById(R.id.GoodsImView);

			classify_RelativLayout = (RelativeLayout) view
					.findViewById(R.id.classify_RelativLayout);
		}
	}

	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {

	}

	public void setRefresh(ClassifyTypeBean bean) {
		// Only triggers a redraw; the argument is not stored, so the bean from the constructor
		// stays in use.
		notifyDataSetChanged();
	}

}
