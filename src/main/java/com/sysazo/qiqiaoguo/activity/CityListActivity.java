/*
 * Shows a fast-scroll city list that can be searched, and returns the chosen city to the caller
 * through setResult(1) with a "name" extra. The full list comes from
 * CityData.getSampleContactList(). Each edit to the search box cancels any unfinished
 * SearchListTask and starts a new one. That task filters on a background thread, then on the UI
 * thread swaps the adapter between the filtered and full lists. inSearchMode and filterList are
 * written by the task's result step and read by the item-click handler to map a tapped position
 * back to an item. An optional "city" extra becomes a header row that is removed while searching.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.CityAdapter;
import com.sysazo.qiqiaoguo.bean.CityData;
import com.sysazo.qiqiaoguo.bean.CityItem;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.widget.ContactItemInterface;
import com.sysazo.qiqiaoguo.widget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CityListActivity extends Activity implements TextWatcher{
	private static final String TAG = "MainActivity2";
	private ContactListViewImpl listview;
	private TextView sectionTextView;
	private TextView cityName;
	private View headerView;
	private ImageView tv_back;
	List<ContactItemInterface> contactList;
	// 上下文
	private Context context_ = this;
	//输入框
	private EditText searchBox;
	private String searchString;
	private Object searchLock = new Object();
	/**
	 * True while the search keyword is non-empty; it decides whether clicked positions index
	 * filterList or contactList.
	 */
	boolean inSearchMode = false;
	private SearchListTask curSearchTask = null;
	List<ContactItemInterface> filterList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist);
		Calendar myCal = Calendar.getInstance();
		myCal.setTimeInMillis(System.currentTimeMillis());
		myCal.set(Calendar.DAY_OF_MONTH, 1);
		myCal.getFirstDayOfWeek();
		/* 获取本月有多少天 */
		myCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		filterList = new ArrayList<ContactItemInterface>();
		contactList = CityData.getSampleContactList();
		listview = (ContactListViewImpl) findViewById(R.id.listview);
		tv_back = (ImageView) findViewById(R.id.tv_back);
		searchBox = (EditText) findViewById(R.id.input_search_query);
		//有当前城市时显示在列表头部
		if (!StringUtil.isEmpty(getIntent().getStringExtra("city"))) {
			headerView = LayoutInflater.from(context_).inflate(
					R.layout.city_item, null);
			sectionTextView = (TextView) headerView
					.findViewById(R.id.sectionTextView);
			cityName = (TextView) headerView.findViewById(R.id.cityName);
			sectionTextView.setVisibility(View.VISIBLE);
			sectionTextView.setText("当前城市");
			cityName.setText(getIntent().getStringExtra("city"));
			listview.addHeaderView(headerView);
		}
		final CityAdapter adapter = new CityAdapter(this, R.layout.city_item,
				contactList);
		listview.setFastScrollEnabled(true);
		listview.setAdapter(adapter);
		tv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Set onclicklistener to the list item.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This picks the list the current adapter is showing, so that a position maps to
				// the row the user actually saw.
				List<ContactItemInterface> searchList = null;
				if ( inSearchMode ){
					searchList = filterList;
				}else{
					searchList = contactList;
				}
				Intent intent = new Intent(CityListActivity.this,EducateMainActivity.class);
				// Positions are offset by the header count. With the header shown, tapping it
				// gives position 0, so get(-1) throws and the catch returns the "city" extra
				// instead. Tapping position 3 returns contactList item 2.
				try {
					intent.putExtra("name", searchList.get( position - listview.getHeaderViewsCount() ).getDisplayInfo() );
				} catch (Exception e) {
					intent.putExtra("name", getIntent().getStringExtra("city"));
				}
				// The caller receives result code 1 and reads the city from the "name" extra.
				CityListActivity.this.setResult(1, intent);  
				CityListActivity.this.finish();
			}
		});
		searchBox.addTextChangedListener(this);
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		//过滤城市
		 searchString = searchBox.getText().toString().trim().toUpperCase();
		 // A cancelled AsyncTask does not reach onPostExecute, so an older, slower search can
		 // never overwrite the result of a newer keyword.
		 if ( curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED ){
		        try{
		           curSearchTask.cancel(true);
		        }
		        catch (Exception e){
		           Log.i(TAG, "Fail to cancel running search task");
		        }
	    }
	    // A new task is needed because an AsyncTask instance can be executed only once.
	    curSearchTask = new SearchListTask();
	    curSearchTask.execute(new String[] { searchString });
	}
	
	private class SearchListTask extends AsyncTask<String, Void, String> {
		/**
		 * Each task owns its own result list, so a cancelled task still running cannot alter the
		 * list another task hands to the adapter.
		 */
		private final List<ContactItemInterface> found = new ArrayList<ContactItemInterface>();
		private boolean searching;

		@Override
		protected String doInBackground(String... params) {
			// 每次搜索更新过滤城市列表
			found.clear();
			String keyword = params[0];
			//有搜索关键字的时候为 true
			searching = (keyword.length() > 0);
			if (searching) {
				for (ContactItemInterface item : contactList) {
					// The cast requires every entry of contactList to be a CityItem.
					CityItem contact = (CityItem) item;
					// An item matches on a substring of either name. For example, the keyword
					// "BEI" matches a full name "beijing", because it is upper-cased to "BEIJING".
					boolean isPinyin = (contact.getFullName().toUpperCase()
							.indexOf(keyword) > -1);
					boolean isNickName = (contact.getNickName().indexOf(
							keyword) > -1);
					if (isPinyin || isNickName) {
						//添加到集合中
						found.add(item);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			synchronized (searchLock) {
				// The previous mode is kept so the header is re-added only when leaving search
				// mode. Clearing an already empty box would otherwise add the header a second
				// time.
				boolean wasInSearchMode = inSearchMode;
				filterList = found;
				inSearchMode = searching;
				//搜索状态的时候
				if ( inSearchMode ){
					CityAdapter adapter = new CityAdapter(context_, R.layout.city_item,filterList);
					adapter.setInSearchMode(true);
					//显示搜索的adapter
					listview.setInSearchMode(true);
					listview.setAdapter(adapter);
					if (headerView!=null) {
						// Removing the header makes getHeaderViewsCount() zero, so clicked
						// positions index filterList directly.
						listview.removeHeaderView(headerView);
					}
					// An empty match list shows a toast saying that no matching city was found.
					if (filterList.size() == 0) {
						ToastUtils.show(context_, "暂未搜索到相关城市");
					}
				}else{
					CityAdapter adapter = new CityAdapter(context_, R.layout.city_item,
							contactList);
					adapter.setInSearchMode(false);
					listview.setInSearchMode(false);
					listview.setAdapter(adapter);
					if (headerView!=null && wasInSearchMode) {
						listview.addHeaderView(headerView);
					}
				}
			}
		}
	}
	
}
