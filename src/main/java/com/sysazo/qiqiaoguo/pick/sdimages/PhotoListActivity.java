package com.sysazo.qiqiaoguo.pick.sdimages;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.PhotoBean;
import com.sysazo.qiqiaoguo.util.Loger;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地照片多选：扫描手机中的jpeg/png图片用GridView展示（最新的在前）。
 * 传入的"resultList"为已选照片的路径，点"完成"以RESULT_OK返回新的"resultList"。
 */
public class PhotoListActivity extends BaseActivity {

    private static final int SCAN_OK = 1;

    private ProgressDialog mProgressDialog;
    private GridView mGridView;
    private TextView back;
    private TextView confirm;
    private ChildAdapter childAdapter;

    /** 已选照片的路径 */
    private ArrayList<String> resultList = new ArrayList<String>();
    /** 扫描到的照片路径 */
    private List<String> pathList = new ArrayList<String>();

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCAN_OK:
                    mProgressDialog.dismiss();
                    List<PhotoBean> list = new ArrayList<PhotoBean>();
                    for (String path : pathList) {
                        PhotoBean bean = new PhotoBean();
                        bean.path = path;
                        bean.check = resultList.contains(path);
                        list.add(bean);
                    }
                    childAdapter = new ChildAdapter(PhotoListActivity.this, list, mGridView);
                    mGridView.setAdapter(childAdapter);
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_list_back:
                    finish();
                    break;
                case R.id.photo_list_confirm:
                    Intent data = new Intent();
                    data.putStringArrayListExtra("resultList",
                            (ArrayList<String>) childAdapter.getSelectItemPath());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void initView() {
        mGridView = (GridView) findViewById(R.id.photo_list_grid);
        back = (TextView) findViewById(R.id.photo_list_back);
        confirm = (TextView) findViewById(R.id.photo_list_confirm);
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(onClickListener);
        confirm.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {
        ArrayList<String> selected = getIntent().getStringArrayListExtra("resultList");
        if (selected != null) {
            resultList.addAll(selected);
        }
        getImages();
    }

    /**
     * 在子线程里用ContentProvider扫描手机中的图片，完成后通知mHandler
     */
    private void getImages() {
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = PhotoListActivity.this.getContentResolver();

                // 只查询jpeg和png的图片
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");

                // 没有可查询的图片库时query返回null
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        pathList.add(mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Images.Media.DATA)));
                    }
                    mCursor.close();
                }
                Loger.e("", "photo count--" + pathList.size());

                mHandler.sendEmptyMessage(SCAN_OK);
            }
        }).start();
    }

    @Override
    protected void requesHttp() {
    }
}
