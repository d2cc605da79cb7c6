/*
 * Shows the device's JPEG and PNG photos whose parent folder is named Camera in a selectable grid,
 * then uploads the selected ones one at a time. It can also capture, crop and upload a single new
 * photo. onCreate reads the activity, company and shop ids from the launching intent and starts a
 * background MediaStore scan; the scan fills mGruopMap and posts SCAN_OK to mHandler, which builds
 * the adapter on the main thread. The upload button prepares and sends the first file, and each
 * upload result posts UPLOAD_OK or UPLOAD_FAILURE, after which the handler sends the next file
 * until requestNum reaches fileSize. The camera path chains capture, crop, gallery save and a
 * one-file upload through onActivityResult and SAVE_OK.
 */
package com.sysazo.qiqiaoguo.pick.sdimages;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.PhotoBean;
import com.sysazo.qiqiaoguo.request.ActivityPhotoUploadRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.ActivityPhotoUpLoadProgressDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 其功能是扫描相机文件夹中的图片，用GridView进行展示，并上传选中的图片。
 *
 */
public class ImageListActivity1 extends BaseActivity {

    /**
     * Static, so it can be read without an instance; set to true by any successful upload and
     * never set back to false in this class.
     */
    public static boolean isUpload = false;
    private  String activityId;
    private  String companyId;
    private  String shopId;

    private static final int SCAN_OK = 1;
    private static final int SAVE_OK = 2;
    /**
     * Request codes share a value with the handler's SCAN_OK, but they travel on a different
     * channel (onActivityResult), so they do not collide.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final String PHOTO_FILE_NAME = "photo.jpg";

    private static final int UPLOAD_OK = 17;
    private static final int UPLOAD_FAILURE = 34;

    private String filename=null;
    File file;
    private File appDir;

    private ProgressDialog mProgressDialog;
    /**
     * Keyed by parent folder name; the scan only ever adds the key "Camera".
     */
    private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();//存放文件
    private GridView mGroupGridView;

    private ChildAdapter childAdapter;

    private Bitmap bitmap = null;
    private File tempFile = null;
    private ImageView close,takePhoto;
    private TextView upload;
    private Intent intent = null;

    /**
     * Paths still waiting to be uploaded. A success removes its own entry and a failure leaves it
     * in place, so the next pending path sits at index failureNum.
     */
    private ArrayList<String> resultList = new ArrayList<String>();
    private int successNum = 0;
    private int failureNum = 0;
    private int fileSize = 0;
    /**
     * Counts requests already sent, including the first one. With 3 files: the click sends #1 (1),
     * the first result sends #2 (2), the second sends #3 (3), and the third result sees 3 ==
     * fileSize and finishes.
     */
    private int requestNum = 1;//当前已发出的上传请求数
    private boolean nowLoad=false;//标识当前是否点击了上传按钮
    private ActivityPhotoUpLoadProgressDialog mDialog;

    /**
     * Created on the main thread as a field of the activity, so every case below runs on the UI
     * thread even when posted from the scan thread or an upload callback.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SCAN_OK:
                    mProgressDialog.dismiss();

                    // Only the Camera folder is shown; if the scan found none, an empty list gives
                    // an empty grid rather than a null adapter list.
                    List<String> childList = mGruopMap.get("Camera");
                    if (childList == null) {
                        childList = new ArrayList<String>();
                    }

                    List<PhotoBean>list= new ArrayList<PhotoBean>();
                    for (int j=0;j<childList.size();j++){
                        PhotoBean bean = new PhotoBean();
                        bean.path = childList.get(j);
                        bean.check = false;
                        list.add(bean);
                    }
                    childAdapter = new ChildAdapter(ImageListActivity1.this, list,mGroupGridView);
                    mGroupGridView.setAdapter(childAdapter);
                    break;
                case SAVE_OK:
                    saveImageToGallery(ImageListActivity1.this, bitmap,filename);
                    break;
                case UPLOAD_OK:
                    successNum=successNum+1;
                    Loger.e("", "successNum-" + successNum);
                    // requestNum equal to fileSize means the result just handled belongs to the
                    // last request sent, so the activity reports the tallies and closes.
                    if(requestNum==fileSize){
                        //表示是最后一张
                        mDialog.dismiss();
                        if(failureNum==0){
                            Toast.makeText(ImageListActivity1.this, "照片全部上传成功!", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ImageListActivity1.this, "您上传失败"+failureNum+"张照片", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }else {
                        mDialog.setMax(fileSize);
                        mDialog.setProgress(successNum+failureNum);
                        // Example: selected [a,b,c] and a fails, so a stays and failureNum is 1,
                        // and get(1) gives b. If a had succeeded instead, it was removed, leaving
                        // [b,c] with failureNum 0, and get(0) also gives b.
                        String imgPath =resultList.get(failureNum+0);
                        String imgName=imgPath.substring(imgPath.lastIndexOf("/")+1,imgPath.length());
                        // For "/x/DCIM/Camera/a.jpg", imgName is "a.jpg" and path is
                        // "/x/DCIM/Camera". Since no separator is added, the working copy becomes
                        // "/x/DCIM/Cameranewa.jpg".
                        String path=imgPath.substring(0,imgPath.lastIndexOf("/"));

                        // Uploads work on a copy so the original photo is never rewritten or
                        // deleted; the callback deletes this copy.
                        copyFile(imgPath, path + "new" + imgName);//复制

                        Bitmap bm=null;
                        bm=BitmapDecoder.decodeFile(path+"new"+imgName);
                        File file=Bitmap2File(bm,path+"new"+imgName);
                        bm=null;
                        Loger.e("","file.length()--"+file.length());
                        long filesiaze= 1000000L;
                        while (file.length() > filesiaze) {
                            file=Bitmap2File(bm,path+"new"+imgName);
                        }
                        // An unusable copy is counted as a failure by posting UPLOAD_FAILURE,
                        // which also moves on to the next file.
                        if(file!=null&&file.length()>0){
                            requesHttp1(file,failureNum+0);
                        } else {
                            mHandler.sendEmptyMessage(UPLOAD_FAILURE);
                        }
                        // Incremented after the send so the next result can compare it with
                        // fileSize.
                        requestNum=requestNum+1;
                    }
                    break;
                case UPLOAD_FAILURE:
                    // Mirrors the UPLOAD_OK branch; the difference is that the failed path stays
                    // in resultList, so failureNum now points past it.
                    failureNum=failureNum+1;
                    Loger.e("", "failureNum-" + failureNum);
                    if(requestNum==fileSize){
                        //表示是最后一张
                        mDialog.dismiss();
                        if(failureNum==0){
                            Toast.makeText(ImageListActivity1.this, "照片全部上传成功!", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ImageListActivity1.this, "您上传失败"+failureNum+"张照片", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }else {
                        mDialog.setMax(fileSize);
                        mDialog.setProgress(successNum+failureNum);
                        String imgPath =resultList.get(failureNum+0);
                        String imgName=imgPath.substring(imgPath.lastIndexOf("/")+1,imgPath.length());
                        String path=imgPath.substring(0,imgPath.lastIndexOf("/"));

                        copyFile(imgPath, path + "new" + imgName);//复制

                        Bitmap bm=null;
                        bm=BitmapDecoder.decodeFile(path+"new"+imgName);
                        File file=Bitmap2File(bm,path+"new"+imgName);
                        bm=null;
                        Loger.e("","file.length()--"+file.length());
                        long filesiaze=1000000L;
                        while (file.length() > filesiaze) {
                            file=Bitmap2File(bm,path+"new"+imgName);
                        }
                        if(file!=null&&file.length()>0){
                            requesHttp1(file,failureNum+0);
                        } else {
                            mHandler.sendEmptyMessage(UPLOAD_FAILURE);
                        }
                        requestNum=requestNum+1;

                    }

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
                case R.id.activity_imagelist_img:
                    finish();
                    break;
                case R.id.activity_imagelist_upload:
                    //上传照片
                    Loger.e("", "nowLoad-" + nowLoad);
                    if (nowLoad) {
                        return;
                    }
                    resultList.clear();
                    resultList=(ArrayList<String>) childAdapter.getSelectItemPath();
                    // fileSize is fixed here from the selection and is the total that the
                    // completion check compares against.
                    fileSize=resultList.size();
                    // Both checks come before nowLoad is set, so a rejected click can be retried.
                    // After nowLoad is true, further taps are ignored until the activity finishes,
                    // unless the first photo cannot be prepared.
                    if(fileSize>9){
                        Toast.makeText(mContext,"您一次最多只能上传9张图片哦!",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    if(fileSize==0){
                        Toast.makeText(mContext,"您还没有选择图片哦!",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    nowLoad=true;

                    // No upload has happened yet, so the first pending path is at index 0.
                    String imgPath =resultList.get(0);
                    String imgName=imgPath.substring(imgPath.lastIndexOf("/")+1,imgPath.length());
                    String path=imgPath.substring(0,imgPath.lastIndexOf("/"));

                    copyFile(resultList.get(0), path + "new" + imgName);//复制

                    Bitmap bm=null;
                    bm=BitmapDecoder.decodeFile(path+"new"+imgName);
                    File file=Bitmap2File(bm,path+"new"+imgName);
                    bm=null;
                    Loger.e("","file.length()--"+file.length());
                    long filesiaze= 1000000L;
                    while (file.length() >filesiaze) {
                        file=Bitmap2File(bm,path+"new"+imgName);
                    }

                    if(file!=null&&file.length()>0){
                        requesHttp1(file,0);
                        // The dialog is created only after the first request is started, and the
                        // handler's upload cases depend on mDialog existing from here on.
                        showDialog();
                        mDialog.setMax(resultList.size());
                        mDialog.setProgress(successNum+failureNum);
                    } else {
                        // Clearing the flag lets the user tap upload again when the first copy
                        // could not be written.
                        nowLoad=false;
                    }

                    break;
                case R.id.activity_imagelist_take_photo:
                    //调用相机
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可以用，可用进行存储
                    if (hasSdcard()) {
                        // With storage mounted, the camera writes to photo.jpg at the storage
                        // root, and onActivityResult reads that same file for cropping.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
                    }
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagelist);
        mGroupGridView = (GridView) findViewById(R.id.main_grid);
        close = (ImageView) findViewById(R.id.activity_imagelist_img);
        close.setOnClickListener(onClickListener);

        upload = (TextView) findViewById(R.id.activity_imagelist_upload);
        upload.setOnClickListener(onClickListener);
        takePhoto = (ImageView) findViewById(R.id.activity_imagelist_take_photo);
        takePhoto.setOnClickListener(onClickListener);

        activityId= getIntent().getStringExtra("activityId");
        companyId= getIntent().getStringExtra("companyId");
        shopId= getIntent().getStringExtra("shopId");

        initData();

    }


    /**
     * 显示滚动条
     */
    private void showDialog() {

        // A new dialog is built on each call and replaces the reference the handler uses.
        mDialog = new ActivityPhotoUpLoadProgressDialog(this);
        mDialog.setMessage("正在上传");
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Only outside touches are blocked, and the cancel listener does nothing.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中 完成图片的扫描，
     * 只获取相机文件夹中的照片
     */
    private void getImages() {
        // Without mounted storage nothing is scanned, no adapter is set and SCAN_OK is never
        // posted.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                ) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        // The MediaStore query runs off the main thread; results reach the UI only through the
        // SCAN_OK message.
        new Thread(new Runnable() {

            @Override
            public void run() {

                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver mContentResolver = ImageListActivity1.this
                        .getContentResolver();

                // 只查询jpeg和png的图片
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_TAKEN);

                // The query is ordered by DATE_TAKEN with no direction, so rows arrive ascending
                // and the Camera list runs oldest first.
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    // Only the immediate parent folder is matched, and its name must equal
                    // "Camera" exactly.
                    File parentFile = new File(path).getParentFile();
                    String parentName=parentFile.getName();
                    //只要Camera的
                    if(parentName.equals("Camera")){
                        //将图片的路径加入
                        if (!mGruopMap.containsKey(parentName)) {
                            //建立和图片路径的关系
                            List<String> chileList = new ArrayList<String>();
                            chileList.add(path);
                            mGruopMap.put(parentName, chileList);

                        } else {
                            mGruopMap.get(parentName).add(path);
                        }
                    }
                }

                mCursor.close();

                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(SCAN_OK);

            }
        }).start();

    }

    @Override
    protected void initData() {
        getImages();
    }

    @Override
    protected void requesHttp() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful capture goes on to cropping; a cancelled capture does nothing.
        if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            try {
                // The crop intent asked for return-data, so the cropped bitmap arrives in the
                // "data" extra. Any exception here, such as from absent result data, is printed
                // and no save is posted.
                bitmap = data.getParcelableExtra("data");
                filename=System.currentTimeMillis()+".jpeg";
                mHandler.sendEmptyMessage(SAVE_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    // 保存文件到指定路径
    public void saveImageToGallery(Context context, Bitmap bmp,String fileName) {
        //QiQiaoGuoImage为项目的图片文件夹
        appDir = new File(Environment.getExternalStorageDirectory(), "QiQiaoGuoImage");
        // mkdir creates only the last folder, which is enough because its parent is the storage
        // root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        file = new File(appDir, fileName);
        String imgPath=null;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // insertImage adds a separate MediaStore entry from the saved file, in addition to the
            // broadcast below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            Loger.e("", "lujing--" + file.getAbsolutePath());
            imgPath=file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        file = null;
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + appDir.getAbsolutePath())));

        // Resetting fileSize and requestNum to 1 makes this single upload's result hit the
        // last-file check and finish the activity.
        mGruopMap.clear();
        successNum = 0;
        failureNum = 0;
        requestNum = 1;
        fileSize = 1;
        Loger.e("", "fileName--" + imgPath);
        // If writing the JPEG failed, nothing is uploaded.
        if (imgPath == null) {
            return;
        }

        String imgName=imgPath.substring(imgPath.lastIndexOf("/")+1,imgPath.length());
        String path=imgPath.substring(0,imgPath.lastIndexOf("/"));



        copyFile(imgPath, path+"new"+imgName);//复制

        Bitmap bm = BitmapFactory.decodeFile(path+"new"+imgName);
        File file=Bitmap2File(bm,path+"new"+imgName);
        Loger.e("","file.length()--"+file.length());
        long filesiaze= 1000000L;
        while (file.length() > filesiaze) {
            file=Bitmap2File(bm,path+"new"+imgName);
        }
        // As in the grid flow, the request starts before showDialog creates mDialog; the dialog's
        // maximum is 1 for a single photo.
        if(file!=null&&file.length()>0){
            takePhotoRequesHttp(file,0);
            showDialog();
            mDialog.setMax(1);
            mDialog.setProgress(0);
        }

    }



    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        intent = new Intent("com.android.camera.action.CROP");
        // Asks the system crop activity for a 1:1 crop scaled to 250 by 250 pixels, returned
        // inline as a bitmap rather than written to a file.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小 250
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 to the given path, creating the file if it does
     * not exist. On any exception it returns the File object as it stands, possibly empty or
     * partly written, and the stream is closed in every case.
     */
    public File Bitmap2File(Bitmap bitmap,String url) {
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(url);
            if (!file.exists()) {
                file.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
        } catch (Exception e) {
            return file;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }
        return file;
    }



    /**
     * Uploads one grid photo; position is the resultList index of the path this file was copied
     * from, captured for the success callback.
     */
    private void requesHttp1(final File file,final int position){
        ActivityPhotoUploadRequest req = new ActivityPhotoUploadRequest(this,file);
        // The member id is used both as userId and as userName.
        req.userId=cache.getMemberId(this);
        req.activityId=activityId;
        req.companyId=companyId;
        req.shopId=shopId;
        req.userName=cache.getMemberId(this);
        req.setHttpCmdCallback(new HttpCmdCallBack() {


            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Removing index position before posting UPLOAD_OK is what brings the next pending
                // path to index failureNum.
                isUpload = true;
                // 发送信息到handler
                resultList.remove(position);
                file.delete();
                mHandler.sendEmptyMessage(UPLOAD_OK);

            }



            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
               super.onFailure(headers,responseBody,error);
                // On failure the path is kept in resultList, and only the working copy is deleted.
                file.delete();
                // 发送信息到handler
                mHandler.sendEmptyMessage(UPLOAD_FAILURE);

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                super.onProgress(bytesWritten, totalSize);


            }
        });
        req.startRequestWithoutAnimation();
    }

    /**
     * 上传拍照得到的图片
     */
    private void takePhotoRequesHttp(final File file,final int position){

        // Same request fields as requesHttp1, but it does not touch resultList, since the camera
        // photo never enters it.
        ActivityPhotoUploadRequest req = new ActivityPhotoUploadRequest(this,file);
        req.userId=cache.getMemberId(this);
        req.activityId=activityId;
        req.companyId=companyId;
        req.shopId=shopId;
        req.userName=cache.getMemberId(this);
        req.setHttpCmdCallback(new HttpCmdCallBack() {


            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                isUpload = true;
                // 发送信息到handler
                file.delete();
                mHandler.sendEmptyMessage(UPLOAD_OK);

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers,responseBody,error);
                file.delete();
                // 发送信息到handler
                mHandler.sendEmptyMessage(UPLOAD_FAILURE);

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                super.onProgress(bytesWritten, totalSize);

            }
        });
        req.startRequestWithoutAnimation();

    }

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        // Copies in 1444-byte chunks; a missing source is silently skipped, leaving no destination
        // file.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while ( (byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            // On any error the partial destination is deleted, so later steps do not read a
            // truncated copy.
            new File(newPath).delete();

        }

    }

}
