package velvazo.helloworld;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Help screen: one tab of help text each for the keys, the functions and the texts.
 */
public class HelpActivity extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("keys").setIndicator(getString(R.string.help_keys)).setContent(R.id.help_keys_text));
        tabHost.addTab(tabHost.newTabSpec("functions").setIndicator(getString(R.string.help_functions)).setContent(R.id.help_functions_text));
        tabHost.addTab(tabHost.newTabSpec("texts").setIndicator(getString(R.string.help_texts)).setContent(R.id.help_texts_text));
        HelpTabChangeListener listener = new HelpTabChangeListener(this, tabHost, getResources());
        tabHost.setOnTabChangedListener(listener);
        // Called once so the first tab starts with the same colours a change gives.
        listener.onTabChanged(tabHost.getCurrentTabTag());
    }
}
