/*
 * Builds a 260dp-wide, full-height slide-in panel that lists categories on the same layout as the
 * brand panel and lets the user mark one row. SearchCategoryListAdapter draws the rows from the
 * caller's map list, and the item listener rewrites the "checked" flags in those maps in place.
 * The copied category list is public and supplies the id for a tapped position. Confirm posts
 * "name_id" to the handler set by setHandler under what 1 and closes the panel; cancel only closes
 * it.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.SearchCategoryListAdapter;
import com.sysazo.qiqiaoguo.bean.Categorys;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchClassifyPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView cancle_botton, confirm_botton;
    private ListView right_search_list;
    private SearchCategoryListAdapter adapter;
    private LinearLayout price1_Layout, price_layout;
    private View price_view1, price_view2;
    /**
     * The caller's list of row maps, kept by reference. Each map is read for "category" and
     * written for "checked".
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
    /**
     * Copy of the caller's categories, in the same order as arrayList so one index reads both.
     */
    public List<Categorys> category = new ArrayList<Categorys>();
    /**
     * Index of the marked row. While it is -1 nothing has been picked, and confirm then sends
     * "null_null".
     */
    private int mPosition = -1;
    private String mCategory = null;
    private String mCategoryId = null;
    private DrawerLayout drawerLayout = null;
    private Handler handler = null;
    private ScreenUtil util;

    public SearchClassifyPopupWindow(Activity context, List<Categorys> category,
                                     ArrayList<HashMap<String, Object>> arrayList,
                                     DrawerLayout drawerLayout) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.right_search_list_layout, null);
        this.setContentView(mMenuView);

        this.drawerLayout = drawerLayout;
        this.arrayList = arrayList;
        this.category.addAll(category);

        this.util = new ScreenUtil(context);
        this.setWidth(DenityUtils.dip2px(context, 260));
        this.setHeight(LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        // Assigned before initView, which hands it to the adapter.
        this.context = context;
        this.setAnimationStyle(R.style.Animleftright);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.initView();
        this.initEvent();

    }

    private void initView() {
        this.cancle_botton = (TextView) mMenuView.findViewById(R.id.cancle_botton);
        this.confirm_botton = (TextView) mMenuView.findViewById(R.id.confirm_botton);
        this.right_search_list = (ListView) mMenuView.findViewById(R.id.right_search_list);
        this.price_view1 = mMenuView.findViewById(R.id.price_view1);
        this.price_view2 = mMenuView.findViewById(R.id.price_view2);
        this.price_layout = (LinearLayout) mMenuView.findViewById(R.id.price_layout);

        // The price section of the shared layout is hidden; only the list is used here.
        this.price_view1.setVisibility(View.GONE);
        this.price_view2.setVisibility(View.GONE);
        this.price_layout.setVisibility(View.GONE);

        this.adapter = new SearchCategoryListAdapter(context, category, arrayList);
        this.right_search_list.setAdapter(adapter);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    Context context;

    private void initEvent() {

        cancle_botton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm_botton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // what 1 tells the handler the result is a category, where the brand panel sends
                // 0.
                msg.what = 1;
                msg.obj = mCategory + "_" + mCategoryId;
                // setHandler must have been called before confirm is tapped, because the handler
                // is used without a check.
                handler.sendMessage(msg);
                dismiss();

            }
        });
        
        this.right_search_list
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View pConvertView,
                            int pPosition, long id) {
                        // Every flag is reset first. Only a row different from mPosition is then
                        // newly picked; tapping the picked row again marks it again, keeping
                        // mCategory and mCategoryId.
                        for (int i = 0; i < arrayList.size(); i++) {
                            HashMap<String, Object> map = arrayList.get(i);
                            map.put("checked", false);
                        }
                        if (mPosition != pPosition) {
                            if (-1 != mPosition) {
                                HashMap<String, Object> map = arrayList.get(mPosition);
                                map.put("checked", false);
                            }
                            // Tapping row 3 after row 1 clears row 1's flag again, sets mPosition
                            // to 3 and marks row 3.
                            mPosition = pPosition;
                            HashMap<String, Object> map = arrayList.get(mPosition);
                            map.put("checked", true);
                            mCategory = (String) map.get("category");
                            // Concatenating with "" gives the id's text form, so confirm sends
                            // "name_id".
                            mCategoryId =
                                    category.get(pPosition).id + "";

                            // The adapter redraws from the rewritten flags.
                            adapter.notifyDataSetChanged();
                        } else {
                            // Re-tapping the marked row restores its flag after the reset loop, so
                            // a mark is never toggled off.
                            arrayList.get(mPosition).put("checked", true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
