/*
 * Shows a vertical list of themed-activity entries taken from a SubjectListModel in the launching
 * intent, and sends taps on them to detail screens. onCreate runs initView, which sets up the
 * image loader, font and title bar, then initData, which fills the LinearLayout container, then
 * initEvent, which is empty here. Entries of subject_type "9" become card views, and other entries
 * become cover images whose click fetches goods data, fetches subject info or opens the brand
 * screen. The two request methods parse the JSON reply and start the next activity with the parsed
 * bean, while the Handler maps message codes to other detail screens.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.MainSubjectAdapter;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.bean.SubjectListModel;
import com.sysazo.qiqiaoguo.bean.ZTHD_Model;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectInfoRequest;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.SubjectCardView;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ThematicActivity extends BaseActivity {
    private TextView textView = null;
    private UserTitleView thematic_title = null;
    /**
     * Shared by every navigation path: initData first stores the launching intent here, and later
     * clicks, handler messages and request callbacks each replace it with a new Intent.
     */
    private Intent intent = null;
    /**
     * Set only in initData from the intent extras; the type "3" click handler reads it again later
     * to take the sid of its first list entry.
     */
    private SubjectListModel subjectListModel = null;
    private LinearLayout thematic_activity_list = null;
    private MainSubjectAdapter listAdapter = null;
    /**
     * Both beans hold the latest parsed reply; each successful request overwrites one before
     * putting it in the next intent.
     */
    private SubjectInfoBean infobean = null;
    private GoodsInfoBean goodsInfoBean = null;
    private Typeface face;
    private AsyncImageLoaderUtil imageLoaderUtil;

    /**
     * 根据消息类型跳转到对应页面，msg.obj 为目标 id */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 0 and 1 both fetch goods by the id in msg.obj and end at the goods detail
            // screen; obj must be a String or the cast throws.
            if (msg.what == 0) {
                Loger.e("msg.what== 0", "msg.what== 0");
                Loger.e("goodsId", (String) msg.obj);
                requestById((String) msg.obj);
            }
            if (msg.what == 1) {
                Loger.e("msg.what== 1", "msg.what== 1");
                requestById((String) msg.obj);
            }
            // Codes 2 to 6 each open one screen and pass msg.obj under the key that screen reads;
            // since msg.what holds one value, at most one branch runs, and codes outside 0 to 7 do
            // nothing.
            if (msg.what == 2) {
                String sid = BaseRequest.sid;
                intent = new Intent();
                intent.setClass(getApplicationContext(), BrandGoodsActivity.class);
                intent.putExtra("brand_id", (String) msg.obj);
                startActivity(intent);
            }
            if (msg.what == 3) {
                intent = new Intent();
                intent.setClass(getApplicationContext(), HotTypyGoodsActivity.class);
                intent.putExtra("category_id", (String) msg.obj);
                startActivity(intent);
            }
            if (msg.what == 4) {
                intent = new Intent();
                intent.setClass(getApplicationContext(), EduStoreDetailActivity.class);
                intent.putExtra("org_id", (String) msg.obj);
                startActivity(intent);
            }
            if (msg.what == 5) {
                intent = new Intent();
                intent.setClass(getApplicationContext(), EduTeacherDetailActivity.class);
                intent.putExtra("teacher_id", (String) msg.obj);
                startActivity(intent);
            }
            if (msg.what == 6) {
                Loger.e("msg.what== 6", "msg.what== 6");
                intent = new Intent();
                intent.setClass(getApplicationContext(), EduCourseDetailActivity.class);
                intent.putExtra("course_id", (String) msg.obj);
                startActivity(intent);
            }
            // Code 7 also opens a detail screen, but with company and shop ids fixed to "0".
            if (msg.what == 7) {
                Loger.e("msg.what== 7", "msg.what== 7");
                intent = new Intent();
                intent.setClass(getApplicationContext(), ActivityDetailsActivity.class);
                intent.putExtra("activityId", (String) msg.obj);
                intent.putExtra("companyId", "0");
                intent.putExtra("shopId", "0");
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, otherwise the framework
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_thematic);
        // initData adds views to the container that initView looks up, so this order is required.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化view*/
    @Override
    protected void initView() {
        imageLoaderUtil = new AsyncImageLoaderUtil(this);
        // The placeholder drawable is set before initData asks for any cover image.
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        face = FontsOverride.setFont(this, "fonts/dfpshaonvw5.ttc");
        thematic_title = (UserTitleView) findViewById(R.id.thematic_title);
        thematic_title.setTitle("专题活动");
        thematic_activity_list = (LinearLayout) findViewById(R.id.thematic_activity_list);

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 初始化数据 */
    @Override
    protected void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Nothing is added unless the extra exists, the status ret equals 1 and the list is
        // non-empty; in every other case the container stays as inflated.
        if (bundle != null && bundle.containsKey("subjectListModel")) {
            subjectListModel = (SubjectListModel) bundle.getSerializable("subjectListModel");

            if (subjectListModel != null && subjectListModel.getStatus() != null && subjectListModel.getStatus().getRet() == 1) {

                if (subjectListModel != null && subjectListModel.getList() != null && !subjectListModel.getList().isEmpty()) {

                    List<ZTHD_Model> models = new ArrayList<>();
                    for (int i = 0; i < subjectListModel.getList().size(); i++) {
                        models.add(subjectListModel.getList().get(i));
                    }


                    // SubjectCardView is initialized with this activity before any card is built
                    // below.
                    SubjectCardView.initXutils(this);
                    // Clearing first keeps a repeated run from adding the same entries twice.
                    thematic_activity_list.removeAllViews();

                    for (final ZTHD_Model subjectModel : models) {

                        // Type "9" entries are built by SubjectCardView from the entry's card and
                        // its sign; any other type gets a clickable cover image.
                        if ("9".equals(subjectModel.getSubject_type())) {
                            thematic_activity_list.addView(SubjectCardView.setsubjectCard(mContext, subjectModel.card.getCard_sign(), subjectModel.card));
                        } else {
                            ImageView iv = new ImageView(mContext);
                            imageLoaderUtil.SetAsyncImage(subjectModel.getSubject_cover(), iv);
                            int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                            // The image spans the screen width with a 16:9 height from integer
                            // division, e.g. width 1080 gives 1080 * 9 / 16 = 607.
                            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, width * 9 / 16);
                            iv.setLayoutParams(param);
                            // FIT_XY stretches the cover to exactly these bounds, ignoring its own
                            // aspect ratio.
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Type "1" looks goods up by addonline_id, type "2" loads
                                    // subject info by the entry id, type "3" opens the brand
                                    // screen; other types do nothing when tapped.
                                    if ("1".equals(subjectModel.getSubject_type())) {
                                        String thematicId = subjectModel.getAddonline_id();
                                        requestById(thematicId);
                                    } else if ("2".equals(subjectModel.getSubject_type())) {
                                        String thematicsId = subjectModel.getId();
                                        requestBysId(thematicsId);
                                    } else if ("3".equals(subjectModel.getSubject_type())) {
                                        String thematicsId = subjectModel.getId();
                                        // The sid is read from the first entry of the list, not
                                        // from the tapped entry.
                                        String sid =subjectListModel.getList().get(0).getSid();
                                        intent = new Intent();
                                        intent.setClass(ThematicActivity.this, SubjectBrandActivity.class);
                                        Loger.e("type", thematicsId);
                                        intent.putExtra("thematicsId", thematicsId);
                                        intent.putExtra("sid", sid);
                                        startActivity(intent);
                                    }

                                }
                            });
                            thematic_activity_list.addView(iv);
                        }


                        // A divider strip is appended after every entry of any type, so the list
                        // also ends with one.
                        final LinearLayout layout = new LinearLayout(mContext);

                        // The strip fills the width and is 15 dp tall, turned into pixels for this
                        // screen's density.
                        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DenityUtils.dip2px(mContext, 15)));
                        layout.setBackgroundResource(R.drawable.new_icon_dividing_line2x);
                        thematic_activity_list.addView(layout);
                    }


                }
            }
        }
    }

    @Override
    protected void requesHttp() {

    }

    /**
     * Fetches goods by id; when the parsed GoodsInfoBean is non-null it opens the goods detail
     * screen with the bean under "goodsInfo" and "danping" set to "1". A failure only reaches the
     * base callback, so the user stays on this screen.
     */
    protected void requestById(String thematicId) {
        GetGoodsRequest request = new GetGoodsRequest(this);
        request.id = (thematicId);
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // The whole reply object is mapped onto GoodsInfoBean by fastjson.
                goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);
                if (goodsInfoBean != null) {
                    intent = new Intent();
                    intent.setClass(getApplicationContext(), GoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("goodsInfo", goodsInfoBean);
                    intent.putExtra("danping", "1");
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
     * Same flow as requestById, but asks for subject info, adds the global session sid, and opens
     * ThematicSetmealActivity with the parsed SubjectInfoBean.
     */
    protected void requestBysId(String thematicsId) {
        GetSubjectInfoRequest request = new GetSubjectInfoRequest(this);
        request.id = (thematicsId);
        request.sid = BaseRequest.sid;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                infobean = JSON.parseObject(jsonObject.toString(), SubjectInfoBean.class);
                if (infobean != null) {
                    intent = new Intent();
                    intent.setClass(getApplicationContext(), ThematicSetmealActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("SubjectInfoBean", infobean);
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();

    }

}
