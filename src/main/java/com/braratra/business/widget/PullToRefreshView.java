/*
 * onInterceptTouchEvent records where a touch starts. It takes over the gesture once
 * isRefreshViewScroll accepts a vertical drag and sets mPullDown. onTouchEvent then turns each
 * move into a scrollY of this layout: negative reveals the header, positive reveals the footer.
 * setHeaderState and setFooterState switch the arrow, spinner and label. On release the view
 * either pins at the refresh offset and calls the listener, or springs back. The layout XML must
 * declare exactly one child for the content.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.business.R;

/**
 * Wraps the list, grid or scroll view placed inside it with a header above and a footer below,
 * both out of sight. Pulling down at the top past the header's height (the drag counts half)
 * calls OnHeaderRefreshListener; pulling up at the end past the footer's height calls
 * OnFooterRefreshListener. The view stays scrolled to the refreshing header or footer until
 * onHeaderRefreshComplete or onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Arrow pointing one way, shown while the pull is short of the header or footer height.
	 */
	private static final int PULL_TO_REFRESH = 0;
	/**
	 * Arrow flipped: letting go now starts a refresh.
	 */
	private static final int RELEASE_TO_REFRESH = 1;
	/**
	 * Arrow hidden and spinner shown; while either side is in this state, onTouchEvent swallows
	 * every event.
	 */
	private static final int REFRESHING = 2;

	private View mHeaderView;
	private View mFooterView;
	private View mContentView;
	private ImageView mHeaderImage;
	private ImageView mFooterImage;
	private View mHeaderProgress;
	private View mFooterProgress;
	private TextView mHeaderText;
	private TextView mFooterText;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private boolean mHideHeader;
	private boolean mHideFooter;
	/** True while a pull down is under way, false for a pull up. */
	private boolean mPullDown;
	/**
	 * Y of the last touch used; deltas are measured from it.
	 */
	private float mLastMotionY;
	/**
	 * Drags shorter than this are left to the content view.
	 */
	private final int mTouchSlop;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating against this with attachToRoot false gives the views LinearLayout params that
		// carry the XML heights, without adding the views yet; onFinishInflate needs those params.
		mHeaderView = inflater.inflate(R.layout.pulltorefresh_header, this, false);
		mFooterView = inflater.inflate(R.layout.pulltorefresh_footer, this, false);
		mHeaderImage = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mHeaderProgress = mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mFooterImage = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
		mFooterProgress = mFooterView.findViewById(R.id.pull_to_load_progress);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This must be the one child from XML; header and footer are added only after this line.
		mContentView = getChildAt(0);
		mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The header sits above the top edge; the content fills the view and pushes the footer
		// below the bottom edge. Both have fixed heights so they measure even there.
		LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
		// A negative margin equal to the height puts the header just above the top edge: a height
		// of 60 gives a margin of -60.
		lp.topMargin = -lp.height;
		// The header goes in at index 0, so the content is followed by the footer added next.
		addView(mHeaderView, 0, lp);
		addView(mFooterView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public void setHideHeaderView(boolean hide) {
		mHideHeader = hide;
		// INVISIBLE rather than GONE keeps the space taken, so offsets still match; mHideHeader
		// also blocks pulls.
		mHeaderView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
	}

	public void setHideFooterView(boolean hide) {
		mHideFooter = hide;
		mFooterView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
	}

	public void onHeaderRefreshComplete() {
		// Must be called after onHeaderRefresh; until then the view stays pinned and ignores
		// touches.
		setHeaderState(PULL_TO_REFRESH);
		scrollTo(0, 0);
	}

	public void onFooterRefreshComplete() {
		setFooterState(PULL_TO_REFRESH);
		scrollTo(0, 0);
	}

	private int headerHeight() {
		// Read from layout params rather than measured, so the value is known before the first
		// layout pass.
		return mHeaderView.getLayoutParams().height;
	}

	private int footerHeight() {
		return mFooterView.getLayoutParams().height;
	}

	/**
	 * Whether a drag of deltaY should pull the header (content at its top) or the footer (content
	 * at its end) rather than scroll the content.
	 */
	private boolean isRefreshViewScroll(float deltaY) {
		// No new pull starts while a refresh runs, and drags within the touch slop stay with the
		// content.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING || Math.abs(deltaY) < mTouchSlop) {
			return false;
		}
		// Content that is not an AdapterView, or an empty list, counts as being both at its top
		// and at its end.
		boolean atTop = true;
		boolean atEnd = true;
		if (mContentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			int n = list.getChildCount();
			if (n > 0) {
				// At the top means the first item is visible and not scrolled above the top
				// padding; the end check mirrors this with the last item and the bottom padding.
				atTop = list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
				atEnd = list.getLastVisiblePosition() == list.getCount() - 1
						&& list.getChildAt(n - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
			}
		}
		// A pull down also needs a visible header and a listener; a pull up needs the same for the
		// footer.
		if (deltaY > 0 && atTop && !mHideHeader && mOnHeaderRefreshListener != null) {
			mPullDown = true;
			return true;
		}
		if (deltaY < 0 && atEnd && !mHideFooter && mOnFooterRefreshListener != null) {
			mPullDown = false;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Only DOWN resets the start, so the delta grows over several moves: with a slop of 8,
		// moves of 3 px each pass on the third move, at 9 px.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mLastMotionY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && isRefreshViewScroll(e.getY() - mLastMotionY)) {
			// Returning true sends the rest of the gesture to onTouchEvent; mPullDown has already
			// been set.
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getAction();
		// DOWN is consumed so later events keep coming here when no child took the touch.
		if (action == MotionEvent.ACTION_DOWN || mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return true;
		}
		// At rest, a drag that isn't a valid pull is consumed without moving anything.
		if (getScrollY() == 0 && action != MotionEvent.ACTION_CANCEL && !isRefreshViewScroll(e.getY() - mLastMotionY)) {
			return true;
		}
		// The drag counts half, and the view never scrolls past its resting place the other way.
		int scroll = (int) (getScrollY() - (e.getY() - mLastMotionY) / 2);
		// Example: from rest, a pull down of 100 px gives a scroll of -50, and Math.min keeps a
		// pull down at or below 0.
		scroll = mPullDown ? Math.min(0, scroll) : Math.max(0, scroll);
		mLastMotionY = e.getY();
		if (action == MotionEvent.ACTION_CANCEL) {
			// A cancel returns to rest without a refresh, in either direction.
			scrollTo(0, 0);
		} else if (mPullDown) {
			// The pull is past once the whole header shows: with a header of 60, a scroll of -60
			// or less.
			boolean past = -scroll >= headerHeight();
			if (action == MotionEvent.ACTION_UP) {
				if (past) {
					setHeaderState(REFRESHING);
					// Pinning at exactly the header height leaves only the header showing above
					// the content while the refresh runs.
					scrollTo(0, -headerHeight());
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				} else {
					scrollTo(0, 0);
				}
			} else {
				// During a move the label flips between the pull and release texts as the scroll
				// crosses the header height.
				setHeaderState(past ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
				scrollTo(0, scroll);
			}
		} else {
			// Mirrors the header case with a positive scroll: with a footer of 60, a scroll of 60
			// or more is past.
			boolean past = scroll >= footerHeight();
			if (action == MotionEvent.ACTION_UP) {
				if (past) {
					setFooterState(REFRESHING);
					scrollTo(0, footerHeight());
					mOnFooterRefreshListener.onFooterRefresh(this);
				} else {
					scrollTo(0, 0);
				}
			} else {
				setFooterState(past ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
				scrollTo(0, scroll);
			}
		}
		return true;
	}

	private void setHeaderState(int state) {
		mHeaderState = state;
		mHeaderImage.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		// The header arrow turns over when a release would refresh.
		mHeaderImage.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		mHeaderProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		mHeaderText.setText(state == REFRESHING ? R.string.pull_to_refresh_refreshing_label
				: state == RELEASE_TO_REFRESH ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
	}

	private void setFooterState(int state) {
		mFooterState = state;
		mFooterImage.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		// The footer arrow uses the opposite rotations, so it points the other way from the
		// header's.
		mFooterImage.setRotation(state == RELEASE_TO_REFRESH ? 0 : 180);
		mFooterProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		mFooterText.setText(state == REFRESHING ? R.string.pull_to_refresh_footer_refreshing_label
				: state == RELEASE_TO_REFRESH ? R.string.pull_to_refresh_footer_release_label : R.string.pull_to_refresh_footer_pull_label);
	}
}
