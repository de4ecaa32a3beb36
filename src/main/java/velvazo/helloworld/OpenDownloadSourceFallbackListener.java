/*
 * Handles a pick from the two-item download list that ShowDownloadSourcesListener shows outside
 * zh-CN. The picked index selects a URL from urls, which is opened with a view intent through the
 * parent's activity. Choosing the last item also sends a GET to the update info's PHP link on a
 * new thread. The response is ignored and failures are only printed.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class OpenDownloadSourceFallbackListener implements DialogInterface.OnClickListener {
    final ShowDownloadSourcesListener parent;
    private final String[] urls;
    /**
     * Number of list items, here 2, so index count - 1 is the last item.
     */
    private final int count;
    private final UpdateInfo info;

    OpenDownloadSourceFallbackListener(final ShowDownloadSourcesListener parent,final String[] urls,final int count,final UpdateInfo info) {
        this.parent = parent;
        this.urls = urls;
        this.count = count;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(urls[which]));
        intent.setAction(Intent.ACTION_VIEW);
        parent.activity.startActivity(intent);
        // Example: with count 2, only which 1, the official-site entry, sends the request.
        if (which == count - 1) {
            // The request runs off the UI thread, where the platform forbids network access.
            new Thread() {
                @Override
                public void run() {
                    try {
                        HttpClient client = new DefaultHttpClient();
                        HttpGet get = new HttpGet(info.getPhpLink());
                        System.out.println("phplink = "+info.getPhpLink());
                        client.execute(get);
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
