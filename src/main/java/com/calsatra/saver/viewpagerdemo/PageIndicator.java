/*
 * Contract for a view that follows a ViewPager's current page. It gets page-change callbacks, and
 * a separate listener can be set through it.
 */
package com.calsatra.saver.viewpagerdemo;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
  void setViewPager(ViewPager view);
  void setViewPager(ViewPager view, int initialPosition);
  void notifyDataSetChanged(); //after Adapter data set changed
  void setCurrentItem(int item);
  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
