package com.sysazo.qiqiaoguo.im;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import java.util.ArrayList;
import java.util.List;

public class ImMainPageAdapter extends FragmentPagerAdapter{
	private List<MainPageFragment> fragments= null;
	private String[] titles = null;
	private Context context = null;
	
	SharePreferencesCache cache = new SharePreferencesCache();
	
	public ImMainPageAdapter(FragmentManager fm, Context context) {
		super(fm);
		
		//创建标题
		titles=context.getResources().getStringArray(R.array.im_titles);
		//创建分页Fragment
		fragments = new ArrayList<MainPageFragment>();
		this.context=context;
		
		// Arguments are is_hot, is_recommend, city: page 0 recommended, page 1 hot, page 2
		// filtered by the saved province, page 3 unfiltered. Titles come from im_titles by the
		// same index.
		MainPageFragment fragment0 = new MainPageFragment(0,1,"");
		fragments.add(fragment0);
		
		MainPageFragment fragment1 = new MainPageFragment(1,0,"");
		fragments.add(fragment1);
		
		MainPageFragment fragment2 = new MainPageFragment(0,0,cache.getProvince(context));
		fragments.add(fragment2);
		
		MainPageFragment fragment3 = new MainPageFragment(0,0,"");
		fragments.add(fragment3);
	}
	
	@Override
	public MainPageFragment getItem(int position) {
		// Returns the instance held for the page; instantiateItem swaps in any fragment the
		// manager restored, so callers reach the live fragment for a page.
		return fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		MainPageFragment fragment = (MainPageFragment) super.instantiateItem(container, position);
		fragments.set(position, fragment);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A title array shorter than the page count gives an empty title rather than an
		// out-of-range error.
		return (titles!=null&&titles.length>position)?titles[position]:"";
	}

	@Override
	public int getCount() {
		return fragments!=null?fragments.size():0;
	}


}
