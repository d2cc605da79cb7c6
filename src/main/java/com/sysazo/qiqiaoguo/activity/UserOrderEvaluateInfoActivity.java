/*
 * Lets the user rate one order item on three star bars, write a comment and attach photos, then
 * posts everything as one multipart request. The item arrives as an OrderInfoBean.Info extra and
 * fills the header views. The photo button opens PhotoListActivity, whose returned path list
 * replaces resultList and feeds the photo grid. The confirm button runs checkForm, which copies
 * the ratings and comment into fields, and then requesHttp, which re-encodes the photos into cache
 * copies and uploads them together with those fields. On success it opens
 * UserOrderEvaluateSuccessActivity, returns RESULT_OK to its caller and finishes, and isUpload
 * blocks a second submit while a request is running.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.core.BitmapDecoder;
import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserOrderEvaluateInfoPhotoAdapter;
import com.sysazo.qiqiaoguo.bean.EvaluateShareBean;
import com.sysazo.qiqiaoguo.bean.OrderInfoBean;
import com.sysazo.qiqiaoguo.pick.sdimages.PhotoListActivity;
import com.sysazo.qiqiaoguo.request.OrderEvaluateRequest;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.EvaluatePhotoUpLoadProgressDialog;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserOrderEvaluateInfoActivity extends BaseActivity  {
	
	
	private AsyncImageLoaderUtil asyncImageLoaderUtil;
	/** 标题 */
	private UserTitleView userTitleView;
	/** 确定 */
	private Button confirm;
	/** 商品详情参数 */
	private String orderId, sid, goodsId = null, addonlineId = null, quality = null, velocity = null, manner = null, fruitComment = null;

	private OrderInfoBean.Info info;
	private EvaluateShareBean evaluateShareBean;
	/** 选择照片请求码 */
	private final int INTENT_TAKE_PHOTO = 17;
	/**
	 * Absolute paths of the picked photos; it is replaced whole by each picker result and sent
	 * back to the picker on the next pick.
	 */
	private ArrayList<String> resultList = new ArrayList<String>();
	/**
	 * Files actually uploaded, rebuilt from resultList at the start of every requesHttp call.
	 */
	private List<File> list = new ArrayList<File>();
	
	private ImageView img;
	private TextView tvTitle;
	private TextView tvType;
	private RatingBar rbQuality;
	private RatingBar rbVelocity;
	private RatingBar rbManner;
	private EditText etGoodEvaluate;
	private NoScrollGridView photo;
	private ImageView takePhoto;
	
	/** 用户上传Dialog*/
	private EvaluatePhotoUpLoadProgressDialog mDialog;
	/**
	 * Set before a submit starts and cleared in both onSuccess and onFailure, so a second confirm
	 * tap during an upload only logs and returns.
	 */
	private boolean isUpload = false;
	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_user_order_evaluate_info);
	    orderId = getIntent().getStringExtra("orderId");
	    sid = getIntent().getStringExtra("sid");
	    // The "infoBean" extra is required: its fields are read on the next lines and in initView,
	    // so starting this screen without it fails here.
	    info = (OrderInfoBean.Info) getIntent().getSerializableExtra("infoBean");
	    goodsId = info.goods_id;
	    addonlineId = info.addonline_id;
	    initView();
	  }
	
	  public static boolean isChange = false;
	  
	private UserOrderEvaluateInfoPhotoAdapter adapter;

	@Override
	protected void initView() {
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(this);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("评价");
		confirm = (Button) findViewById(R.id.user_order_evaluate_confirm);
		confirm.setOnClickListener(clickListener);
		img = (ImageView) findViewById(R.id.order_evaluate_img);
		tvTitle = (TextView) findViewById(R.id.order_evaluate_title);
		tvType = (TextView) findViewById(R.id.order_evaluate_type);
		rbQuality = (RatingBar) findViewById(R.id.rb_quality);
		rbVelocity = (RatingBar) findViewById(R.id.rb_velocity);
		rbManner = (RatingBar) findViewById(R.id.rb_manner);
		etGoodEvaluate = (EditText) findViewById(R.id.user_order_evaluate_fruit_comment);
		// Returns true for events carrying the Enter key code, which consumes that editor action;
		// any other action falls through to the default handling.
		etGoodEvaluate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			         return true;
			     }
				return false;
			}
		});
		takePhoto = (ImageView) findViewById(R.id.user_order_evaluate_take_photo);
		takePhoto.setOnClickListener(clickListener);
	
		photo = (NoScrollGridView) findViewById(R.id.user_order_evaluate_gv);
				
		// Fills the header from the item passed in the intent, so it shows the item before any
		// request is made.
		tvType.setText("品牌: "+info.brand_name+"  分类: "+info.product_category_name);
		asyncImageLoaderUtil.SetAsyncImage(info.coverpath, img);
		tvTitle.setText(info.title);
	}

	@Override
	protected void initEvent() {

	}
	
	/**
	 * Re-encodes bmp as JPEG at quality 50 and writes it over filename, which replaces the file at
	 * that path. Any exception is logged and null is returned.
	 */
	public File Bitmap2File(Bitmap bmp, String filename) {
		File file = null;
		BufferedOutputStream bos = null;
		try {
			file = new File(filename);
			if (!file.exists()) {
				file.createNewFile();
			}
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			bos.flush();
			bos.close();

		} catch (Exception e) {
			Loger.e("", "Bitmap2File failed: " + e);
			file = null;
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

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.user_order_evaluate_take_photo:
				/** 去选择照片*/
				Intent intent3 = new Intent(UserOrderEvaluateInfoActivity.this, PhotoListActivity.class);
				// Hands the current selection to the picker under the same "resultList" key that
				// onActivityResult reads back.
				if (resultList != null && resultList.size() >= 0) {
					Loger.e("", "intent3");
					intent3.putStringArrayListExtra("resultList", resultList);
				}
				startActivityForResult(intent3, INTENT_TAKE_PHOTO);
				break;
			case R.id.user_order_evaluate_confirm:
				
				// checkForm must run first because it fills quality, velocity, manner and
				// fruitComment, which requesHttp then sends.
				if (checkForm()) {
					if (isUpload) {
						Loger.e("", "正在上传");
						return;
					}
					isUpload = true;
					requesHttp();
				}
				break;

			}
		}
	};

	/**
	 * Returns true only when every value is non-empty, and shows a toast for the first empty one
	 * otherwise. Ratings are floats turned into text, so 4 stars becomes "4.0", and the comment is
	 * trimmed, so a comment of only spaces counts as empty.
	 */
	private boolean checkForm() {
		boolean isNull = false;
		quality = rbQuality.getRating() + "";
		velocity = rbVelocity.getRating() + "";
		manner = rbManner.getRating() + "";
		fruitComment = etGoodEvaluate.getText().toString().trim();
		if (TextUtils.isEmpty(quality)) {
			Toast.makeText(this, "描述评分不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(velocity)) {
			Toast.makeText(this, "发货速度不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(manner)) {
			Toast.makeText(this, "服务态度不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(fruitComment)) {
			Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
		}else{   
			isNull = true;
		}
		return isNull;

	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void requesHttp() {
		// Cleared first so a retry after a failure does not upload the previous attempt's files a
		// second time.
		list.clear();
		// The progress dialog is created only when at least one photo is picked; a text-only
		// evaluation shows no upload dialog.
		if(resultList.size() != 0){
			showDialog();
		}
		for(int i = 0; i < resultList.size(); i++){
			// Each picked image is decoded and written at quality 50 to a cache copy under its own
			// file name, which is the name uploaded; if that fails, the original file is sent.
			Bitmap bm = BitmapDecoder.decodeFile(resultList.get(i));
			// Each index gets its own folder, so two photos with the same file name from different
			// albums do not overwrite each other. For example, the second path /sdcard/a/IMG_1.jpg
			// is written to cacheDir/evaluate_1/IMG_1.jpg.
			File dir = new File(getCacheDir(), "evaluate_" + i);
			dir.mkdirs();
			File file = Bitmap2File(bm, new File(dir, new File(resultList.get(i)).getName()).getPath());
			if (file == null) {
				file = new File(resultList.get(i));
			}
			list.add(file);
		}
		RequestParams params = new RequestParams();
		// 用户id
		params.put("uid", cache.getMemberId(this));
		params.put("sid", sid);
		// 订单编号
		params.put("order_id",orderId);
		// 商品编号
		params.put("goods_id", goodsId);
		// 附加商品编号
		params.put("addonline_id", addonlineId);
		// 描述评分
		params.put("quality", quality);
		// 发货速度
		params.put("velocity", velocity);
		// 服务态度
		params.put("manner", manner);
		// 晒单评论
		params.put("fruit_comment", fruitComment);
		// 商品晒单
		for(int i = 0; i< list.size(); i++){
			try {
				// Parts are named by position, giving goods_imgs[0], goods_imgs[1] and so on. A
				// file that cannot be opened is logged and skipped, which leaves a gap in the
				// indexes.
				params.put("goods_imgs["+i+"]", list.get(i));
			} catch (FileNotFoundException e) {
				Loger.e("", "file异常");
			}
		}
		params.add("client_type", "android");
		params.add("version", AppUtils.getVersionName(mContext));
		// The session id is sent only when the cache holds a non-empty one.
		if (!StringUtil.isEmpty(cache.getSessionId(mContext))) {
			params.add("sessionId", cache.getSessionId(mContext));
		}


		OrderEvaluateRequest request = new OrderEvaluateRequest(UserOrderEvaluateInfoActivity.this, params);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// Public static flag that is set on every successful evaluation and is never
				// cleared in this class.
				isChange = true;
				try {
					// If parsing fails, the error is printed and evaluateShareBean keeps its
					// earlier value, null on a first attempt. The success screen still opens and
					// checks for null before sharing.
					evaluateShareBean = gson.fromJson(jsonObject.toString(), EvaluateShareBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(UserOrderEvaluateInfoActivity.this, UserOrderEvaluateSuccessActivity.class);
				intent.putExtra("shareBean", evaluateShareBean);
				intent.putExtra("goodTitle", info.title);
				intent.putExtra("goodImg", info.coverpath);
				intent.putExtra("description", info.goods_description);
				intent.putExtra("fruitComment", fruitComment);
				startActivity(intent);
				Toast.makeText(UserOrderEvaluateInfoActivity.this, "您已成功评价!", Toast.LENGTH_SHORT).show();
				isUpload = false;
				if (mDialog != null) {
					mDialog.dismiss();
				}
				Intent intent2 = new Intent();
				// RESULT_OK is what UserOrderEvaluateListActivity waits for to close itself, so
				// the user lands back past the item list.
				setResult(RESULT_OK, intent2);
				UserOrderEvaluateInfoActivity.this.finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				isUpload = false;
				if (mDialog != null) {
					mDialog.dismiss();
				}
				Toast.makeText(mContext, "评论失败,请重新评论!", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if(mDialog != null){
					// Once all bytes are written, for example 2048 of 2048, the dialog is
					// dismissed. Below that, for example 512 of 2048, the bar's maximum and
					// position are updated.
					if(bytesWritten >= totalSize){
						mDialog.dismiss();
					}else{
						mDialog.setMax(totalSize);
						mDialog.setProgress(bytesWritten);
					}					
					Loger.e("", bytesWritten+"--"+totalSize);
				}
			}
		});
		request.startRequestWithoutAnimation();
	}
	
	private void showDialog() {
		mDialog = new EvaluatePhotoUpLoadProgressDialog(this);
		mDialog.setMessage("正在上传");
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {

			}
		});
		// Touching outside does not close the dialog; it closes only when the upload completes,
		// fails or reaches full progress.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			case INTENT_TAKE_PHOTO:
				Loger.e("", "INTENT_TAKE_PHOTO");
				resultList.clear();
				// The picker's list replaces the old one, and a new adapter is built over it so
				// the grid shows exactly the returned paths.
				resultList = data.getStringArrayListExtra("resultList");
				Loger.e("", "resultList--"+resultList.toString());
				adapter = new UserOrderEvaluateInfoPhotoAdapter(this, resultList,photo);
				photo.setAdapter(adapter);
				break;
			default:
				break;
			}
		}

	}


}
