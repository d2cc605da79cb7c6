package com.sysazo.qiqiaoguo.pick.sdimages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.PhotoBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地照片网格：每格一张图和一个勾选框，点图或勾选框切换PhotoBean.check。
 */
public class ChildAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoBean> list;
    private AsyncImageLoaderUtil imageLoaderUtil;

    /**
     * @param mGridView 显示这些照片的GridView
     */
    public ChildAdapter(Context context, List<PhotoBean> list, GridView mGridView) {
        this.context = context;
        this.list = list;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_child_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PhotoBean bean = list.get(position);
        viewHolder.checkBox.setChecked(bean.check);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.check = viewHolder.checkBox.isChecked();
            }
        });
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.checkBox.toggle();
                bean.check = viewHolder.checkBox.isChecked();
            }
        });
        imageLoaderUtil.SetAsyncImage("file://" + bean.path, viewHolder.img);
        return convertView;
    }

    /**
     * 选中照片的路径，按网格顺序
     */
    public List<String> getSelectItemPath() {
        ArrayList<String> paths = new ArrayList<String>();
        for (PhotoBean bean : list) {
            if (bean.check) {
                paths.add(bean.path);
            }
        }
        return paths;
    }

    class ViewHolder {
        public MyImageView img;
        public CheckBox checkBox;

        public ViewHolder(View view) {
            img = (MyImageView) view.findViewById(R.id.child_image);
            checkBox = (CheckBox) view.findViewById(R.id.child_checkbox);
        }
    }
}
