/*
 * Runs the search entry screen: whatever is typed is echoed live into four option labels, and the
 * trimmed query is passed under "search_name" to one of several result screens. Pressing Enter,
 * tapping the search icon or tapping the goods label opens GoodsSearchActivity; the other three
 * labels open the store, course and teacher screens. A query handed in under "search_namess" fills
 * the field and the labels before any listener is attached. Each time the screen becomes visible,
 * onStart focuses the field and asks for the soft keyboard.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.StringUtil;

public class EduSearchActivity extends BaseActivity {

    private EditText tv_search;
    private ImageView iv_search;
    private ImageView tv_back;
    /**
     * Shared by every launch handler and rebuilt on each use, so it only holds the most recent
     * intent; initData also stores the incoming intent here.
     */
    private Intent intent;
    /**
     * Scratch bundle for the goods-search launches; it is replaced on each launch, and the extras
     * go into a fresh intent each time.
     */
    private Bundle bundle;
    private TextView tv_search_commodity;
    private TextView tv_search_store;
    private TextView tv_search_course;
    private TextView tv_search_teacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_search);
        // Views must be bound before initData writes into them. The text watcher is attached later
        // in initEvent, so the prefill in initData does not fire it, which is why initData sets
        // the four labels itself.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        tv_search = (EditText) findViewById(R.id.tv_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_search_commodity = (TextView) findViewById(R.id.tv_search_commodity);
        tv_search_store = (TextView) findViewById(R.id.tv_search_store);
        tv_search_course = (TextView) findViewById(R.id.tv_search_course);
        tv_search_teacher = (TextView) findViewById(R.id.tv_search_teacher);
    }

    @Override
    protected void initEvent() {
        tv_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText;
                // An empty field puts the fixed word in the quotes instead, so clearing the field
                // shows 搜索"全部"商品, while typing abc shows 搜索"abc"商品. Whitespace is echoed
                // untrimmed, even though launches send the trimmed text.
                if (StringUtil.isEmpty(s.toString())) {
                    searchText = "全部";
                } else {
                    searchText = s.toString();
                }
                tv_search_commodity.setText("搜索\"" + searchText + "\"商品");
                tv_search_store.setText("搜索\"" + searchText + "\"教育机构");
                tv_search_course.setText("搜索\"" + searchText + "\"课程");
                tv_search_teacher.setText("搜索\"" + searchText + "\"教师");
            }
        });
        tv_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP means one Enter press launches once, not again for
                // its key-down. Returning false lets the EditText still handle the key. Unlike the
                // icon, this path adds no "isEdu" extra.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putString("search_name",
                            tv_search.getText().toString().trim());
                    // Goods search always receives an empty "sid" alongside the query.
                    bundle.putString("sid", "");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, GoodsSearchActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });
        tv_search_commodity.setOnClickListener(this);
        tv_search_store.setOnClickListener(this);
        tv_search_course.setOnClickListener(this);
        tv_search_teacher.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The incoming key is "search_namess", not the outgoing "search_name". An empty value
        // leaves the field and labels as they are.
        if (bundle != null && bundle.containsKey("search_namess")) {
            String search_str = bundle.getString("search_namess");
            if (!search_str.equals("")) {// 判断字符串为空
                tv_search.setText(search_str);
                tv_search_commodity.setText("搜索\"" + search_str + "\"商品");
                tv_search_store.setText("搜索\"" + search_str + "\"教育机构");
                tv_search_course.setText("搜索\"" + search_str + "\"课程");
                tv_search_teacher.setText("搜索\"" + search_str + "\"教师");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart and not onCreate, coming back from a result screen focuses
        // the field again and reopens the keyboard.
        tv_search.setFocusable(true);
        tv_search.setFocusableInTouchMode(true);
        tv_search.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) tv_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(tv_search, 0);
    }

    @Override
    protected void requesHttp() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                // Called after finish() so the slide-right pair becomes this screen's exit
                // transition.
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case R.id.iv_search:
                // 搜索按钮点击事件
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("search_name",
                        tv_search.getText().toString().trim());
                bundle.putString("sid", "");
                intent.putExtras(bundle);
                intent.setClass(mContext, GoodsSearchActivity.class);
                intent.putExtra("isEdu", true);
                startActivity(intent);
                break;
            case R.id.tv_search_commodity:
                // 搜索商品点击事件
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("search_name",
                        tv_search.getText().toString().trim());
                bundle.putString("sid", "");
                intent.putExtras(bundle);
                intent.setClass(mContext, GoodsSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search_store:
                // 搜索教育机构
                intent = new Intent(mContext, EduSearchStoreActivity.class);
                intent.putExtra("search_name", tv_search.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.tv_search_course:
                // 搜索课程
                intent = new Intent(mContext, EduSeacherCourseActivity.class);
                intent.putExtra("search_name", tv_search.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.tv_search_teacher:
                // 搜索教师
                intent = new Intent(mContext, EduSearchTeacherActivity.class);
                intent.putExtra("search_name", tv_search.getText().toString().trim());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
