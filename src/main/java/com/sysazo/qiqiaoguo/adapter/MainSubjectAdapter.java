/*
 * Feeds a ListView with rows built from ZTHD_Model entries, choosing one of ten row layouts for
 * each entry from its card sign string. getItemViewType maps the sign to a type code,
 * getViewTypeCount declares the ten codes, and getView either reuses a recycled row of that type
 * or inflates a new one, keeping its child views in a per-type holder stored as the row's tag.
 * Every bound image first shows a loading placeholder, then its cover URL is handed to the shared
 * AsyncImageLoaderUtil. Tapping a card image posts a Message to the caller's Handler, with the
 * entry's numeric data type as what and its object id as obj. Card containers are sized to the
 * screen width at a 16:9 height, which needs the Context to be an Activity.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ZTHD_Model;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The adapter keeps a reference to the caller's list, not a copy, and every method reads it by
 * position, so the list must keep the same size and order between getCount and the getView calls
 * that follow it.
 */
public class MainSubjectAdapter extends BaseAdapter{
	/**
	 * Rows to show. For card types, each element's card supplies cover URLs, data types and object
	 * ids; for type 0 the element itself supplies the cover. These values are read while binding
	 * and read again when an image is tapped.
	 */
	private List<ZTHD_Model> list;
	/**
	 * Used to inflate rows and also cast to Activity to read the screen width, so a non-Activity
	 * context throws ClassCastException as soon as the first card row (types 1 to 9) is built.
	 */
	private Context context;
	private DateFormat df;
	private LayoutInflater inflater;
    /**
     * Shared loader that receives each cover URL together with its target ImageView; the adapter
     * only ever calls SetAsyncImage on it.
     */
    private AsyncImageLoaderUtil imageLoaderUtil;
    private Typeface face;
	/**
	 * Receives one Message per tap on a card image. It is only dereferenced inside click
	 * listeners, so a null handler is accepted here and fails only when an image is tapped.
	 */
	private Handler handler=null;
	/**
	 * Row type codes returned by getItemViewType. ListView requires them to lie between 0 and
	 * getViewTypeCount()-1, and these ten values, 0 to 9, fill that range exactly. TYPE_NINE is
	 * the single-image card for sign 1_1, and TYPE_ZERO is the fallback for items without a
	 * recognised sign.
	 */
	private static final int TYPE_NINE = 9;
	private static final int TYPE_ZERO = 0;
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;
	private static final int TYPE_THREE = 3;
	private static final int TYPE_FOUR = 4;
	private static final int TYPE_FIVE = 5;
	private static final int TYPE_SIX = 6;
	private static final int TYPE_SEVEN = 7;
	private static final int TYPE_EIGHT = 8;
	/**
	 * Stores the list, context, loader and handler by reference and builds the inflater once; no
	 * row is bound until the ListView asks for views.
	 */
	public MainSubjectAdapter(Context context, List<ZTHD_Model> list,
            Typeface face, AsyncImageLoaderUtil imageLoaderUtil,Handler handler) {
		this.list = list;
		this.context=context;
		this.imageLoaderUtil= imageLoaderUtil;
		this.handler=handler;
		inflater = LayoutInflater.from(context);
		df = new SimpleDateFormat("yyyy-MM-dd");
	}
	/**
	 * The row count is the list size, so an empty list shows no rows and getView is never called.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so an item's id changes whenever items before it are
	 * inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * This must cover every value getItemViewType can return, because ListView keeps one recycle
	 * pool per type; a sign mapped to a code above 9 would need this raised.
	 */
	@Override
	public int getViewTypeCount() {
		return 10;
	}

	/**
	 * Chooses the layout from card.getCard_sign(). A null card, a null sign or an empty sign gives
	 * TYPE_ZERO, and so does any non-empty sign not listed below. For example, sign 3_2 gives
	 * TYPE_FOUR and 1_1 gives TYPE_NINE.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = TYPE_ZERO ;
		// At most one exact-string match can succeed, so the order of the branches does not change
		// the result. The number before the underscore equals the number of card entries getView
		// reads for that type: 2, 3 or 4, and 1 for 1_1.
		if (list.get(position).card!=null && list.get(position).card.getCard_sign()!=null && !list.get(position).card.getCard_sign().equals("")) {
			if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("2_1")) {
				type = TYPE_ONE ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("2_2")) {
				type = TYPE_TWO ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("3_1")) {
				type = TYPE_THREE ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("3_2")) {
				type = TYPE_FOUR ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("3_3")) {
				type = TYPE_FIVE ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("4_1")) {
				type = TYPE_SIX ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("4_2")) {
				type = TYPE_SEVEN ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("4_3")) {
				type = TYPE_EIGHT ;
			}else if (list.get(position).card.getCard_sign()!=null && list.get(position).card.getCard_sign().equals("1_1")) {
				type = TYPE_NINE ;
			}
		}
		
		// getView uses this same code both to cast the recycled holder and to pick the bind
		// branch, so the two methods must agree on every value.
		return type;
	}
	/**
	 * Binds one row in two passes: it first recovers the cached holder from a recycled view, then
	 * inflates a new view if needed and fills the holder's views for this position. ListView only
	 * passes back a convertView created for the same view type, which is why the tag casts in the
	 * first switch match the holder class.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder for this row's type is ever assigned; the other nine stay null for the
		// whole call.
		ViewHolder0 holder0 = null;
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;
		ViewHolder5 holder5 = null;
		ViewHolder6 holder6 = null;
		ViewHolder7 holder7 = null;
		ViewHolder8 holder8 = null;
		ViewHolder9 holder9 = null;
		// Computed once, so both switches below are guaranteed to use the same type.
		int type = getItemViewType(position);
		// A recycled row already carries its holder as its tag from its last bind, so findViewById
		// and the sizing in the holder constructors are not repeated.
		if(convertView!=null){
			switch (type) {
			case TYPE_ZERO:
				holder0 = (ViewHolder0)convertView.getTag();
				break;
			case TYPE_ONE:
				holder1 = (ViewHolder1)convertView.getTag();
				break;
			case TYPE_TWO:
				holder2 = (ViewHolder2)convertView.getTag();
				break;
			case TYPE_THREE:
				holder3 = (ViewHolder3)convertView.getTag();
				break;
			case TYPE_FOUR:
				holder4 = (ViewHolder4)convertView.getTag();
				break;
			case TYPE_FIVE:
				holder5 = (ViewHolder5)convertView.getTag();
				break;
			case TYPE_SIX:
				holder6 = (ViewHolder6)convertView.getTag();
				break;
			case TYPE_SEVEN:
				holder7 = (ViewHolder7)convertView.getTag();
				break;
			case TYPE_EIGHT:
				holder8 = (ViewHolder8)convertView.getTag();
				break;
			case TYPE_NINE:
				holder9 = (ViewHolder9)convertView.getTag();
				break;
			default:
				break;
			}
		}
			// Each branch inflates only when no view was recycled, so the holder variable is
			// non-null by the time the branch uses it.
			switch (type) {
			case TYPE_ZERO:
				if(convertView==null){
					// The view is inflated with a null parent, so its XML root is not given layout
					// params from a parent; type-0 rows rely on whatever the list supplies.
					convertView = LinearLayout.inflate(context, R.layout.zthd_item2, null);
					holder0 = new ViewHolder0(convertView);
				}
				// The placeholder is set first, so a recycled view does not keep showing the
				// previous row's cover while the new one loads.
				holder0.zthd_item_img.setImageResource(R.drawable.loading_xiangqing_2x);
				// The tag records which cover URL this ImageView is bound to. It is stored on the
				// ImageView itself, separately from the holder tag on the row.
				holder0.zthd_item_img.setTag(list.get(position).getSubject_cover());
				// Because the tag was just set, this test fails only when the cover URL is null;
				// in that case no load starts and the placeholder stays.
				if(holder0.zthd_item_img.getTag()!=null && holder0.zthd_item_img.getTag().equals(list.get(position).getSubject_cover())){
					// Type 0 reads its cover from the item itself rather than from a card, since
					// these items may have no card at all.
					imageLoaderUtil.SetAsyncImage(list.get(position).getSubject_cover(), holder0.zthd_item_img);
				}
				if(list.get(position).getSubject_type()!=null && !list.get(position).getSubject_type().equals("") && list.get(position).getSubject_type().equals("1")){
				}else if(list.get(position).getSubject_type()!=null && !list.get(position).getSubject_type().equals("") && list.get(position).getSubject_type().equals("2")){
				}else if(list.get(position).getSubject_type()!=null && !list.get(position).getSubject_type().equals("") && list.get(position).getSubject_type().equals("3")){
				}
				// The holder stored here is what the first switch casts back the next time this
				// view is recycled.
				convertView.setTag(holder0);
				break;
			case TYPE_ONE:
				if(convertView==null){
					// TYPE_ONE (sign 2_1) uses the card0 layout, while TYPE_TWO uses card4. The
					// layout numbers do not follow the type numbers, so check this mapping before
					// editing a layout.
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card0, null);
					holder1 = new ViewHolder1(convertView);
				}
				// Both placeholders are set before either load starts, so neither slot shows stale
				// art from a recycled row.
				holder1.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder1.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				// Reads entries 0 and 1 of card.getData(), so a 2_x card with fewer than two
				// entries throws IndexOutOfBoundsException here.
				holder1.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder1.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				if(holder1.iv_subject_one.getTag()!=null && holder1.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder1.iv_subject_one);
				}
				// The new listener replaces any listener left on a recycled view, so a tap always
				// targets the current position. The position is captured as final, and the list is
				// read again when the tap happens, so the message reflects whatever the list holds
				// at that index at tap time.
				holder1.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						// what carries the entry's data type parsed as an int, so "2" becomes 2; a
						// non-numeric or null type throws NumberFormatException on the UI thread
						// during the tap.
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						// sendMessage queues the message on the handler's looper, so the receiving
						// code runs after this click returns, not inside it.
						handler.sendMessage(msg);
					}
				});
				// The second slot follows the same placeholder, tag and load steps, reading entry
				// 1.
				if(holder1.iv_subject_two.getTag()!=null && holder1.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder1.iv_subject_two);
				}
				holder1.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder1);
				break;
			// TYPE_TWO (sign 2_2) binds exactly like TYPE_ONE, using the card4 layout and
			// ViewHolder2.
			case TYPE_TWO:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card4, null);
					holder2 = new ViewHolder2(convertView);
				}
				holder2.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder2.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder2.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder2.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				if(holder2.iv_subject_one.getTag()!=null && holder2.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder2.iv_subject_one);
				}
				holder2.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder2.iv_subject_two.getTag()!=null && holder2.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder2.iv_subject_two);
				}
				holder2.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder2);
				break;
			// Signs 3_1, 3_2 and 3_3 (types 3, 4 and 5) bind three slots from entries 0 to 2,
			// using the card3, card5 and card2 layouts respectively; a card with fewer than three
			// entries throws here.
			case TYPE_THREE:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card3, null);
					holder3 = new ViewHolder3(convertView);
				}
				holder3.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder3.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder3.iv_subject_three.setImageResource(R.drawable.loading_xiangqing_2x);
				holder3.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder3.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				// The third slot reads entry 2; any entries beyond index 2 are never shown for
				// this type.
				holder3.iv_subject_three.setTag(list.get(position).card.getData().get(2).getData_cover());
				if(holder3.iv_subject_one.getTag()!=null && holder3.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder3.iv_subject_one);
				}
				holder3.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder3.iv_subject_two.getTag()!=null && holder3.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder3.iv_subject_two);
				}
				holder3.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder3.iv_subject_three.getTag()!=null && holder3.iv_subject_three.getTag().equals(list.get(position).card.getData().get(2).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(2).getData_cover(), holder3.iv_subject_three);
				}
				holder3.iv_subject_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(2).getData_type());
						msg.obj = list.get(position).card.getData().get(2).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder3);
				break;
			// Same three-slot binding as TYPE_THREE, differing only in the card5 layout and
			// ViewHolder4.
			case TYPE_FOUR:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card5, null);
					holder4 = new ViewHolder4(convertView);
				}
				holder4.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder4.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder4.iv_subject_three.setImageResource(R.drawable.loading_xiangqing_2x);
				holder4.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder4.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				holder4.iv_subject_three.setTag(list.get(position).card.getData().get(2).getData_cover());
				if(holder4.iv_subject_one.getTag()!=null && holder4.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder4.iv_subject_one);
				}
				holder4.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder4.iv_subject_two.getTag()!=null && holder4.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder4.iv_subject_two);
				}
				holder4.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder4.iv_subject_three.getTag()!=null && holder4.iv_subject_three.getTag().equals(list.get(position).card.getData().get(2).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(2).getData_cover(), holder4.iv_subject_three);
				}
				holder4.iv_subject_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(2).getData_type());
						msg.obj = list.get(position).card.getData().get(2).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder4);
				break;
			// Three-slot binding again, with the card2 layout and ViewHolder5.
			case TYPE_FIVE:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card2, null);
					holder5 = new ViewHolder5(convertView);
				}
				holder5.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder5.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder5.iv_subject_three.setImageResource(R.drawable.loading_xiangqing_2x);
				holder5.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder5.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				holder5.iv_subject_three.setTag(list.get(position).card.getData().get(2).getData_cover());
				if(holder5.iv_subject_one.getTag()!=null && holder5.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder5.iv_subject_one);
				}
				holder5.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder5.iv_subject_two.getTag()!=null && holder5.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder5.iv_subject_two);
				}
				holder5.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder5.iv_subject_three.getTag()!=null && holder5.iv_subject_three.getTag().equals(list.get(position).card.getData().get(2).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(2).getData_cover(), holder5.iv_subject_three);
				}
				holder5.iv_subject_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(2).getData_type());
						msg.obj = list.get(position).card.getData().get(2).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder5);
				break;
			// Signs 4_1, 4_2 and 4_3 (types 6, 7 and 8) bind four slots from entries 0 to 3, using
			// the card6, card1 and card7 layouts; each card needs at least four entries.
			case TYPE_SIX:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card6, null);
					holder6 = new ViewHolder6(convertView);
				}
				holder6.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder6.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder6.iv_subject_three.setImageResource(R.drawable.loading_xiangqing_2x);
				holder6.iv_subject_four.setImageResource(R.drawable.loading_xiangqing_2x);
				holder6.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder6.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				holder6.iv_subject_three.setTag(list.get(position).card.getData().get(2).getData_cover());
				// Entry 3 fills the fourth slot; entries beyond index 3 are ignored.
				holder6.iv_subject_four.setTag(list.get(position).card.getData().get(3).getData_cover());
				if(holder6.iv_subject_one.getTag()!=null && holder6.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder6.iv_subject_one);
				}
				holder6.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder6.iv_subject_two.getTag()!=null && holder6.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder6.iv_subject_two);
				}
				holder6.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder6.iv_subject_three.getTag()!=null && holder6.iv_subject_three.getTag().equals(list.get(position).card.getData().get(2).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(2).getData_cover(), holder6.iv_subject_three);
				}
				holder6.iv_subject_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(2).getData_type());
						msg.obj = list.get(position).card.getData().get(2).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder6.iv_subject_four.getTag()!=null && holder6.iv_subject_four.getTag().equals(list.get(position).card.getData().get(3).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(3).getData_cover(), holder6.iv_subject_four);
				}
				holder6.iv_subject_four.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(3).getData_type());
						msg.obj = list.get(position).card.getData().get(3).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder6);
				break;
			// Four-slot binding with the card1 layout and ViewHolder7.
			case TYPE_SEVEN:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card1, null);
					holder7 = new ViewHolder7(convertView);
				}
				holder7.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder7.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder7.iv_subject_three.setImageResource(R.drawable.loading_xiangqing_2x);
				holder7.iv_subject_four.setImageResource(R.drawable.loading_xiangqing_2x);
				holder7.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder7.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				holder7.iv_subject_three.setTag(list.get(position).card.getData().get(2).getData_cover());
				holder7.iv_subject_four.setTag(list.get(position).card.getData().get(3).getData_cover());
				if(holder7.iv_subject_one.getTag()!=null && holder7.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder7.iv_subject_one);
				}
				holder7.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder7.iv_subject_two.getTag()!=null && holder7.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder7.iv_subject_two);
				}
				holder7.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder7.iv_subject_three.getTag()!=null && holder7.iv_subject_three.getTag().equals(list.get(position).card.getData().get(2).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(2).getData_cover(), holder7.iv_subject_three);
				}
				holder7.iv_subject_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(2).getData_type());
						msg.obj = list.get(position).card.getData().get(2).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder7.iv_subject_four.getTag()!=null && holder7.iv_subject_four.getTag().equals(list.get(position).card.getData().get(3).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(3).getData_cover(), holder7.iv_subject_four);
				}
				holder7.iv_subject_four.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(3).getData_type());
						msg.obj = list.get(position).card.getData().get(3).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder7);
				break;
			// Four-slot binding with the card7 layout and ViewHolder8.
			case TYPE_EIGHT:
				if(convertView==null){
					convertView = LinearLayout.inflate(context, R.layout.edu_main_subject_card7, null);
					holder8 = new ViewHolder8(convertView);
				}
				holder8.iv_subject_one.setImageResource(R.drawable.loading_xiangqing_2x);
				holder8.iv_subject_two.setImageResource(R.drawable.loading_xiangqing_2x);
				holder8.iv_subject_three.setImageResource(R.drawable.loading_xiangqing_2x);
				holder8.iv_subject_four.setImageResource(R.drawable.loading_xiangqing_2x);
				holder8.iv_subject_one.setTag(list.get(position).card.getData().get(0).getData_cover());
				holder8.iv_subject_two.setTag(list.get(position).card.getData().get(1).getData_cover());
				holder8.iv_subject_three.setTag(list.get(position).card.getData().get(2).getData_cover());
				holder8.iv_subject_four.setTag(list.get(position).card.getData().get(3).getData_cover());
				if(holder8.iv_subject_one.getTag()!=null && holder8.iv_subject_one.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder8.iv_subject_one);
				}
				holder8.iv_subject_one.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder8.iv_subject_two.getTag()!=null && holder8.iv_subject_two.getTag().equals(list.get(position).card.getData().get(1).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(1).getData_cover(), holder8.iv_subject_two);
				}
				holder8.iv_subject_two.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(1).getData_type());
						msg.obj = list.get(position).card.getData().get(1).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder8.iv_subject_three.getTag()!=null && holder8.iv_subject_three.getTag().equals(list.get(position).card.getData().get(2).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(2).getData_cover(), holder8.iv_subject_three);
				}
				holder8.iv_subject_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(2).getData_type());
						msg.obj = list.get(position).card.getData().get(2).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				if(holder8.iv_subject_four.getTag()!=null && holder8.iv_subject_four.getTag().equals(list.get(position).card.getData().get(3).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(3).getData_cover(), holder8.iv_subject_four);
				}
				holder8.iv_subject_four.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(3).getData_type());
						msg.obj = list.get(position).card.getData().get(3).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder8);
				break;
			// Sign 1_1 uses the single-image zthd_item layout but, unlike TYPE_ZERO, takes its
			// cover from card entry 0 and sets a click listener; TYPE_ZERO rows set none.
			case TYPE_NINE:
				if(convertView==null){
					// ViewHolder9 gives the relative container the 16:9 card height; ViewHolder0
					// applies no sizing to the zthd_item2 layout.
					convertView = LinearLayout.inflate(context, R.layout.zthd_item, null);
					holder9 = new ViewHolder9(convertView);
				}
				holder9.zthd_item_img.setImageResource(R.drawable.loading_xiangqing_2x);
				holder9.zthd_item_img.setTag(list.get(position).card.getData().get(0).getData_cover());
				if(holder9.zthd_item_img.getTag()!=null && holder9.zthd_item_img.getTag().equals(list.get(position).card.getData().get(0).getData_cover())){
					imageLoaderUtil.SetAsyncImage(list.get(position).card.getData().get(0).getData_cover(), holder9.zthd_item_img);
				}
				// This image is the only click target for this type; what and obj follow the same
				// parsing rules as the multi-slot cards.
				holder9.zthd_item_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = new Message();
						msg.what = Integer.parseInt(list.get(position).card.getData().get(0).getData_type());
						msg.obj = list.get(position).card.getData().get(0).getData_object_id();
						handler.sendMessage(msg);
					}
				});
				convertView.setTag(holder9);
				break;
			default:
				break;
			}
		// The default branch cannot be reached with the codes getItemViewType returns; it would
		// return convertView unchanged, or null if none was passed.
		return convertView;
	}
	
	/**
	 * Holder for TYPE_ZERO rows. It looks up only the image with id zthd_item_img2 and applies no
	 * sizing, so that row keeps the dimensions from its XML.
	 */
	class ViewHolder0{
    	ImageView zthd_item_img;
    	TextView temp_tian;
    	public ViewHolder0(View view) {
    		this.zthd_item_img = (ImageView)view.findViewById(R.id.zthd_item_img2);
		}
    }
	/**
	 * Holder for TYPE_ONE rows. The constructor finds the two slots and the card container once
	 * per inflated view and sizes the container there.
	 */
	class ViewHolder1{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	LinearLayout card0_linear;
    	public ViewHolder1(View view) {
    		this.card0_linear = (LinearLayout)view.findViewById(R.id.card0_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		// Sizing is applied once, at inflation, and the params stay on the view through every
    		// later recycle.
    		setLinear(card0_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
		}
    }
	/**
	 * Holder for TYPE_TWO rows. It uses the same slot ids as ViewHolder1, but its container id is
	 * card4_linear; if the layout lacks that id, setLinear receives null and throws.
	 */
	class ViewHolder2{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	LinearLayout card4_linear;
    	public ViewHolder2(View view) {
    		this.card4_linear = (LinearLayout)view.findViewById(R.id.card4_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		setLinear(card4_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
		}
    }
	/**
	 * Holder for TYPE_THREE rows: three slots plus the card3_linear container, all looked up by id
	 * in the inflated view.
	 */
	class ViewHolder3{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	ImageView iv_subject_three;//专题封面三
    	LinearLayout card3_linear;
    	public ViewHolder3(View view) {
    		this.card3_linear = (LinearLayout)view.findViewById(R.id.card3_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		this.iv_subject_three = (ImageView)view.findViewById(R.id.iv_subject_three);
    		setLinear(card3_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
    		setImageView(iv_subject_three);
		}
    }
	/**
	 * Holder for TYPE_FOUR rows: three slots and the card5_linear container.
	 */
	class ViewHolder4{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	ImageView iv_subject_three;//专题封面三
    	LinearLayout card5_linear;
    	public ViewHolder4(View view) {
    		this.card5_linear = (LinearLayout)view.findViewById(R.id.card5_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		this.iv_subject_three = (ImageView)view.findViewById(R.id.iv_subject_three);
    		setLinear(card5_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
    		setImageView(iv_subject_three);
		}
    }
	/**
	 * Holder for TYPE_FIVE rows: three slots and the card2_linear container.
	 */
	class ViewHolder5{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	ImageView iv_subject_three;//专题封面三
    	LinearLayout card2_linear;
    	public ViewHolder5(View view) {
    		this.card2_linear = (LinearLayout)view.findViewById(R.id.card2_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		this.iv_subject_three = (ImageView)view.findViewById(R.id.iv_subject_three);
    		setLinear(card2_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
    		setImageView(iv_subject_three);
		}
    }
	/**
	 * Holder for TYPE_SIX rows: four slots and the card6_linear container.
	 */
	class ViewHolder6{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	ImageView iv_subject_three;//专题封面三
    	ImageView iv_subject_four;//专题封面四
    	LinearLayout card6_linear;
    	public ViewHolder6(View view) {
    		this.card6_linear = (LinearLayout)view.findViewById(R.id.card6_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		this.iv_subject_three = (ImageView)view.findViewById(R.id.iv_subject_three);
    		this.iv_subject_four = (ImageView)view.findViewById(R.id.iv_subject_four);
    		setLinear(card6_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
    		setImageView(iv_subject_three);
    		setImageView(iv_subject_four);
		}
    }
	/**
	 * Holder for TYPE_SEVEN rows: four slots and the card1_linear container.
	 */
	class ViewHolder7{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	ImageView iv_subject_three;//专题封面三
    	ImageView iv_subject_four;//专题封面四
    	LinearLayout card1_linear;
    	public ViewHolder7(View view) {
    		this.card1_linear = (LinearLayout)view.findViewById(R.id.card1_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		this.iv_subject_three = (ImageView)view.findViewById(R.id.iv_subject_three);
    		this.iv_subject_four = (ImageView)view.findViewById(R.id.iv_subject_four);
    		setLinear(card1_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
    		setImageView(iv_subject_three);
    		setImageView(iv_subject_four);
		}
    }
	/**
	 * Holder for TYPE_EIGHT rows: four slots and the card7_linear container.
	 */
	class ViewHolder8{
    	ImageView iv_subject_one;//专题封面一
    	ImageView iv_subject_two;//专题封面二
    	ImageView iv_subject_three;//专题封面三
    	ImageView iv_subject_four;//专题封面四
    	LinearLayout card7_linear;
    	public ViewHolder8(View view) {
    		this.card7_linear = (LinearLayout)view.findViewById(R.id.card7_linear);
    		this.iv_subject_one = (ImageView)view.findViewById(R.id.iv_subject_one);
    		this.iv_subject_two = (ImageView)view.findViewById(R.id.iv_subject_two);
    		this.iv_subject_three = (ImageView)view.findViewById(R.id.iv_subject_three);
    		this.iv_subject_four = (ImageView)view.findViewById(R.id.iv_subject_four);
    		setLinear(card7_linear);
    		setImageView(iv_subject_one);
    		setImageView(iv_subject_two);
    		setImageView(iv_subject_three);
    		setImageView(iv_subject_four);
		}
    }
	/**
	 * Holder for TYPE_NINE rows. Its image id is zthd_item_img, which differs from the
	 * zthd_item_img2 id that ViewHolder0 looks up in its own layout.
	 */
	class ViewHolder9{
    	ImageView zthd_item_img;
    	TextView temp_tian;
    	RelativeLayout zthd_item_relative;
    	public ViewHolder9(View view) {
    		this.zthd_item_img = (ImageView)view.findViewById(R.id.zthd_item_img);
    		this.zthd_item_relative = (RelativeLayout)view.findViewById(R.id.zthd_item_relative);
    		// The RelativeLayout gets the same width and height that setLinear gives the
    		// multi-slot containers.
    		setRelative(zthd_item_relative);
    		setImageView(zthd_item_img);
		}
    }
    
    // Sizes card layouts to the screen width at a 16:9 ratio
    private void setLinear(LinearLayout l){
		// The width is read from the Activity's default display on each call. For example, a 1080
		// px wide screen gives a height of 1080*9/16 = 607 px, because integer division drops the
		// .5.
		int scrWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(scrWidth,scrWidth*9/16);
		l.setLayoutParams(params);
	}
	/**
	 * Applies the same screen-width, 9/16-height sizing as setLinear to a RelativeLayout. The
	 * width is read when the holder is built, so a row keeps that size for as long as it is
	 * recycled.
	 */
	private void setRelative(RelativeLayout rl){
		int scrWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(scrWidth, scrWidth*9/16);
		rl.setLayoutParams(params);
	}
	private void setImageView(ImageView iv){
		ImageView back=new ImageView(context); 
		int scrWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(scrWidth, scrWidth*9/16);
		back.setLayoutParams(params);
		back.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
	}
}
