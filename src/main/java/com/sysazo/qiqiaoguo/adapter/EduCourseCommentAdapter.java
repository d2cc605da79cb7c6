/*
 * Lists course comments, showing the avatar (loaded through Universal Image Loader), user name,
 * content, a reformatted date and a star rating. The type passed to the constructor sets the row
 * count: 0 shows every comment, and any other value caps the list at ten. getItem and getItemId
 * return placeholders, so callers read from the list they passed in.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CommentModel;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EduCourseCommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CommentModel> models;
	private int type;
	public EduCourseCommentAdapter(Context context,
			ArrayList<CommentModel> models,int type) {
		inflater = LayoutInflater.from(context);
		this.models=models;
		this.type=type;
	}

	@Override
	public int getCount() {
		// For example, with type 1, 25 comments show 10 rows and 7 comments show 7 rows.
		if (type==0) {
			return models.size();
		} else {
			if (models.size()<=10) {
				return models.size();
			} else {
				return 10;
			}
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorld horld = null;
		if(convertView == null){
			horld = new ViewHorld();
			convertView = inflater.inflate(
					R.layout.edu_course_lv_item, null);
			horld.ll_people=(LinearLayout) convertView.findViewById(R.id.ll_people);
			horld.iv_comment_face=(RoundImageView) convertView.findViewById(R.id.iv_comment_face);
			horld.tv_comment_name=(TextView) convertView.findViewById(R.id.tv_comment_name);
			horld.tv_comment_dec=(TextView) convertView.findViewById(R.id.tv_comment_dec);
			horld.tv_comment_time=(TextView) convertView.findViewById(R.id.tv_comment_time);
			horld.rt_comment_level=(RatingBar) convertView.findViewById(R.id.rt_speed_avg);
			convertView.setTag(horld);
		}else{
			horld = (ViewHorld) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(models.get(position).getHeadimgurl(),horld.iv_comment_face);
		horld.tv_comment_name.setText(models.get(position).getUsername());
		horld.tv_comment_dec.setText(models.get(position).getContent());
		Long ctime;
		try {
			// The create date is parsed as yyyy-MM-dd and shown as yyyy年MM月dd日, so "2015-03-01"
			// becomes "2015年03月01日". On a ParseException, the time text is left as it was.
			ctime = DataUtils.String2TimeMillis(new SimpleDateFormat("yyyy-MM-dd"),models.get(position).getCreatedate());
			horld.tv_comment_time.setText(DataUtils.getDateToString(new SimpleDateFormat("yyyy年MM月dd日"),ctime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The level is stored as text and must parse as a float. For example, "4.5" fills four and
		// a half stars.
		horld.rt_comment_level.setRating(Float.parseFloat(models.get(position).getLevel()));
		// The people section of the shared item layout is always hidden in this list.
		horld.ll_people.setVisibility(View.GONE);
		return convertView;
	}
	class ViewHorld {
		LinearLayout ll_people;
		RoundImageView iv_comment_face;
		TextView tv_comment_name;
		TextView tv_comment_dec;
		TextView tv_comment_time;
		RatingBar rt_comment_level;
	}

}
