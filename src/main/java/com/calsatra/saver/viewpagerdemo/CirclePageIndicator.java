/*
 * A view that sizes itself to a row of circles, one per adapter page, and redraws when the bound
 * pager reports a new page. setViewPager must come before setCurrentItem, which uses the pager
 * without a null check. Colour setters only redraw, while radius and stroke width also request
 * layout because they change the measured size.
 */
package com.calsatra.saver.viewpagerdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle for each page of the bound pager's adapter in a row, the current page's circle
 * filled, and passes the pager's page changes on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the outline paint is set to STROKE; the page and fill paints keep Paint's default
		// FILL style.
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	public void setRadius(float radius) {
		this.radius = radius;
		requestLayout();
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokePaint.setStrokeWidth(width);
		requestLayout();
	}

	private int getPageCount() {
		// No pager or no adapter counts as zero pages, which measures to padding only and draws
		// nothing.
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Circles sit one diameter apart, with room for the stroke around them.
		float size = 2 * radius + strokePaint.getStrokeWidth();
		int count = getPageCount();
		// For count circles there are 2*count - 1 slots, circles and gaps alike. For example,
		// radius 10 and stroke 2 give a size of 22, so 2 pages need 3*22 = 66 pixels; a count of 0
		// gives 0, not -1.
		int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(Math.max(count * 2 - 1, 0) * size);
		int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(size);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		float step = 2 * (2 * radius + strokePaint.getStrokeWidth());
		// Centres the row: with a width of 66 and a step of 44 for 2 pages, the centres land at 11
		// and 55, each circle plus half its stroke touching an edge.
		float x = (getWidth() - (count - 1) * step) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++, x += step) {
			canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
			// A zero stroke width would draw a hairline, so the outline is skipped unless a width
			// was set.
			if (strokePaint.getStrokeWidth() > 0) {
				canvas.drawCircle(x, y, radius, strokePaint);
			}
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Takes the pager's single listener slot, so any other page listener must be set through
		// this view's setOnPageChangeListener to keep getting events.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
