/*
 * Shows a two-pane goods category screen: a left list of top-level categories and, for the
 * selected one, a cover image plus grids of brands and subcategories. Once the view is built,
 * requesHttp fetches the categories, stores the first id in reid and calls classifyRequest, which
 * loads the grids for that id. Tapping a left row sets reid and repeats classifyRequest.
 * classifyBean and classifyTypeBean hold the last parsed responses, and the click handlers index
 * into them by tapped position. With no network, or if the grid data cannot be built, an empty
 * layout with a retry view replaces the content.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.BrandGoodsActivity;
import com.sysazo.qiqiaoguo.activity.EduSearchActivity;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.activity.HotTypyGoodsActivity;
import com.sysazo.qiqiaoguo.adapter.ClassifyListAdapter;
import com.sysazo.qiqiaoguo.adapter.ClassifyTypeAdapter;
import com.sysazo.qiqiaoguo.adapter.ClassifyTypeListAdapter;
import com.sysazo.qiqiaoguo.adapter.HotTypeAdapter;
import com.sysazo.qiqiaoguo.adapter.TypeAdapter;
import com.sysazo.qiqiaoguo.bean.ClassifyBean;
import com.sysazo.qiqiaoguo.bean.ClassifyTypeBean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.GetGoodsCategoryRequest;
import com.sysazo.qiqiaoguo.request.GetGoodsListByCategoryIdRequest;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.util.Custom_Dialog_Util;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.TJNetWorkUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class ClassifyFragment extends GeneralFragment {

    private View view;
    private ImageView search_Imag2e = null;
    private EditText fragment_classify_search = null;
    private ListView classifyListView = null;
    private ListView classifyTypeListView = null;
    private Intent intent = null;
    private ClassifyBean classifyBean = null;
    private ClassifyListAdapter classifyAdapter = null;
    /**
     * Last parsed grid response. The brand and category grid clicks read its lists by tapped
     * position, so it must match the adapters currently shown.
     */
    private ClassifyTypeBean classifyTypeBean = null;
    private ClassifyTypeListAdapter classifyTypeListAdapter = null;
    private ClassifyTypeAdapter classifyTypeAdapter = null;
    /**
     * Id of the selected top-level category; classifyRequest sends it, so it must be set before
     * each call.
     */
    private String reid = "";
    private GoodsInfoBean goodsInfoBean = null;
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    private ArrayList<ClassifyTypeBean.ClassifyTple.GoodsLists> goodslist = new ArrayList<ClassifyTypeBean.ClassifyTple.GoodsLists>();
    private int goodscount = 0;
    private ImageView top_Image = null;
    private NoScrollGridView hottype_gridView = null, type_gridView = null;
    private HotTypeAdapter hotadapter = null;
    private TypeAdapter typeAdapter = null;
    private Context mContext = null;
    /**
     * Loading animation started before the first category request and stopped by that request's
     * success or failure callback.
     */
    private Custom_Dialog_Util dialog_Util;
    /**
     * Typeface loaded in initView and passed to every adapter, so list and grid text share one
     * font.
     */
    private Typeface face;
    /**
     * Bound to the view whose id is search_Imag2e; it opens the same search screen as the search
     * box.
     */
    private ImageView search_Image = null;
    private LinearLayout empty_classify_layout = null;
    private TextView iv_empty_classify = null;
    private LinearLayout classify_linearlayout = null;
    /**
     * Holds no data itself; its reads and writes go to the shared preferences file.
     */
    protected final SharePreferencesCache cache = new SharePreferencesCache();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the fragment's activity, so keeping it in a field does
        // not hold on to the activity.
        mContext = getActivity().getApplicationContext();
        dialog_Util = new Custom_Dialog_Util(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_classify, container, false);
        // initView must run before the network check because both branches touch views it looks
        // up. initData runs before any request so the beans are non-null before the first
        // response.
        initView();
        initData();
        // 先判断有没有网络
        if (!TJNetWorkUtil.isNetworkAvailable(getActivity())) {
            // Offline at first display: hide the content and show the empty layout, whose retry
            // view is wired in initEvent.
            classify_linearlayout.setVisibility(View.GONE);
            empty_classify_layout.setVisibility(View.VISIBLE);
        } else {
            dialog_Util.startRequestAnimation();
            requesHttp();
        }
        // Listeners are attached in both branches, so the retry view works even when the first
        // load was skipped.
        initEvent();
        return view;
    }

    protected void initView() {
        imageLoaderUtil = new AsyncImageLoaderUtil(getActivity());
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        classify_linearlayout = (LinearLayout) view.findViewById(R.id.classify_linearlayout);
        empty_classify_layout = (LinearLayout) view.findViewById(R.id.empty_classify_layout);
        iv_empty_classify = (TextView) view.findViewById(R.id.iv_empty_classify);
        face = FontsOverride.setFont(getActivity(), "fonts/dfpshaonvw5.ttc");
        classifyListView = (ListView) view.findViewById(R.id.classifyListView);
        search_Image = (ImageView) view.findViewById(R.id.search_Imag2e);
        fragment_classify_search = (EditText) view.findViewById(R.id.fragment_classify_search);
        // Keeps the box from taking focus or keyboard input, so a tap reaches its click listener,
        // which opens the search screen.
        fragment_classify_search.setFocusable(false);
        top_Image = (ImageView) view.findViewById(R.id.top_Image);
        hottype_gridView = (NoScrollGridView) view.findViewById(R.id.hottype_gridView);
        type_gridView = (NoScrollGridView) view.findViewById(R.id.type_gridView);
    }

    protected void initEvent() {
        iv_empty_classify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry re-checks connectivity. When online it restores the content layout and
                // reloads from the category list; otherwise it only shows a toast.
                if (TJNetWorkUtil.isNetworkAvailable(getActivity())) {
                    classify_linearlayout.setVisibility(View.VISIBLE);
                    empty_classify_layout.setVisibility(View.GONE);
                    requesHttp();
                } else {
                    ToastUtils.show(getActivity(), "请连接网络！");
                }
            }
        });
        classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Example: tapping row 2 hands the adapter position 2, sets reid to
                // classifyBean.list.get(2).id, and reloads the grids for that id. classifyBean
                // must still hold the list the rows were built from.
                classifyAdapter.setRefresh(classifyBean, arg2);
                reid = classifyBean.list.get(arg2).id;
                classifyRequest();
            }
        });

        hottype_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                intent = new Intent();
                intent.setClass(getActivity(), BrandGoodsActivity.class);
                // Position arg2 indexes list.brand, the same list HotTypeAdapter was built from,
                // so the tapped cell's brand id is sent as brand_id.
                if (classifyTypeBean != null) {
                    intent.putExtra("brand_id", classifyTypeBean.list.brand.get(arg2).id);
                    getActivity().startActivity(intent);

                }
            }
        });
        fragment_classify_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent();
                Bundle bundle = new Bundle();
                // The search screen is started with an empty search_namess string and a left-slide
                // transition; the search image below does the same.
                bundle.putString("search_namess", "");
                intent.putExtras(bundle);
                intent.setClass(getActivity(), EduSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        type_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                intent = new Intent();
                intent.setClass(getActivity(), HotTypyGoodsActivity.class);
                if (classifyTypeBean != null) {
                    // Position arg2 indexes list.category, the list TypeAdapter was built from, so
                    // the tapped cell's id goes out as category_id.
                    intent.putExtra("category_id", classifyTypeBean.list.category.get(arg2).id);
                    getActivity().startActivity(intent);
                }
            }
        });
        search_Image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("search_namess", "");
                intent.putExtras(bundle);
                intent.setClass(getActivity(), EduSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

    }

    protected void initData() {
        // Starts with empty beans so the fields are non-null before the first response arrives.
        intent = new Intent();
        classifyBean = new ClassifyBean();
        classifyTypeBean = new ClassifyTypeBean();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The switch has only a default branch, so clicks reaching here are passed to the
        // superclass and otherwise ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }

    protected void requesHttp() {
        GetGoodsCategoryRequest request = new GetGoodsCategoryRequest(getActivity());
        // The session id is read from BaseRequest's static field at the moment the request is
        // built.
        request.sid = BaseRequest.sid;
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // The animation stops before parsing, so it ends even when the response has no
                // categories.
                dialog_Util.stopAnimation();
                String jsonStr = jsonObject.toString();
                classifyBean = JSON.parseObject(jsonStr, ClassifyBean.class);
                // A new adapter is built for each response instead of updating the old one.
                classifyAdapter = new ClassifyListAdapter(getActivity(), classifyBean, face);
                classifyListView.setAdapter(classifyAdapter);
                // Only a non-empty list selects its first row's id and chains the grid request;
                // with an empty list the grids stay unloaded.
                if (classifyBean.list != null && classifyBean.list.size() != 0) {
                    reid = classifyBean.list.get(0).id;
                    classifyRequest();
                }

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                // On failure only the animation stops; the content layout stays visible with no
                // list loaded.
                dialog_Util.stopAnimation();
            }
        });
        request.startRequest();
    }


    protected void classifyRequest() {
        GetGoodsListByCategoryIdRequest request = new GetGoodsListByCategoryIdRequest(getActivity());
        request.sid = BaseRequest.sid;
        request.reid = reid;
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Parsing and adapter setup sit inside try, so malformed JSON or a response
                // missing list, brand, category or img, which throws a NullPointerException, swaps
                // in the empty layout instead of ending the app.
                try {
                    classifyTypeBean = JSON.parseObject(jsonObject.toString(), ClassifyTypeBean.class);
                    hotadapter = new HotTypeAdapter(getActivity(), classifyTypeBean.list.brand, face);
                    typeAdapter = new TypeAdapter(getActivity(), classifyTypeBean.list.category, face);
                    // The cover image of the selected category is loaded asynchronously into
                    // top_Image.
                    imageLoaderUtil.SetAsyncImage(classifyTypeBean.list.img.coverpath, top_Image);
                    hottype_gridView.setAdapter(hotadapter);
                    type_gridView.setAdapter(typeAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                    classify_linearlayout.setVisibility(View.GONE);
                    empty_classify_layout.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // Failure changes nothing on screen, so the grids from any earlier selection stay
                // in place.
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    protected void FindGoodByIdRequest(String goodsId) {
        GetGoodsRequest request = new GetGoodsRequest(getActivity());
        // The goods id to fetch; unlike the category requests, no sid is set on this request.
        request.id = goodsId;
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);
                // Opens the detail screen only when parsing produced a bean, passing the whole
                // bean as the serializable goodsInfo extra.
                if (goodsInfoBean != null) {
                    intent = new Intent();
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("goodsInfo", goodsInfoBean);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /**
     * Lets other code ask this fragment to open a goods detail: a message with what 1 and a goods
     * id in obj triggers FindGoodByIdRequest, and other what values are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is cast before the switch, so every message sent here must carry a String or
            // null in obj.
            String goodsId = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    FindGoodByIdRequest(goodsId);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
}
