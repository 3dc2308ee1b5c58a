package com.braratra.business.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.business.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, one per item of T. With more than one image the pages never end, and page p
 * shows image p % size, so a timer can always move to the next page.
 */
public class ImagePagerAdapter<T> extends PagerAdapter {

	/**
	 * Kept for subclasses; nothing in this class reads it.
	 */
	protected Context mContext;
	private List<T> mList = new ArrayList<T>();
	private List<RemoteImageView> mViews = new ArrayList<RemoteImageView>();
	/** The page each image was last added for; with two images one image serves two pages. */
	private int[] mOwners = new int[0];

	public ImagePagerAdapter(Context context) {
		this.mContext = context;
	}

	public void addList(List<T> list) {
		mList.addAll(list);
	}

	/**
	 * Replaces the page views and resets the owner table to one slot per view, so owner data from
	 * an earlier list never carries over.
	 */
	public void setList(List<RemoteImageView> views) {
		mViews = views;
		mOwners = new int[views.size()];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mViews.size() > 1 ? Integer.MAX_VALUE : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view object serves every page whose position leaves the same remainder, so it
		// may still sit in the container under an older page and must be detached first.
		View view = mViews.get(position % mViews.size());
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// Example with two images: pages 1, 2 and 3 are live, and image 1 serves pages 1 and 3.
		// Adding page 3 sets mOwners[1] to 3, so destroying page 1 later finds 3 and leaves the
		// view in place.
		mOwners[position % mViews.size()] = position;
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the page that last added the view may remove it; otherwise a stale destroy would
		// pull out a view that a newer page is showing.
		if (mOwners[position % mViews.size()] == position) {
			container.removeView((View) object);
		}
	}
}
