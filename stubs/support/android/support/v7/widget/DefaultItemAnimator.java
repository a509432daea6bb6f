/*
 * Stand-in for the support library's DefaultItemAnimator, which no registry reachable here serves;
 * the RecyclerView stand-in's grid draws no item animations.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
