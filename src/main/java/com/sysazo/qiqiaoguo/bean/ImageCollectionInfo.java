/*
 * Describes a local image album entry that can be handed between Android components by Java
 * serialization or as a Parcelable. writeToParcel and CREATOR must handle the same seven fields in
 * the same order, and getBitmapThumbnail loads a thumbnail from the media store using the id.
 */
package com.sysazo.qiqiaoguo.bean;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * 本地图片目录实体类
 */
public class ImageCollectionInfo implements Serializable,Parcelable {
	/**
	 * 图片id
	 */
	public int id;
	/**
	 * 相册id
	 */
	public long bucket_id;
	/**
	 * 缩略图uri
	 */
	public String thumbnail_uri;
	/**
	 * 图片uri
	 */
	public String image_uri;
	/**
	 * 相册名
	 */
	public String bucket_name;
	/**
	 * 图片数量
	 */
	public int count;
	/**
	 * 图片名称
	 */
	public String photo_name;
	
	
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Written as int, long, three Strings, int, String; createFromParcel reads back in exactly
    	// this order, so changing one side without the other shifts every later field.
    	dest.writeInt(id);
    	dest.writeLong(bucket_id);
    	dest.writeString(thumbnail_uri);
    	dest.writeString(image_uri);
    	dest.writeString(bucket_name);
    	dest.writeInt(count);
    	dest.writeString(photo_name);
    }
	
	public static final Parcelable.Creator<ImageCollectionInfo> CREATOR = new Parcelable.Creator<ImageCollectionInfo>() {
        public ImageCollectionInfo createFromParcel(Parcel source) {
        	ImageCollectionInfo info= new ImageCollectionInfo();
        	info.id=source.readInt();
        	info.bucket_id=source.readLong();
        	info.thumbnail_uri= source.readString();
        	info.image_uri= source.readString();
        	info.bucket_name= source.readString();
        	info.count= source.readInt();
        	info.photo_name= source.readString();
            return info;
        }
        public ImageCollectionInfo[] newArray(int size) {
            return new ImageCollectionInfo[size];
        }
    };
    
    public Bitmap getBitmapThumbnail(ContentResolver cr){
    	// An id of 0 counts as no image, so null comes back without a media store query.
    	if(cr == null || id == 0){
    		return null;
    	}
    	// The int id widens to the long image id the media store takes, and MICRO_KIND requests
    	// the micro thumbnail size.
    	return MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
    }
	
}
