/*
 * WebViewClient that serves a page's file and http resources from the page's downloaded zip,
 * handles ran-stories deep links and injects fonts when loading ends. Both shouldInterceptRequest
 * overloads scan the zip for an entry named like the url's last path segment and stream it back; a
 * miss or unreadable zip falls back to default loading. onPageFinished then loads the inject_fonts
 * resource into the page and runs the caller's Action.
 */
package com.allevo.ranmagazin.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipAssetWebViewClient extends WebViewClient {

    private Page page;
    Context context;
    Action callback;
    RANApplication app;

    public ZipAssetWebViewClient(final Page page, Context context, Action callback) {
        super();
        this.page = page;
        this.context = context;
        this.callback = callback;
        this.app = (RANApplication) (this.context.getApplicationContext());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;

        String url = request.getUrl().toString();
        if (!url.startsWith("file://") && !url.startsWith("http")) {
            response = super.shouldInterceptRequest(view, request);
        } else {
            try {
                ZipInputStream zip = new ZipInputStream(new FileInputStream(this.page.getFullZipFilePath()));
                ZipEntry entry = null;
                boolean found = false;
                // Iterate all ZIP entries
                while ((entry = zip.getNextEntry()) != null) {
                    // Matching ignores case and uses only the text after the last slash. A url
                    // ending in /img/Logo.PNG matches an entry named logo.png but not one named
                    // img/logo.png, and a query string prevents any match.
                    if (entry.getName().equalsIgnoreCase(url.substring(url.lastIndexOf("/") + 1))) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    String mimeType = null;
                    if (entry.getName().endsWith(".js")) {
                        mimeType = "application/javascript";
                    }
                    // The stream stays open, positioned at the found entry, and becomes the
                    // response body, so the WebView reads just that entry's bytes. Only .js gets a
                    // MIME type, and other entries are sent with null.
                    response = new WebResourceResponse(mimeType, null, zip);
                } else {
                    // Closed here because no response takes the stream on a miss.
                    zip.close();
                    // On Lollipop and later the default implementation forwards to the url
                    // overload below, so a miss scans the zip again there before normal loading.
                    response = super.shouldInterceptRequest(view, request);
                }
            } catch (IOException e) {
                response = super.shouldInterceptRequest(view, request);
            }
        }

        return response;
    }

    /**
     * Same lookup for the plain url string, which older WebView versions call directly.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;

        if (!url.startsWith("file://") && !url.startsWith("http")) {
            response = super.shouldInterceptRequest(view, url);
        } else {
            try {
                ZipInputStream zip = new ZipInputStream(new FileInputStream(this.page.getFullZipFilePath()));
                ZipEntry entry = null;
                boolean found = false;
                // Iterate all ZIP entries
                while ((entry = zip.getNextEntry()) != null) {
                    if (entry.getName().equalsIgnoreCase(url.substring(url.lastIndexOf("/") + 1))) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    String mimeType = null;
                    if (entry.getName().endsWith(".js")) {
                        mimeType = "application/javascript";
                    }
                    response = new WebResourceResponse(mimeType, null, zip);
                } else {
                    zip.close();
                    response = super.shouldInterceptRequest(view, url);
                }
            } catch (IOException e) {
                response = super.shouldInterceptRequest(view, url);
            }

        }

        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // ran-stories links go to DeepLinkHandler with the premium and tablet state and are
        // consumed, while returning false lets the WebView load other urls itself. The context
        // must be a DrawerBaseActivity for the cast.
        if(url.startsWith("ran-stories://")) {
            DeepLinkHandler.handleUri(Uri.parse(url), this.context, this.app.isPremium(), ((DrawerBaseActivity)this.context).isTablet(), new PurchaseNavigationListener(this));

            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String pkgName = context.getPackageName();
        int resId = 0;
        // The resource is found by name at run time; if it is absent, getIdentifier gives 0 and
        // getString throws.
        resId = context.getResources().getIdentifier("inject_fonts", "string", pkgName);
        // Newlines are stripped so loadUrl receives the resource as one line.
        String injectFonts = context.getString(resId).replaceAll("\n", "");
        view.loadUrl(injectFonts);

        this.callback.execute();
    }
}
