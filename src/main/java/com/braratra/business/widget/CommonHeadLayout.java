/*
 * Builds a screen as a shared header bar stacked above a content layout that the caller chooses,
 * and exposes the header's title, side images and search field. The constructor inflates both
 * parts, pins the header to the top, places the content below it, then looks up the header views.
 * Every other method only toggles or sets those views, so none may run before construction ends.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.business.HugeApplication;
import com.braratra.business.R;

public class CommonHeadLayout extends RelativeLayout {

	public ImageView mLeftImage;
	public TextView mTitleText;
	public ImageView mRightImage;
	public ClearEditText mSearchEdt;

	public Animation shakeAnim;

	/**
	 * The header is added first, so it is child 0 and the content layout is child 1.
	 */
	public CommonHeadLayout(Context context, int layoutId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutParams headParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		headParams.addRule(ALIGN_PARENT_TOP);
		View headView = inflater.inflate(R.layout.common_head, null);
		addView(headView, headParams);
		LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// BELOW needs the header view's id, so the content sits under the header only if the root
		// of common_head declares an id.
		contentParams.addRule(BELOW, headView.getId());
		View contentView = inflater.inflate(layoutId, null);
		addView(contentView, contentParams);

		mLeftImage = (ImageView) findViewById(R.id.commonheadLeftImage);
		mTitleText = (TextView) findViewById(R.id.commonheadTitleText);
		mRightImage = (ImageView) findViewById(R.id.commonheadRightImage);
		mSearchEdt = (ClearEditText) findViewById(R.id.commonheadSearchEdt);
		// The minimum width is 60% of the screen width, truncated to int: a 1080-pixel screen
		// gives 648.
		mSearchEdt.setMinimumWidth((int) (0.6 * HugeApplication.getInstance().getScreenWidth()));
		
		//加载晃动动画
		shakeAnim = AnimationUtils.loadAnimation(context, R.anim.search_edittext_in);
	}

	public void setHeadTitle(String title) {
		mTitleText.setText(title, TextView.BufferType.SPANNABLE);
	}

	public void setHeadTitle(int title) {
		mTitleText.setText(title, TextView.BufferType.SPANNABLE);
	}
	
	/**
	 * INVISIBLE keeps the title's space in the layout, unlike hideSearchEdt, which uses GONE and
	 * frees it.
	 */
	public void hideHeadTitle() {
		mTitleText.setVisibility(View.INVISIBLE);
	}
	
	public void hideLeftImage() {
		mLeftImage.setVisibility(View.INVISIBLE);
	}
	
	public void hideRightImage() {
		mRightImage.setVisibility(View.INVISIBLE);
	}
	
	public void hideSearchEdt() {
		mSearchEdt.setVisibility(View.GONE);
	}
	
	public void showSearchEdt() {
		mSearchEdt.setVisibility(View.VISIBLE);
	}
	
	public void showHeadTitle() {
		mTitleText.setVisibility(View.VISIBLE);
	}
	
	//添加搜索信息提示
	public void addSearchAnimation() {
		// Plays the single animation loaded in the constructor; each call restarts it on the
		// search field.
		mSearchEdt.startAnimation(shakeAnim);
	}
	
	public void setLeftImage(int resid) {
		// Sets the background, not the image source, so the drawable is drawn to the view's
		// bounds.
		mLeftImage.setBackgroundResource(resid);
	}
	
}
