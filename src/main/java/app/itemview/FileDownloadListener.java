/*
 * Hands WebView downloads to the system DownloadManager. The request copies the page's cookies and
 * user agent, so the server sees the same session as the page, takes its title from the guessed
 * file name and saves into the public Downloads folder with a notification during and after the
 * download. It is enqueued only when storage permission is held; otherwise a toast reports the
 * failure and nothing is downloaded.
 */
package app.itemview;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import app.util2.AppUtils;

public class FileDownloadListener implements DownloadListener {

    public final ItemViewWebFragment fragment;

    public FileDownloadListener(ItemViewWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // CookieManager returns null when no cookie is stored for this URL.
        String cookies = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription(fragment.getString(R.string.dl_downloading));
        // guessFileName works from the URL, the Content-Disposition header and the MIME type; it
        // is called twice with the same inputs, so the title and the saved file name match.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
        // The request is fully built before the permission check, so a refused permission simply
        // discards it.
        DownloadManager dm = (DownloadManager) fragment.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (AppUtils.hasStoragePermission(fragment.getContext())) {
            dm.enqueue(request);
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.dl_downloading2), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.list_download_failed_permission), Toast.LENGTH_LONG).show();
        }
    }
}
