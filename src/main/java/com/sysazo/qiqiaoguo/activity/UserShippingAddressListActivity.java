/*
 * Shows the signed-in user's shipping addresses and lets the user set a default, edit, delete,
 * add, or pick one to return. The list is fetched in onStart, parsed into the bean field and bound
 * to a UserAddressListAdapter, which calls back into click() and finsh(). Set-default and delete
 * requests then patch that same bean and adapter in place instead of fetching again. When fromType
 * is 1 the adapter shows a selection button, and both finsh() and the back key hand the chosen
 * address back as the result with code 1.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserAddressListAdapter;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean;
import com.sysazo.qiqiaoguo.request.UserAddressDeleteRequest;
import com.sysazo.qiqiaoguo.request.UserAddressListRequest;
import com.sysazo.qiqiaoguo.request.UserAddressSetDefaultRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**收货地址列表
 *  如果是从我的设置进入：点击添加,编辑和删除地址
 *  如果从订单界面进入 ：点击地址返回上一层
 */
public class UserShippingAddressListActivity extends BaseActivity implements UserAddressListAdapter.Callback, AdapterView.OnItemClickListener{
    
    private ListView lvAddressList; //显示地址的listView
    private Button addAddress; //添加地址按钮
    private UserTitleView userTitleView; //标题栏
    private UserAddressListBean bean; //所有地址的bean
    private UserAddressListAdapter adapter; //地址列表的适配器

    private int deletePosition = -1; //删除的位置
    /**
     * Read from the intent in onCreate, where an absent extra gives 0, so the -1 here is replaced
     * before any request runs.
     */
    private int fromType = -1; //1来自订单的进入(可以选择地址),其他来自我的界面
    
    /**
     * Address passed in by the caller; it is handed to the adapter and replaced by
     * adapter.getInfo() when the back key is pressed.
     */
    private UserAddressListBean.Info info; //选择的地址Info;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_shipping_address_list);
        fromType = getIntent().getIntExtra("fromType",0);
        info = (UserAddressListBean.Info) getIntent().getSerializableExtra("info");
        initView();
        initData();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate reloads the list each time the activity becomes
        // visible again, such as after returning from UserAddressAddActivity, so added or edited
        // addresses appear without extra wiring.
        requesHttp(); //发起http请求
    }
    
    @Override
    protected void initView() {
        addAddress = (Button) findViewById(R.id.btn_shipping_address);
        addAddress.setOnClickListener(onClickListener);
        
        lvAddressList = (ListView) findViewById(R.id.lv_shipping_address);
        lvAddressList.setOnItemClickListener(this);
        
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
        userTitleView.setTitle("收货地址");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void requesHttp() {
        UserAddressListRequest request = new UserAddressListRequest(this); //获取地址列表的请求
        request.uid = cache.getUid(this);
        request.setHttpCmdCallback(new HttpCmdCallBack() { //http的回调结果处理
            
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                Loger.e("", "jsonObject.toString().length()--" + jsonObject.toString().length());
                // Serialized responses of 50 characters or fewer are treated as having no
                // addresses, and only longer ones are parsed and bound. If parsing throws, the
                // exception is printed and bean keeps its previous value, which is then handed to
                // the new adapter.
                if (jsonObject.toString().length() > 50) {
                    try {
                        bean = gson.fromJson(jsonObject.toString(),
                                UserAddressListBean.class); //把结果通过GSON方法解析出来显示到界面上
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A new adapter is built on every fetch, with this activity as its click
                    // callback and the incoming info passed along.
                    adapter = new UserAddressListAdapter(UserShippingAddressListActivity.this, bean,UserShippingAddressListActivity.this,info); //对获得的地址绑定到界面上
                    adapter.setShowCheckBtn(fromType == 1); //1是可以选择地址返回到订单界面
                    lvAddressList.setAdapter(adapter);
                } else {
                    Toast.makeText(UserShippingAddressListActivity.this, "您还没有收获地址，去添加！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
        request.startRequest();
    }
    
    @Override
    public void click(View v) {
        // Each row view carries its list position as an Integer tag, which every case uses to
        // index bean.info.
        switch (v.getId()) { //处理点击事件
        // Clicking the row, the address text or the set-default button all lead to the same
        // set-default path.
        case R.id.item_shipping_address_ll:
        case R.id.item_shipping_address_address:
        case R.id.item_shipping_address_set_default: //设置默认地址按钮
            Loger.e("", "sc"+ (Integer) v.getTag());
            // is_default is compared as the string "1"; an address already marked that way is not
            // sent to the server again.
            if (bean.info.get((Integer) v.getTag()).is_default.equals("1")) { //如果当前地址已是默认地址,则提示不能再设置
                Toast.makeText(this, "当前已是默认地址!", Toast.LENGTH_SHORT).show();
                return;
            }
            addressSetDefault((Integer) v.getTag()); //否则请求设置默认地址
            break;
        case R.id.item_shipping_address_edit: //编辑按钮
            Intent intent = new Intent(UserShippingAddressListActivity.this,UserAddressAddActivity.class);
            intent.putExtra("addressInfo", bean.info.get((Integer)v.getTag())); //调到编辑界面编辑地址
            startActivity(intent);
            break;
        case R.id.item_shipping_address_delete: //删除按钮
            if (bean.info.get((Integer) v.getTag()).is_default.equals("1")) { //默认地址不可删除
                Toast.makeText(this, "默认地址不可删除!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Kept in a field only to mark that a delete was asked; the callback drops the row by
            // the deleted address id.
            deletePosition = (Integer)v.getTag();
            addressDeleteRequest(bean.info.get((Integer)v.getTag()).id); //请求删除地址
            break;
        }
    }
    
    /**
     * Sends the chosen address id; on success only the adapter's default mark is moved to position
     * locally, with no reload of the list.
     */
    private void addressSetDefault(final int position) { //设置默认地址
        UserAddressSetDefaultRequest setDefaultRequest = new UserAddressSetDefaultRequest(this);
        setDefaultRequest.uid = cache.getUid(this); 
        setDefaultRequest.address_id = bean.info.get(position).id;
        setDefaultRequest.setHttpCmdCallback(new HttpCmdCallBack() {
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                adapter.setShowCheckBtn(fromType == 1);
                adapter.setDefault(position); //设置默认
                Toast.makeText(UserShippingAddressListActivity.this, "默认地址设置成功！", Toast.LENGTH_SHORT).show();
            };
            
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        setDefaultRequest.startRequest();
    }
    
    private void addressDeleteRequest(final String addressId) {
        UserAddressDeleteRequest deleteRequest = new UserAddressDeleteRequest(this);
        deleteRequest.uid = cache.getUid(this);
        deleteRequest.address_id = addressId;
        deleteRequest.setHttpCmdCallback(new HttpCmdCallBack() { //设置回调结果
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) { //请求成功后从位置中删除
                // Removal runs only once click() has recorded a delete, and at most one row is
                // removed because the loop stops at the first id match.
                if (deletePosition != -1) {
                    Loger.e("", "deletePosition"+deletePosition);
                    adapter.setShowCheckBtn(fromType == 1);
                    // The row with the deleted id is removed locally rather than reloading the whole list.
                    for (int i = 0; i < bean.info.size(); i++) {
                        if (addressId.equals(bean.info.get(i).id)) {
                            bean.info.remove(i);
                            break;
                        }
                    }
                    adapter.onRefresh(bean);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                
            }
        });
        deleteRequest.startRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Row taps only log the position; selection and the row actions go through the adapter's
        // callbacks instead.
        Loger.e("", "onitemclick"+ position);
    }
    
    @Override
    public void finsh(UserAddressListBean.Info info) { //返回地址给订单
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(1, intent);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //返回键的处理
        
        // Once a list has been bound, back returns the adapter's current address the same way
        // finsh() does; before the first successful fetch adapter is null and only the default
        // handling applies. super.onKeyDown still runs afterwards in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter != null) {
                info = adapter.getInfo();
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(1, intent);
                finish();
            }
        } 
        return super.onKeyDown(keyCode, event); 
    }
    
    /**
     * Only the add button uses this listener; it opens UserAddressAddActivity with no extras,
     * unlike the edit path, which passes the address under "addressInfo".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() { //添加地址按钮的单击事件

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_shipping_address:
                Intent intent = new Intent(UserShippingAddressListActivity.this,UserAddressAddActivity.class); //跳转到添加地址的界面
                startActivity(intent);
                break;
            }
        }
    };
}
