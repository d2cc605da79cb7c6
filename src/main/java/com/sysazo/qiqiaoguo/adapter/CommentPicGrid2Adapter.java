/*
 * Turns one bracketed, comma-separated string of image paths into a list and shows at most four of
 * them in a grid. Each cell loads its path through the AsyncImageLoaderUtil passed to the
 * four-argument constructor. Parsing happens once in that constructor, so later changes do not
 * reach the grid.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ClassifyTypeBean;
import com.sysazo.qiqiaoguo.bean.GoodsInfo2Bean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPicGrid2Adapter extends BaseAdapter {

	private Context context = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private String path = null;
	private GoodsInfo2Bean bean2 = null;
	private String[] pathStr = null;
	private List<String> paths = new ArrayList<String>();
	private Typeface face;

	public CommentPicGrid2Adapter(Context context) {
		this.context = context;
	}

	public CommentPicGrid2Adapter(Context context, String path, Typeface face,
			AsyncImageLoaderUtil imageLoaderUtil) {
		this.context = context;
		this.path = path;
		this.face = face;
		this.imageLoaderUtil = imageLoaderUtil;
		// Drops the first and the last character. For example, "[a,b]" becomes "a,b", which
		// splits to ["a", "b"]. this.path keeps the untrimmed string, and path must not be null.
		if (path.length() > 2) {
			path = path.substring(1, path.length() - 1);
		}
		// Spaces around the commas are kept. For example, "a, b" gives "a" and " b".
		pathStr = path.split(",");
		for (int i = 0; i < pathStr.length; i++) {
			paths.add(pathStr[i]);
		}
	}

	// 最多显示4张图片
	public int getCount() {
		// For example, 6 paths give 4 cells and 3 paths give 3.
		if (paths != null && paths.size() < 4) {
			return paths.size();
		} else if (paths == null) {
			return 0;
		} else {
			return 4;
		}
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.item_comment2_pic, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		// Needs the loader from the four-argument constructor; the one-argument constructor leaves
		// it null.
		imageLoaderUtil.getImageLoader().displayImage(paths.get(position),
				itemHolder.GoodsImView);

		return convertView;

	}

	class ItemHolder {
		public ImageView GoodsImView = null;

		public ItemHolder(View view) {
			GoodsImView = (ImageView) view.findViewById(R.id.commentpicImView);
		}
	}

	public void setRefresh(ClassifyTypeBean bean) {
		// Only redraws; the paths parsed in the constructor do not change.
		notifyDataSetChanged();
	}

}
