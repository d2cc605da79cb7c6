/*
 * A dialog-styled activity where a user fills in a reason, an amount and details, optionally
 * attaches a cropped photo, and submits a refund, a return or a class refund. Intent extras read
 * in initData choose the labels, and on confirm the extras decide which of three requests is sent.
 * An attached photo goes from the popup menu to the camera or gallery, then to the crop activity,
 * then to a JPEG file in tempFile, which each request receives. A successful request sets a static
 * flag, notifies the static onDataChanged listener and finishes the activity.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.request.OrderEduRefundRequest;
import com.sysazo.qiqiaoguo.request.OrderRefundRequest;
import com.sysazo.qiqiaoguo.request.OrderSalesReturnRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.MyUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.Header;
import org.json.JSONObject;

public class OrderRefundDiaLog extends BaseActivity{

	private static final int RESULT_LOGIN = 0x0000;
    /* 头像名称 */
    private static final String PHOTO_FILE_NAME = "photo.jpg";
	private static final int RESULT_HEADURL = 0x0004;
	private static final int CHANGE_NAME = 0x0005;
	//退款方式
	private int refundType;

    /**
     * Public static flags that other screens can read after this activity finishes: isChange is
     * set by the goods refund and return requests, and fresh is set by the class refund request.
     */
    public static boolean isChange = false;//退货成功是否刷新列表标示
    public static boolean fresh = false;//退款成功刷新教育订单标示
	private TextView salesTitle;
	private TextView salesReason;
	private TextView salesPrice;
	private TextView salesDetails;
	private EditText etReason;
	private EditText etPrice;
	private EditText etDetails;
	private TextView btn;
	private ImageView img;
	private TextView textview;
	private String reason;
	private String price;
	private String details;
	private TextView confirm;
	private TextView cancel;
	private String order_id;
	private String order_type = null;

	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	private SelectPicPopupWindow menuWindow = null;
	/**
	 * One Intent field reused by the popup clicks and crop, so each call overwrites it before
	 * starting an activity.
	 */
	private Intent intent = null;
	/**
	 * The image handed to whichever request is sent; it stays null until a photo is taken or a
	 * crop result is saved.
	 */
	private File tempFile = null;
	private Bitmap bitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order_refund);
		// Stretches the dialog-styled window to full screen width while its height follows the
		// content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		initView();
		initData();
	}

	private boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 显示poppuwindow的item点击事件
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed before either activity is launched, so it is not left open
			// behind the camera or gallery.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (hasSdcard()) {
					// The output file is set only when storage is mounted; the camera branch of
					// onActivityResult reads this same file before cropping.
					intent.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									PHOTO_FILE_NAME)));
				}
				startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
				break;
			case R.id.btn_pick_photo:
				intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Asks for a square 1:1 crop scaled to 250x250, with return-data set so the cropped bitmap
	 * comes back in the "data" extra read by the crop branch below.
	 */
	private void crop(Uri uri) {
		intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	
	/**
	 * 处理回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on requestCode. Each branch guards for itself: gallery needs non-null data,
		// camera needs RESULT_OK and mounted storage, crop relies on the catch.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				Uri uri = data.getData();
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
			if (hasSdcard()) {
				tempFile = new File(Environment.getExternalStorageDirectory(),
						PHOTO_FILE_NAME);
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == PHOTO_REQUEST_CUT) {
			try {
				bitmap = data.getParcelableExtra("data");
				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				// A timestamp file name, so each crop writes a new file in the public DCIM folder.
				String filename = System.currentTimeMillis() + ".jpeg";
				// Deletes the previous image, which is either the camera's fixed-name photo or an
				// earlier crop, before tempFile is pointed at the new file.
				if(tempFile != null){
					tempFile.delete();
				}
				tempFile = Bitmap2File(bitmap, path + "/" + filename);
				// Bitmap2File returns the File even when writing fails, so a positive length is
				// what shows the image was saved before the preview replaces the placeholder text.
				if (tempFile != null && tempFile.length() > 0) {
					img.setVisibility(View.VISIBLE);
					textview.setVisibility(View.GONE);
					img.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Creates the file if needed, writes the bitmap as a JPEG at quality 100 and closes the stream
	 * in finally. Every exception is swallowed, and the File object is returned whether or not any
	 * bytes were written.
	 */
	public File Bitmap2File(Bitmap bitmap, String url) {
		File file = null;
		BufferedOutputStream bos = null;
		try {
			file = new File(url);

			if (!file.exists()) {
				file.createNewFile();
			}

			bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} catch (Exception e) {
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

	@Override
	protected void initView() {
		img = (ImageView) findViewById(R.id.dialog_order_refund_fl_img);
		textview = (TextView) findViewById(R.id.dialog_order_refund_fl_tv);
		etReason = (EditText) findViewById(R.id.dialog_order_refund_reason);
		etPrice = (EditText) findViewById(R.id.dialog_order_refund_price);
		MyUtil.setPricePoint(etPrice);
		etDetails = (EditText) findViewById(R.id.dialog_order_refund_details);
		salesTitle = (TextView) findViewById(R.id.dialog_order_refund_sales_title);
		salesReason = (TextView) findViewById(R.id.dialog_order_refund_sales_reason);
		salesPrice = (TextView) findViewById(R.id.dialog_order_refund_sales_price);
		salesDetails = (TextView) findViewById(R.id.dialog_order_refund_sales_details);
		btn = (TextView) findViewById(R.id.dialog_order_refund_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) btn.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before the photo menu slides up from the bottom of the
				// dialog.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				menuWindow = new SelectPicPopupWindow(OrderRefundDiaLog.this,itemsOnClick);
				menuWindow.showAtLocation((View) OrderRefundDiaLog.this.findViewById(R.id.dialog_order_refund),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		confirm = (TextView) findViewById(R.id.dialog_order_refund_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed inputs are kept in fields because checkForm and the three request
				// methods read them from there.
				reason = etReason.getText().toString().trim();
				price = etPrice.getText().toString().trim();
				details = etDetails.getText().toString().trim();
				// A non-empty order_type replaces the "type" extra. For example, order_type "3"
				// makes type 3, which matches neither 0 nor 1 and so reaches the class refund
				// branch, while a missing order_type with type extra 1 sends a goods return.
				if(!StringUtil.isEmpty(order_type)){
					type = Integer.parseInt(order_type);
				}
				if(!StringUtil.isEmpty(order_type)){
					type = Integer.parseInt(order_type);
				}
				if (checkForm()) {
					if(type == 0){
						refundRequest();
					}else if(type == 1){
						salesReturnRequest();
					}else if(order_type.equals("3") || order_type.equals("4")){
						//教育订单退货退款
						Loger.v("**********", "教育订单退货退款");
						eduRefundRequest();
					}
					
				}
			}
		});
		cancel = (TextView) findViewById(R.id.dialog_order_refund_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initEvent() {

	}
	
	/**
	 * Fields are checked in order (reason, price, details), and only the first empty one is
	 * reported. Its toast is that field's label text with a must-not-be-empty suffix, so it
	 * follows whichever labels initData set.
	 */
	private boolean checkForm() {
		boolean isSuccess = true;
		if (TextUtils.isEmpty(reason)) {
			Toast.makeText(
					this,
					new StringBuilder().append(salesReason.getText().toString().trim()).append("不能为空").toString(),
					Toast.LENGTH_SHORT).show();
			isSuccess = false;
		} else if (TextUtils.isEmpty(price)) {
			Toast.makeText(
					this,
					new StringBuilder().append(salesPrice.getText().toString().trim()).append("不能为空").toString(),
					Toast.LENGTH_SHORT).show();
			isSuccess = false;
		} else if (TextUtils.isEmpty(details)) {
			Toast.makeText(
					this,
					new StringBuilder().append(salesDetails.getText().toString().trim()).append("不能为空").toString(),
					Toast.LENGTH_SHORT).show();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Sends a goods return: details become return_goods_type and the order comes from the
	 * "orderId" extra. Only a success notifies and closes; a failure only runs the base callback
	 * and leaves the form open.
	 */
	private void salesReturnRequest() {
		OrderSalesReturnRequest request = new OrderSalesReturnRequest(this,tempFile);
		request.user_id = cache.getUid(this);
		request.order_id = orderId;
		request.return_goods_type = details;
		request.return_goods_reason = reason;
		request.refund_amount = price;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				isChange = true;
				Toast.makeText(OrderRefundDiaLog.this, "已发送退货申请", Toast.LENGTH_SHORT).show();
				// onDataChanged is called without a null check, so it must be assigned before a
				// request can succeed.
				OrderRefundDiaLog.onDataChanged.onDataChanged();
				OrderRefundDiaLog.this.finish();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();  
	}
	
	/**
	 * Sends a goods refund with the same flow as salesReturnRequest, but the details text goes
	 * into refund_type.
	 */
	private void refundRequest() {
		OrderRefundRequest request = new OrderRefundRequest(this,tempFile);
		request.user_id = cache.getUid(this);
		request.order_id = orderId;
		request.refund_type = details;
		request.refund_reason = reason;
		request.refund_amount = price;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				isChange = true;
				Toast.makeText(OrderRefundDiaLog.this, "已发送退款申请", Toast.LENGTH_SHORT).show();
				OrderRefundDiaLog.onDataChanged.onDataChanged();
				OrderRefundDiaLog.this.finish();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
	
	/**
	 * Order kind from the "type" extra (0 refund, 1 return), replaced on confirm by a numeric
	 * order_type when one is present.
	 */
	private int type;
	/**
	 * Used by the goods refund and return requests; the class refund uses order_id instead.
	 */
	private String orderId; // 订单ID

	@Override
	protected void initData() {
		// Each extra has its own default: type 0, refund_type 0, and null for the string extras.
		// Labels change only for type 1 (return) or order_type "3"/"4" (class refund); otherwise
		// the layout's own texts stay.
		type = getIntent().getIntExtra("type", 0);
		orderId = getIntent().getStringExtra("orderId");
		refundType = getIntent().getIntExtra("refund_type", 0);
		
		Loger.v("**********", "----------------->refundType = "+refundType);
		
		order_id = getIntent().getStringExtra("order_id");
		order_type = getIntent().getStringExtra("order_type");
		if (type == 1) {
			// 退货
			setSalesReturnView();
		}else if(order_type != null && (order_type.equals("3") || order_type.equals("4"))){
			setSalesReturnView2();
		}
	}

	private void setSalesReturnView2() {
		salesTitle.setText("申请退班");
		etReason.setHint("请填写退班原因");
		salesReason.setText("退班原因");
		etPrice.setHint("0.00");
		salesPrice.setText("退班金额");
		etDetails.setHint("请填写所需退班的详细说明");
		salesDetails.setText("退班说明");
	}

	private void setSalesReturnView() {
		salesTitle.setText("申请退货");
		etReason.setHint("请填写退货原因");
		salesReason.setText("退货原因");
		etPrice.setHint("0.00");
		salesPrice.setText("退货金额");
		etDetails.setHint("请填写所需退货的详细说明");
		salesDetails.setText("退货说明");
	}
	
	/**
	 * A static listener shared by every instance; whoever opens this screen is expected to set it.
	 */
	public static OnDataChanged onDataChanged;
	
	/**
	 * onDataChanged is called after a goods refund or return, and onEduDateChanged after a class
	 * refund.
	 */
	public interface OnDataChanged {
		public void onDataChanged();
		public void onEduDateChanged();
	}
	
	/**
	 * 教育订单退货请求
	 */
	private void eduRefundRequest() {
		// Unlike the goods requests, this one sends the "order_id" extra and uses the refund_type
		// extra as the type, while the details text is not sent. refund_type is a string, so an
		// extra of 2 becomes "2".
		OrderEduRefundRequest request = new OrderEduRefundRequest(this,tempFile);
		request.user_id = cache.getUid(this);
		request.order_id = order_id;
		request.refund_type = new StringBuilder(refundType+"").toString();
		request.refund_reason = reason;
		request.refund_amount = price;
		Loger.v("************", " user_id: "+request.user_id+"order_id:"+request.order_id+"refund_type:"+request.refund_type+"refund_reason:"+reason+"refund_amount:"+price);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				Toast.makeText(OrderRefundDiaLog.this, "已发送退班申请", Toast.LENGTH_SHORT).show();
				OrderRefundDiaLog.onDataChanged.onEduDateChanged();
				fresh = true;
				OrderRefundDiaLog.this.finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
	
	@Override
	protected void requesHttp() {
		
	}
}
