// Replacement for the HListView library's horizontal list (not served by any registry): a
// horizontal, scrollable row of the adapter's views, built again whenever the adapter's data
// changes; a tap on a view calls the item click listener with its position.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private LinearLayout mRow;

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRow = new LinearLayout(context);
		addView(mRow);
	}

	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				fillRow();
			}
		});
		fillRow();
	}

	private void fillRow() {
		mRow.removeAllViews();
		// Every item view is built at once and none is recycled, unlike the library, which builds
		// only the visible rows.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			final View child = mAdapter.getView(i, null, mRow);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null)
						mOnItemClickListener.onItemClick(HListView.this, child, position, mAdapter.getItemId(position));
				}
			});
			mRow.addView(child);
		}
	}

	/** Every tap is reported to the listener; the row keeps no checked state. */
	public void setChoiceMode(int choiceMode) {
	}

	/** The row draws no selector behind the tapped view. */
	public void setSelector(int resID) {
	}

	/** Scrolls the row to the view at the position. */
	public void setSelection(final int position) {
		post(new Runnable() {
			@Override
			public void run() {
				if (position < mRow.getChildCount())
					scrollTo(mRow.getChildAt(position).getLeft(), 0);
			}
		});
	}
}
