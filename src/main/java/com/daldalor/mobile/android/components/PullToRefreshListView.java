/*
 * Draws a header above the list's rows and drives it from the touch events that the list itself
 * receives. A pull counts only when the press starts while the first row is visible. Each move
 * pushes the header down by half the drag, and setState swaps the label once the drag is longer
 * than the header. Releasing past that point switches to REFRESHING and calls the listener.
 * Touches are then ignored for the header until the caller runs onRefreshComplete, which restores
 * the padding and the first state. Every event still goes on to ListView, so scrolling keeps
 * working.
 */
package com.daldalor.mobile.android.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalor.mobile.android.R;

/**
 * ListView whose header invites a pull: pulled down past the header and released, it shows the
 * refreshing label and calls the listener; onRefreshComplete puts the header back.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * States of the header; setState turns each one into a label and chooses whether the image or
	 * the progress view is shown.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private OnRefreshListener onRefreshListener;
	private LinearLayout header;
	private TextView headerText;
	private ImageView headerImage;
	private View headerProgress;
	private int headerPaddingTop;
	private int state = PULL_TO_REFRESH;
	/**
	 * -1 means no pull is under way; it is set by a press that starts while the list is scrolled
	 * past row 0, and after every release or cancel.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Inflated against the list without attaching, so layout params fit a list row while
		// addHeaderView does the actual adding.
		header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
		// The layout's own top padding is the rest position; moves add to it and onRefreshComplete
		// goes back to it.
		headerPaddingTop = header.getPaddingTop();
		addHeaderView(header);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While refreshing, a new pull cannot start or cancel the refresh; only onRefreshComplete
		// leaves this state.
		if (state != REFRESHING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY >= 0) {
					// Example: a 200 px drag on a 150 px header adds 100 px of padding and, since
					// 200 > 150, shows the release label; an upward drag gives a negative value
					// that Math.max keeps at the rest padding.
					float pulled = event.getY() - downY;
					header.setPadding(header.getPaddingLeft(), headerPaddingTop + (int) Math.max(0, pulled / 2),
							header.getPaddingRight(), header.getPaddingBottom());
					setState(pulled > header.getHeight() ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				// A cancel, or a release before the threshold, springs the header back without
				// calling the listener.
				if (state == RELEASE_TO_REFRESH && event.getAction() == MotionEvent.ACTION_UP) {
					setState(REFRESHING);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					onRefreshComplete();
				}
				break;
			}
		}
		// Passed on in every state so the list still scrolls and handles clicks.
		return super.onTouchEvent(event);
	}

	/**
	 * Puts the header back in its pull-inviting state.
	 */
	public void onRefreshComplete() {
		header.setPadding(header.getPaddingLeft(), headerPaddingTop, header.getPaddingRight(), header.getPaddingBottom());
		setState(PULL_TO_REFRESH);
	}

	/**
	 * Called on every move, so the label and visibilities are set again even when the state has
	 * not changed.
	 */
	private void setState(int newState) {
		state = newState;
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		headerImage.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		if (state == PULL_TO_REFRESH) {
			headerText.setText(R.string.pull_to_refresh_pull_label);
		} else if (state == RELEASE_TO_REFRESH) {
			headerText.setText(R.string.pull_to_refresh_release_label);
		} else {
			headerText.setText(R.string.pull_to_refresh_refreshing_label);
		}
	}
}
