/*
 * Serves as a filter picker that returns a result: it is started with an EduSearchScreenedBean
 * under "info", and the bean's name picks one of four panels to show. These are a single-choice
 * list, a card list with sex and identity groups, a min/max price form, or a begin/end date form.
 * Earlier selections arrive as intent extras and prefill the panel. Each submit path writes a
 * display string into info.setContent, adds keys or bounds as extras, calls setResult(1, intent)
 * and finishes. The inner adapter and the activity share the sex/identity value and key fields,
 * which the adapter sets both when drawing a row and when a row is tapped.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.ListModel;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.DateTimePickDialogUtil;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EduSearchChooseActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private ListView lv_time;
    private TextView tv_submit;
    private ScrollView sv_teacher_type;
    private LinearLayout ll_teacher_type;
    private EduSearchScreenedBean info;
    /**
     * Display value and key of the chosen sex and identity rows. The adapter fills them, and the
     * tv_submit handler sends them back. Both keys stay null until a row is matched or tapped.
     */
    private String sex = "";
    private String identity = "";
    private String sex_key;
    private String identity_key;
    private EditText et_mix_money;
    private EditText et_max_money;
    private LinearLayout ll_money;
    private TextView tv_money_submit;
    private TextView tv_no_data;
    private TextView tv_begin_date;
    private TextView tv_end_date;
    private LinearLayout ll_date;
    private TextView tv_data_submit;
    private LinearLayout ll_begin_date;
    private LinearLayout ll_end_date;
    /**
     * Current time formatted at creation, given to every date dialog as its starting value.
     */
    private String currentDate;

    private String mix_money;
    private String max_money;
    /**
     * True after the "no limit" option is tapped and false after either date picker is opened; it
     * decides which branch tv_data_submit takes. It starts out false.
     */
    private boolean flag;
    private String begin_date = "";
    private String end_date = "";
    private TextView tv_data_cancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_search_choose);
        // initView and initData both call info.getName(), so this extra has to be present before
        // they run.
        info = (EduSearchScreenedBean) getIntent().getSerializableExtra("info");
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy年MM月dd日 HH:mm");
        currentDate = sDateFormat.format(new Date());
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_time = (ListView) findViewById(R.id.lv_time);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        sv_teacher_type = (ScrollView) findViewById(R.id.sv_teacher_type);
        ll_teacher_type = (LinearLayout) findViewById(R.id.ll_teacher_type);
        et_mix_money = (EditText) findViewById(R.id.et_mix_money);
        et_max_money = (EditText) findViewById(R.id.et_max_money);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        tv_money_submit = (TextView) findViewById(R.id.tv_money_submit);
        tv_data_cancle = (TextView) findViewById(R.id.tv_data_cancle);

        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_data_submit = (TextView) findViewById(R.id.tv_data_submit);
        ll_begin_date = (LinearLayout) findViewById(R.id.ll_begin_date);
        ll_end_date = (LinearLayout) findViewById(R.id.ll_end_date);
        tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

        tv_title.setText(info.getName());
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_money_submit.setOnClickListener(this);
        tv_data_submit.setOnClickListener(this);
        ll_begin_date.setOnClickListener(this);
        ll_end_date.setOnClickListener(this);
        tv_no_data.setOnClickListener(this);
        tv_data_cancle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mix_money = getIntent().getStringExtra("min_price");
        max_money = getIntent().getStringExtra("max_price");
        et_mix_money.setText(mix_money);
        et_max_money.setText(max_money);

        begin_date = getIntent().getStringExtra("start_date");
        end_date = getIntent().getStringExtra("end_date");
        tv_begin_date.setText(begin_date);
        tv_end_date.setText(end_date);

        // Hide every panel, then show the one whose title matches the bean's name; a name outside
        // the five compared strings leaves all panels hidden.
        goneAllView();
        if (info.getName().equals("上课时间")) {
            lv_time.setVisibility(View.VISIBLE);
            lv_time.setAdapter(new ListViewAdapter(info.getList(), 0));
        } else if (info.getName().equals("教师人群")) {
            sv_teacher_type.setVisibility(View.VISIBLE);
            // Builds one card per top-level group. The adapter type is position + 1, so the first
            // group is treated as sex (type 1) and the second as identity (type 2). A third group
            // would get type 3, which the adapter neither preselects nor records on click.
            for (int position = 0; position < info.getList().size(); position++) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.activity_edu_search_choose_card, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_title.setText(info.getList().get(position).getTitle());
                MyListView lv_main = (MyListView) view.findViewById(R.id.lv_main);
                lv_main.setPreventScroll(true);
                lv_main.setAdapter(new ListViewAdapter(info.getList().get(
                        position).getList(), position + 1));
                ll_teacher_type.addView(view);
            }
        } else if (info.getName().equals("上课方式")) {
            lv_time.setVisibility(View.VISIBLE);
            lv_time.setAdapter(new ListViewAdapter(info.getList(), 0));
        } else if (info.getName().equals("价格区间")) {
            ll_money.setVisibility(View.VISIBLE);
        } else if (info.getName().equals("开课时间")) {
            ll_date.setVisibility(View.VISIBLE);
        }
    }

    private void goneAllView() {
        lv_time.setVisibility(View.GONE);
        sv_teacher_type.setVisibility(View.GONE);
        ll_money.setVisibility(View.GONE);
        ll_date.setVisibility(View.GONE);
    }

    @Override
    protected void requesHttp() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                // 人群时间提交
                Intent intent = new Intent(mContext, EduSearchTeacherActivity.class);
                // The summary joins the two display values with two spaces, for example "A  B".
                // Keys of groups with no selection are sent as null.
                info.setContent(sex + "  " + identity);
                intent.putExtra("info", info);
                intent.putExtra("sex_key", sex_key);
                intent.putExtra("identity_key", identity_key);
                setResult(1, intent);
                finish();
                break;
            case R.id.tv_money_submit:
                mix_money = et_mix_money.getText().toString().trim();
                max_money = et_max_money.getText().toString().trim();
                // Empty min becomes "0". Empty max becomes "不限" and skips the comparison.
                // Otherwise both are parsed as ints, and min 200 with max 100 shows the toast and
                // breaks out without finishing. Only an explicit 0 and 0 gives the summary "不限";
                // both fields left empty give "0 - 不限", and 100 and 300 give "100 - 300".
                if (StringUtil.isEmpty(mix_money)) {
                    mix_money = "0";
                }
                if (StringUtil.isEmpty(max_money)) {
                    max_money = "不限";
                } else {
                    if (Integer.parseInt(mix_money) > Integer.parseInt(max_money)) {
                        ToastUtils.show(mContext, "价格区间的最高价格不能低于最低价格");
                        break;
                    }
                }

                Intent intent2 = new Intent(mContext, EduSeacherCourseActivity.class);
                if(mix_money.equals("0")&&max_money.equals("0")){
                    info.setContent("不限");
                } else {
                    info.setContent(mix_money + " - " + max_money);
                }
                intent2.putExtra("min_money", mix_money);
                intent2.putExtra("max_money", max_money);
                intent2.putExtra("info", info);
                setResult(1, intent2);
                finish();
                break;
            case R.id.tv_data_cancle:
                // Resets the price bounds to "0"/"0" with summary "不限" and returns them in the
                // same extras the price submit uses.
                Intent intent3 = new Intent(mContext, EduSeacherCourseActivity.class);
                info.setContent("不限");
                mix_money = "0";
                max_money = "0";
                intent3.putExtra("min_money", mix_money);
                intent3.putExtra("max_money", max_money);
                intent3.putExtra("info", info);
                setResult(1, intent3);
                finish();
                break;
            case R.id.tv_no_data:
                // 选择不限
                flag = true;
                // Chooses no date limit: both labels go back to the placeholder and this option is
                // highlighted, and flag makes the date submit ignore the labels.
                tv_begin_date.setText("点击选择");
                tv_end_date.setText("点击选择");
                tv_no_data.setTextColor(Color.parseColor("#ff6a29"));
                break;
            case R.id.ll_begin_date:
                // 选择开始日期
                flag = false;
                tv_no_data.setTextColor(Color.parseColor("#989898"));
                // The begin label is handed to the dialog helper; on submit the date is read back
                // from that label's text, not from a field.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        (Activity) mContext, currentDate);
                dateTimePicKDialog.dateTimePicKDialog(tv_begin_date);
                break;
            case R.id.ll_end_date:
                // 选择结束日期
                flag = false;
                tv_no_data.setTextColor(Color.parseColor("#989898"));
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(
                        (Activity) mContext, currentDate);
                dateTimePicKDialog2.dateTimePicKDialog(tv_end_date);
                break;
            case R.id.tv_data_submit:
                // 时间提交
                try {
                    // With no limit chosen, both dates go back as "0" and the summary is "不限".
                    if (flag) {
                        Intent intent4 = new Intent(mContext,
                                EduSeacherCourseActivity.class);
                        info.setContent("不限");
                        intent4.putExtra("info", info);
                        intent4.putExtra("begin_date", "0");
                        intent4.putExtra("end_date", "0");
                        setResult(1, intent4);
                        finish();
                    } else {
                        begin_date = tv_begin_date.getText().toString();
                        end_date = tv_end_date.getText().toString();
                        // Both label texts are parsed with this day-only pattern. A ParseException
                        // from either one, for example while a label still shows the placeholder,
                        // reaches the catch below, shows its toast and keeps the screen open.
                        SimpleDateFormat sDateFormat2 = new SimpleDateFormat(
                                "yyyy年MM月dd日");
                        // Begin after end shows the toast, and the break leaves the switch without
                        // finishing. Equal dates pass, and the summary becomes begin + "至" + end.
                        if (DataUtils.String2TimeMillis(sDateFormat2, begin_date) > DataUtils.String2TimeMillis(
                                sDateFormat2, end_date)) {
                            ToastUtils.show(mContext, "开始日期不能大于结束日期");
                            break;
                        }

                        Intent intent4 = new Intent(mContext,
                                EduSeacherCourseActivity.class);
                        info.setContent(begin_date + "至" + end_date);
                        intent4.putExtra("info", info);
                        intent4.putExtra("begin_date", begin_date);
                        intent4.putExtra("end_date", end_date);
                        setResult(1, intent4);
                        finish();
                    }
                } catch (ParseException e) {
                    ToastUtils.show(mContext, "开始日期或结束日期未选择");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Type 0 is a single-choice list that returns as soon as a row is tapped. Types 1 and 2 only
     * record the tapped row in the activity's sex or identity fields, and tv_submit later sends
     * those fields back.
     */
    class ListViewAdapter extends BaseAdapter {
        private ArrayList<ListModel> models;
        private int type;
        /**
         * Every label bound in getView is appended and the list is never cleared, so a recycled
         * label can appear more than once. Each adapter has its own list, so clicks in the sex
         * group do not recolour the identity group.
         */
        private ArrayList<TextView> tvs = new ArrayList<TextView>();

        public ListViewAdapter(ArrayList<ListModel> models, int type) {
            super();
            this.models = models;
            this.type = type;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Viewhorld horld;
            // View-holder reuse: a new row is inflated only when no recycled view is offered, and
            // recycled rows get their holder back from the tag.
            if (convertView == null) {
                horld = new Viewhorld();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.search_choose_lv_time_item, null);
                horld.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(horld);
            } else {
                horld = (Viewhorld) convertView.getTag();
            }
            tvs.add(horld.tv_name);
            horld.tv_name.setText(models.get(position).getValue());
            // Reset to black first, because a recycled row may still carry the highlight of
            // another position.
            horld.tv_name.setTextColor(Color.BLACK);
            // Preselection compares the row key with sex_key once it is set and with the "sex"
            // extra before that. A match highlights the row and copies its value and key, so
            // submitting without a tap still returns the earlier choice. If both sources are null,
            // no row matches.
            if (type == 1
                    && models.get(position).getKey()
                    .equals(sex_key != null ? sex_key : getIntent().getStringExtra("sex"))) {
                sex = models.get(position).getValue();
                sex_key = models.get(position).getKey();
                horld.tv_name.setTextColor(Color.parseColor("#ff6a29"));
            } else if (type == 2
                    && models.get(position).getKey()
                    .equals(identity_key != null ? identity_key : getIntent().getStringExtra("identity"))) {
                identity = models.get(position).getValue();
                identity_key = models.get(position).getKey();
                horld.tv_name.setTextColor(Color.parseColor("#ff6a29"));
            }

            horld.tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears the highlight from every label this adapter has bound, then
                    // highlights the tapped one, so each group shows one selection.
                    for (TextView tv : tvs) {
                        tv.setTextColor(Color.BLACK);
                    }
                    horld.tv_name.setTextColor(Color.parseColor("#ff6a29"));
                    // The target class is never started; the intent only carries the result extras
                    // back to the caller through setResult.
                    Intent intent = new Intent(mContext, EduSearchTeacherActivity.class);
                    switch (type) {
                        case 0:
                            // Single-choice lists store both the display text and the key in the
                            // bean and close at once.
                            info.setContent(models.get(position).getValue());
                            info.setKey(models.get(position).getKey());
                            intent.putExtra("info", info);
                            setResult(1, intent);
                            finish();
                            break;
                        case 1:
                            sex = models.get(position).getValue();
                            sex_key = models.get(position).getKey();
                            break;
                        case 2:
                            identity = models.get(position).getValue();
                            identity_key = models.get(position).getKey();
                            break;

                        default:
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the row's one label so getView does not look it up again on reuse.
         */
        class Viewhorld {
            TextView tv_name;
        }
    }
}
