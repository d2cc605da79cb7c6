package com.sysazo.qiqiaoguo.view;

/**
 * Gives a page indicator an icon for each page, along with the number of pages to draw.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	/**
	 * @return Number of pages the ViewPagerIndicator should render
	 */
	int getCount();
}
