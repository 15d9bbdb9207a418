// Small stand-in for the outside com.kingfisher easyviewindicator library, written for this project.
package com.kingfisher.easyviewindicator;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal grid to whole pages of itemsPerPage items: a page starts at item
 * page * itemsPerPage and takes itemsPerPage / spanCount columns. After a drag the closest page
 * start is brought to the left edge; a fling moves to the next or the previous page.
 */
public class GridLayoutSnapHelper extends SnapHelper {
    int itemsPerPage;

    public GridLayoutSnapHelper(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Distance in pixels from the grid's left edge to the start of the page holding this item,
     * found from the item's own column within its page.
     */
    private int pageStart(RecyclerView.LayoutManager layoutManager, View view) {
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = (layoutManager.getPosition(view) % itemsPerPage) / spanCount;
        return layoutManager.getDecoratedLeft(view) - layoutManager.getPaddingLeft()
                - column * layoutManager.getDecoratedMeasuredWidth(view);
    }

    /**
     * How far to scroll to bring that page to the left edge. A last page of fewer columns cannot
     * get there: once the list's end is in view, what is left to scroll is the most it takes.
     */
    private int distance(RecyclerView.LayoutManager layoutManager, View view) {
        int distance = pageStart(layoutManager, view);
        View last = layoutManager.findViewByPosition(layoutManager.getItemCount() - 1);
        if (last != null)
            distance = Math.min(distance, layoutManager.getDecoratedRight(last) - (layoutManager.getWidth() - layoutManager.getPaddingRight()));
        return distance;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return new int[]{layoutManager.canScrollHorizontally() ? distance(layoutManager, targetView) : 0, 0};
    }

    /** Returns a laid-out item of the page closest to the left edge. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        int closest = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(distance(layoutManager, child));
            if (distance < closest) {
                closest = distance;
                snapView = child;
            }
        }
        return snapView;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        int itemCount = layoutManager.getItemCount();
        if (snapView == null || itemCount == 0)
            return RecyclerView.NO_POSITION;
        // The page the left edge is in: the closest page, or the one before when that page
        // starts to the right of the edge.
        int page = layoutManager.getPosition(snapView) / itemsPerPage;
        if (pageStart(layoutManager, snapView) > 0)
            page--;
        if (velocityX > 0)
            page++;
        int lastPage = (itemCount - 1) / itemsPerPage;
        return Math.max(0, Math.min(lastPage, page)) * itemsPerPage;
    }
}
