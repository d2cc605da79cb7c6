/*
 * Builds the product-attribute picker as an expandable list. Each group header is a generated
 * TextView with the attribute name, and each group has exactly one child: a FollowGridView backed
 * by a DetileItemGirdViewAdapter for that group. Child rows are cached by group position in
 * childViews. refreshListview swaps the bean and empties that cache so rows are rebuilt. The
 * Handler from setHandler is handed to each grid adapter when its row is first built. The list's
 * group clicks are routed to onGroupClick.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.FollowGridView;

public class DetilePopListViewAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener {
    private Context context = null;
    private GoodsInfoBean bean = new GoodsInfoBean();
    private Typeface face = null;
    private LayoutInflater layoutInflater = null;
    private FollowGridView toolbarGrid = null;
    private DetileItemGirdViewAdapter adapter = null;
    private ExpandableListView listView = null;
    private Handler handler = null;
    private SparseArray<View> childViews = new SparseArray<View>();
    //显示文本框的ID
    private static final int GROUP_TEXTVIEW = 999;
    //平Item布局的高度
    public static final int ItemHeight = 50;

    public DetilePopListViewAdapter(Context context, ExpandableListView listView, GoodsInfoBean bean,
                                    Typeface face) {
        this.context = context;
        this.bean = bean;
        this.face = face;
        this.listView = listView;
        // Registers this adapter as the group click listener, so onGroupClick decides what a
        // header tap does.
        this.listView.setOnGroupClickListener(this);
    }

    /**
     * Clears the cached rows so that each rebuilt grid uses the new bean. It does not call
     * notifyDataSetChanged; the caller triggers any redraw.
     */
    public void refreshListview(GoodsInfoBean bean) {
        this.bean = bean;
        childViews.clear();
    }

    public Object getChild(int groupPosition, int childPosition) {
        return bean.attr_price_list.get(groupPosition).attribute_value.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each group's row and grid adapter are built once and kept; the fields hold only the
        // latest ones.
        View cached = childViews.get(groupPosition);
        if (cached != null) {
            return cached;
        }
        // convertView is ignored; a new row is inflated only for groups that have no cached row.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_detile_listview,
                null);
        toolbarGrid = (FollowGridView) view.findViewById(R.id.GridView_toolbar);
        adapter = new DetileItemGirdViewAdapter(context, bean, face, groupPosition,
                toolbarGrid);
        // The handler is fixed when a group's row is first built, so calling setHandler later does
        // not reach rows already cached.
        adapter.setHandler(handler);
        toolbarGrid.setAdapter(adapter);
        toolbarGrid.setClickable(true);
        childViews.put(groupPosition, view);
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        // Each attribute group always has exactly one child, which is the grid row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when the bean or its list is missing; otherwise it is the attribute name
        // for that group.
        return bean != null && bean.attr_price_list != null ? bean.attr_price_list.get(groupPosition).attribute_name : null;
    }

    @Override
    public int getGroupCount() {
        return bean.attr_price_list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        TextView textView = null;
        // Creates a new header layout on every call; convertView is not reused.
        LinearLayout layout = getGroupLayout(context);
        textView = (TextView) layout.findViewById(GROUP_TEXTVIEW);
        // Only group 0's value list is checked. If it is missing or empty, every header is
        // returned without text.
        if (bean == null || bean.attr_price_list == null || bean.attr_price_list.size() == 0 || bean.attr_price_list == null || bean.attr_price_list.get(0).attribute_value == null ||
                bean.attr_price_list.get(0).attribute_value.size() <= 0) {
            return layout;
        }
        textView.setText(getGroup(groupPosition).toString());
        return layout;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a full-width header holding one TextView with id GROUP_TEXTVIEW, so getGroupView can
     * find it with findViewById.
     */
    public static LinearLayout getGroupLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams((AbsListView.LayoutParams.MATCH_PARENT), (AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setLayoutParams(lp);
        TextView textView = new TextView(context);
        // ItemHeight is given directly as a layout height, so it is 50 pixels, not density-scaled
        // units.
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, ItemHeight));
        textView.setId(GROUP_TEXTVIEW);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layout.addView(textView);
        return layout;
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Loger.e("Groupid", "+++" + groupPosition);
        // Returning true consumes the click, so the list's default expand and collapse on a header
        // tap does not run.
        return true;
    }

    /**
     * Must be called before group rows are first built for their grids to receive selection
     * messages.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

}
