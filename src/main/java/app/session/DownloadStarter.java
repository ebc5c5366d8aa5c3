/*
 * Hands WebView downloads to the system DownloadManager, which saves them in the public Downloads
 * folder with a notification that stays after completion. The request is built in full first and
 * is only enqueued when storage permission is present; otherwise a toast reports the failure.
 */
package app.session;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.util.StringUtils;
import app.util2.AppUtils;

public class DownloadStarter implements DownloadListener{

    public final Context _context;
    public DownloadStarter(Context context) {
        _context = context;
    }
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        // The WebView's cookies for this URL and its user agent are copied onto the request, so
        // the server sees the same session as the page.
        String cookies = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription(_context.getString(R.string.dl_downloading));
        // The same guessed name, derived from the URL, the Content-Disposition header and the MIME
        // type, is used for the notification title and for the saved file.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
        DownloadManager dm = (DownloadManager) _context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (AppUtils.hasStoragePermission(_context)) {
            dm.enqueue(request);
            StringUtils.showToast(_context, R.string.dl_downloading2,_context, Toast.LENGTH_LONG);
        } else {
            StringUtils.showToast(_context, R.string.list_download_failed_permission,_context, Toast.LENGTH_LONG);
        }
    }
}
