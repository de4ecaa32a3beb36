/*
 * Shows a list of download sources, choosing the list by language. For zh-CN it builds an identity
 * order over the store entries and shuffles it. It then copies names and URLs in that order into
 * arrays one longer than the store count, whose last slot is the official download from the update
 * info. Other languages get a fixed two-item list: an app store, then the official site. Each list
 * hands its URLs and count to a click listener that opens the picked entry and reports a pick of
 * the official one.
 */
package velvazo.helloworld;

import java.util.Random;

import android.content.DialogInterface;

final class ShowDownloadSourcesListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;
    private final UpdateInfo info;

    ShowDownloadSourcesListener(HelloWorldActivity activity, UpdateInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if ("zh-CN".equals(HelloWorldActivity.getLanguage())) {
            String names[] = {
                "百度应用下载", "豌豆夹下载", "360应用中心下载", "腾讯应用宝下载", 
                "91应用中心下载", "安卓市场下载", "APPCHINA应用汇下载", "安智市场下载", 
                "搜狐应用中心下载", "机锋市场下载"
            };
            String urls[] = {
                "http://m.baidu.com/s?st=10a001&tn=app&f=app%40search%40input&word=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://m.wandoujia.com/search?key=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://m.app.so.com/search/index?q=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://a.myapp.com/h/?id=search&inputkeywd=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://d.91.com/Search?key=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://m.apk.hiapk.com/#search:%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://m.appchina.com/market-web/cherry/soft_detail.action?pname=sampledev.helloworld", "http://m.anzhi.com/search.php?keyword=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://x.wap.sohu.com/wap/?ac=list_search&q=%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8", "http://apk.gfan.com/Aspx/UserApp/%E4%BA%BA%E5%B7%A5%E6%99%BA%E8%83%BD%E8%AE%A1%E7%AE%97%E5%99%A8-1-1.shtml"
            };
            // i starts as the store count; the first loop fills order with 0..i-1 and moves on to
            // the shuffle once k reaches i.
            int i = names.length;
            int order[] = new int[i];
            int k = 0;
            do {
                if (k >= i) {
                    // shuffle the store order; afterwards i equals the number of stores
                    Random random = new Random();
                    // Each slot swaps with a random slot anywhere in the array, possibly itself;
                    // swaps keep order a permutation of 0..9, so no store is lost or repeated.
                    for (i = 0; i < order.length; i++) {
                        int randomIndex = random.nextInt(order.length);
                        int tmp = order[i];
                        order[i] = order[randomIndex];
                        order[randomIndex] = tmp;
                    }

                    // The one extra slot in each array holds the official entry after the shuffled
                    // stores.
                    String[] itemNames = new String[names.length + 1];
                    String itemUrls[] = new String[urls.length + 1];
                    k = 0;
                    do {
                        if (k >= names.length) {
                            itemNames[names.length] = "\u5B98\u65B9\u7F51\u7AD9\u4E0B\u8F7D";
                            itemUrls[urls.length] = info.getDownloadUrl();
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                            // Example: 10 stores give 11 items and count 10, so
                            // OpenDownloadSourceListener treats which 10 as the official entry.
                            builder.setItems(itemNames, new OpenDownloadSourceListener(this, itemUrls, i, info));
                            builder.show();
                            return;
                        }
                        itemNames[k] = names[order[k]];
                        itemUrls[k] = urls[order[k]];
                        k++;
                    } while (true);
                }
                order[k] = k;
                k++;
            } while (true);
        } else {
            String fallbackNames[] = {
                "From APP store", "From official website"
            };
            String fallbackUrls[] = {
                "https://play.google.com/store/apps/details?id=sampledev.helloworld", info.getDownloadUrl()
            };
            // j is 2, the item count, so OpenDownloadSourceFallbackListener takes index j - 1 as
            // the official entry.
            int j = fallbackNames.length;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setItems(fallbackNames, new OpenDownloadSourceFallbackListener(this, fallbackUrls, j, info));
            builder.show();
        }
    }
}
