/*
 * A vertical picker that draws adapter items in a column, with the current item centred over a
 * highlight band. Touches go to a GestureDetector. Drags call moveBy directly, while flings start
 * a Scroller that flingStep polls every 10 ms and feeds into the same moveBy. moveBy builds up a
 * pixel offset and turns each half item of travel into a setCurrentItem call, which notifies
 * change listeners. startScrolling and finishScrolling bracket each gesture for scroll listeners,
 * and the offset is reset to 0 at the end.
 */
package com.melbeza.pacs.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.melbeza.pacs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's items in a column, the current one centred. A drag or fling moves it item by
 * item; listeners hear of each change and of the start and end of the movement.
 */
public class WheelView extends View
{
	private WheelViewAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 1;
	// pixels the items are shifted from their rest position while moving
	private float offset = 0;
	private boolean scrolling = false;
	/**
	 * Scroller position already applied by flingStep, so each step moves only by the newly covered
	 * distance.
	 */
	private int lastFlingY;
	private View itemView;
	private Drawable wheelBg, wheelVal;
	private GestureDetector detector;
	private Scroller scroller;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wheelBg = getResources().getDrawable(R.layout.wheel_bg);
		wheelVal = getResources().getDrawable(R.layout.wheel_val);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			public boolean onDown(MotionEvent e) {
				// Touching the wheel halts any fling in progress.
				scroller.forceFinished(true);
				removeCallbacks(flingStep);
				// a drag on the wheel turns the wheel, not a scrolling parent
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				startScrolling();
				// onScroll reports distance as previous minus current position, so it is negated
				// to make the items follow the finger.
				moveBy(-dy);
				return true;
			}
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				startScrolling();
				lastFlingY = 0;
				// The fling starts at 0 with bounds far wider than any list. The real ends are
				// enforced in moveBy, which stops the scroller there.
				scroller.fling(0, 0, 0, (int) vy, 0, 0, -1000000, 1000000);
				postDelayed(flingStep, 10);
				return true;
			}
		});
	}

	private final Runnable flingStep = new Runnable() {
		public void run() {
			boolean more = scroller.computeScrollOffset();
			moveBy(scroller.getCurrY() - lastFlingY);
			lastFlingY = scroller.getCurrY();
			// The last position is applied before finishing, so no movement is lost on the final
			// step.
			if (more && !scroller.isFinished()) {
				postDelayed(this, 10);
			} else {
				finishScrolling();
			}
		}
	};

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter != null && adapter.getItemsCount() > 0) {
			// Out-of-range indices are clamped, so 7 with 5 items becomes 4. With no adapter or no
			// items, the index is kept as given.
			index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		}
		// Listeners hear only real changes, so setting the same item again is silent.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		// The cached item view came from the old adapter and must not be reused with the new one.
		itemView = null;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemHeight() {
		// Height is split evenly among the visible rows, so 300 px with 3 visible items gives 100
		// px. Both guards keep the result at least 1, which avoids dividing by zero.
		return Math.max(1, getHeight() / Math.max(1, visibleItems));
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			offset = 0;
			invalidate();
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingFinished(this);
			}
		}
	}

	/** Shifts the items by dy pixels; each half item passed makes the next or previous one current. */
	private void moveBy(float dy) {
		if (adapter == null) {
			return;
		}
		float h = itemHeight();
		int last = adapter.getItemsCount() - 1;
		int item = currentItem;
		offset += dy;
		// With h = 100 and offset 60, the first loop steps to the previous item and leaves offset
		// at -40, so the drawn position does not jump.
		while (offset > h / 2 && item > 0) {
			item--;
			offset -= h;
		}
		while (offset < -h / 2 && item < last) {
			item++;
			offset += h;
		}
		// At the first or last item, further travel outward is dropped and any fling is stopped,
		// so the wheel cannot drift past its ends.
		if ((item <= 0 && offset > 0) || (item >= last && offset < 0)) {
			offset = 0;
			scroller.forceFinished(true);
		}
		setCurrentItem(item);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return true;
		}
		detector.onTouchEvent(event);
		int action = event.getActionMasked();
		// While a fling is still running, flingStep calls finishScrolling when the fling ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			finishScrolling();
		}
		return true;
	}

	private View getItemView(int index) {
		// One view is reused for every item, so it is re-bound before each measure or draw.
		itemView = adapter.getItem(index, itemView, null);
		return itemView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = 0, h = 0;
		if (adapter != null && adapter.getItemsCount() > 0) {
			View v = getItemView(Math.min(currentItem, adapter.getItemsCount() - 1));
			v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			w = v.getMeasuredWidth();
			// Natural height of one item times the visible count, so 3 items of 40 px ask for 120
			// px.
			h = v.getMeasuredHeight() * visibleItems;
		}
		setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), h = itemHeight(), top = (getHeight() - h) / 2;
		wheelBg.setBounds(0, 0, width, getHeight());
		wheelBg.draw(canvas);
		wheelVal.setBounds(0, top, width, top + h);
		wheelVal.draw(canvas);
		if (adapter == null) {
			return;
		}
		// One extra row beyond each half of the window is drawn so items sliding in during a move
		// appear. With 3 visible items, reach is 2 and five indices are covered.
		int reach = visibleItems / 2 + 1;
		for (int i = currentItem - reach; i <= currentItem + reach; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			View v = getItemView(i);
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			v.layout(0, 0, width, h);
			canvas.save();
			// With a height of 300 and h of 100, top is 100, so item currentItem+1 lands at 200
			// plus the offset.
			canvas.translate(0, top + (i - currentItem) * h + offset);
			v.draw(canvas);
			canvas.restore();
		}
	}
}
