/*
 * Opens a video page in a viewer app the system chooses when a HelloWorldActivity dialog button is
 * clicked. The page depends on HelloWorldActivity.getLanguage: exactly "zh-CN" picks the first
 * address, and any other value, null included, picks the second.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenVideoClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    OpenVideoClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = null;
        if ("zh-CN".equals(HelloWorldActivity.getLanguage())) {
            uri = Uri.parse("http://v.youku.com/v_show/id_XNjA3OTI4MTMy.html");
        } else {
            uri = Uri.parse("http://www.youtube.com/watch?v=mxvdLZxK_fI&feature=youtu.be");
        }
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
