/*
 * Saves the constant list's scroll position through its owning listener each time scrolling comes
 * to rest, so the constant dialog reopens at the same rows.
 */
package velvazo.helloworld;

import android.widget.AbsListView;
import android.widget.ListView;

final class ScrollSaveListener implements AbsListView.OnScrollListener {
    final ConstantCategoryClickListener parent;
    private final ListView listView;

    ScrollSaveListener(final ConstantCategoryClickListener parent, final ListView listView) {
	this.parent = parent;
	this.listView = listView;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
	// Only the idle state saves; the per-frame onScroll callback is deliberately empty.
	if(scrollState == SCROLL_STATE_IDLE) {
	    parent.saveListPosition(listView);
	}
    }
}
