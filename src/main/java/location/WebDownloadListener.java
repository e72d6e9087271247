/*
 * Hands any download started in the web view to the system by launching a VIEW intent for the
 * download URL; user agent, disposition, MIME type and length are all ignored.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seltazo.candy.page.WebViewActivity;

public final class WebDownloadListener implements DownloadListener {

    public final WebViewActivity activity;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    public WebDownloadListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

}
