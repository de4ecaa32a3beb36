/*
 * Dialog button handler that opens a payment page with ACTION_VIEW. The page depends on a check of
 * HelloWorldActivity.getLanguage(). In one case the equipment id is copied to the clipboard and a
 * fixed page opens. In the other, the id is appended to the page address as the equipment_id query
 * parameter.
 */
package velvazo.helloworld;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

/**
 * Opens a payment page; in one mode the equipment id is copied to the clipboard,
 * otherwise it is passed in the URL.
 */
final class PayLinkClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;
    private final String equipmentId;

    PayLinkClickListener(HelloWorldActivity activity, String equipmentId) {
        this.activity = activity;
        this.equipmentId = equipmentId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if ("".equals(HelloWorldActivity.getLanguage())) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // The fixed page carries no id, so the clipboard is the only place this branch puts
            // it.
            clipboard.setText(equipmentId);
            uri = Uri.parse("https://me.alipay.com/sample-seller");
        } else {
            uri = Uri.parse("http://shop.example/pay_wap_en.htm?equipment_id="
                    + equipmentId);
        }
        intent.setData(uri);
        // startActivity throws if no installed app can handle the view intent, and nothing here
        // catches that.
        activity.startActivity(intent);
    }
}
