/*
 * Reacts to the download of a content page for PageActivity. A page with sub-pages, other than one
 * fixed identifier, is passed as Gson JSON to MagazineSubActivity, and the current activity
 * finishes; any other page is rendered by filling its template into HTML and loading that into the
 * activity's WebView, whose client is given a PageLoadedListener. Failure hides the loader and
 * shows the no-connection dialog, and progress values are posted to the UI thread.
 */
package com.allevo.ranmagazin.activities;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.models.Template;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.ZipAssetWebViewClient;

class PageDownloadHandler implements PageDownloadCallback {

    final PageActivity pageActivity;
    final Context context;

    PageDownloadHandler(final PageActivity activity, final Context context) {
        pageActivity = activity;
        this.context = context;
    }

    @Override
    public void success(final Page downloadedPage) {
        if(!downloadedPage.getIdentifier().equals("Magath-Check") &&
                downloadedPage.subPages != null && downloadedPage.subPages.size() > 0) {

            com.google.gson.Gson gson = new com.google.gson.Gson();
            Intent intent = new Intent(context, MagazineSubActivity.class);
            intent.putExtra("current_page_id", gson.toJson(downloadedPage));
            context.startActivity(intent);

            pageActivity.finish();
        }
        else {
            // The template and HTML come from the activity's page field, not from downloadedPage.
            Template template = pageActivity.application.findTemplate(pageActivity.page.getTemplateName());

            pageActivity.html = pageActivity.page.getFilledTemplate(template);

            WebSettings settings = pageActivity.webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);

            pageActivity.webView.setWebViewClient(new ZipAssetWebViewClient(pageActivity.page, context, new PageLoadedListener(this)));
            // Relative references in the HTML resolve against a base URL built from the page
            // identifier.
            pageActivity.webView.loadDataWithBaseURL("file://" + pageActivity.page.getIdentifier() + "/", pageActivity.html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void failure(PageException e) {
        Logger.logException("EXAMPLE_APP", e);
        pageActivity.hideLoading();
        pageActivity.showNoConnectionDialog();
    }

    @Override
    public void progress(Float progress) {
        // Views may only be changed on the UI thread, so each progress value is wrapped in a
        // runnable and posted there.
        pageActivity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
    }

}
