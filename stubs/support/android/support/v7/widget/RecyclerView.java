/*
 * Stand-in for the support library's RecyclerView, which no registry reachable here serves: only
 * the members this app calls. The framework's GridView does the work: it scrolls, creates and
 * binds a view holder per item through the adapter, in as many columns as the layout manager's
 * span count.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutManager(LayoutManager layout) {
		layout.mRecyclerView = this;
		setNumColumns(layout.mSpanCount);
	}

	public void setItemAnimator(ItemAnimator animator) {
		// The framework grid has no item animations.
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setAdapter(final Adapter adapter) {
		super.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return adapter.getItemCount();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The view type is always 0 here, while the real RecyclerView passes the adapter's
				// getItemViewType result.
				ViewHolder holder = convertView == null ? adapter.onCreateViewHolder(parent, 0)
						: (ViewHolder) convertView.getTag();
				holder.itemView.setTag(holder);
				adapter.onBindViewHolder(holder, position);
				return holder.itemView;
			}
		});
	}

	/** The item position of a card view in the grid, or -1 when it is not one of its cards. */
	public int getChildAdapterPosition(View child) {
		return getPositionForView(child);
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public abstract static class LayoutManager {
		RecyclerView mRecyclerView;
		int mSpanCount;
	}

	public abstract static class ItemAnimator {
	}
}
