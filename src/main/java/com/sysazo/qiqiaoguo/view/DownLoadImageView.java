/*
 * Image view that downloads its picture from a URL on one background thread and shows it on the
 * main thread. A download is queued only when the URL differs from the last one. The worker stores
 * the decoded bitmap in a shared field and signals the handler, which displays it. A repeated URL
 * just redisplays that stored bitmap. Detaching shuts the executor down until the next new URL
 * recreates it.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadImageView extends ImageView {

	private Bitmap bitmap;
	private String imageURL = "";
	/**
	 * One thread, so downloads run one at a time in the order they were requested.
	 */
	private ExecutorService singleThreadExecutor = Executors
			.newSingleThreadExecutor();
	
	public DownLoadImageView(Context context) {
		super(context);
	}

	public DownLoadImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public DownLoadImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public void setImageViewWithImageURL(String imageURL){
		
		if(!this.imageURL.equals(imageURL)){
			this.imageURL = imageURL;
			setImageBitmap(null);
			if (this.singleThreadExecutor.isShutdown()) {
				this.singleThreadExecutor = Executors.newSingleThreadExecutor();
			}
			this.singleThreadExecutor.execute(new Runnable() {
				
				@Override
				public void run() {
					URL url;
					// The URL is read when the task runs, not when it was queued, so a task that
					// starts after a newer request fetches the newer URL.
					final String requestedURL = DownLoadImageView.this.imageURL;
					try {
						url = new URL(requestedURL);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						try {
							InputStream in = conn.getInputStream();
							try {
								DownLoadImageView.this.bitmap = BitmapFactory.decodeStream(in);
							} finally {
								in.close();
							}
						} finally {
							conn.disconnect();
						}
						Message msg = new Message();
						handler.sendMessage(msg);
					} catch (MalformedURLException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						// Clearing the remembered URL on the main thread, and only if no later
						// request replaced it, lets a later call with the same URL download again
						// instead of reshowing the old bitmap.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (requestedURL.equals(DownLoadImageView.this.imageURL)) {
									DownLoadImageView.this.imageURL = "";
								}
							}
						});
					}
				}
			});			
		}else{
			this.setImageBitmap(this.bitmap);
		}
		
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			setImageBitmap(DownLoadImageView.this.bitmap);
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.singleThreadExecutor.shutdown();
	}

}
