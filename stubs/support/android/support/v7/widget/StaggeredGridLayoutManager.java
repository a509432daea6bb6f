/*
 * Stand-in for the support library's StaggeredGridLayoutManager, which no registry reachable here
 * serves: it sets the column count of the RecyclerView stand-in's grid.
 */
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
	public static final int VERTICAL = 1;

	/**
	 * Orientation is ignored here, unlike the support class, which applies it.
	 */
	public StaggeredGridLayoutManager(int spanCount, int orientation) {
		mSpanCount = spanCount;
	}

	public void setSpanCount(int spanCount) {
		mSpanCount = spanCount;
		mRecyclerView.setNumColumns(spanCount);
	}
}
