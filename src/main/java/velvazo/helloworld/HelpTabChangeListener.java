/*
 * Restyles the help screen's tabs on every tab change. The selected tab gets a blue background and
 * white title, and every other tab gets a white background and black title. The tabId argument is
 * ignored: the selection is read from the TabHost given at construction, and the tab views come
 * from the HelpActivity's tab widget.
 */
package velvazo.helloworld;

import android.content.res.Resources;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

final class HelpTabChangeListener implements TabHost.OnTabChangeListener {
    final HelpActivity helpActivity;
    private final Resources resources;
    private final TabHost tabHost;

    HelpTabChangeListener(final HelpActivity helpActivity, TabHost tabHost, final Resources resources) {
        super();
        this.helpActivity = helpActivity;
        this.tabHost = tabHost;
        this.resources = resources;
    }

    @Override
    public final void onTabChanged(String tabId) {
        int index;
        for(index = 0; index < this.helpActivity.getTabWidget().getChildCount(); ++index) {
            View tab = this.helpActivity.getTabWidget().getChildAt(index);
            // Each tab view must contain a TextView with id android.R.id.title, because its text
            // color is set in both branches.
            TextView title = (TextView)this.helpActivity.getTabWidget().getChildAt(index).findViewById(android.R.id.title);
            if(this.tabHost.getCurrentTab() == index) {
                tab.setBackgroundColor(this.resources.getColor(R.color.blue));
                title.setTextColor(this.resources.getColor(R.color.white));
            }
            else {
                tab.setBackgroundColor(this.resources.getColor(R.color.white));
                title.setTextColor(this.resources.getColor(R.color.black));
            }
        }
    }
}
