/*
 * Loads one CMS page in the background. If the page's local zip already holds an up-to-date copy,
 * that copy is used; otherwise a new zip is downloaded with a signed URL to a temp file and
 * swapped in. The Page is then filled with content and subpages for the preferred locale. Progress
 * goes from the worker thread through publishProgress to the callback on the UI thread. On failure
 * the worker records errorMessage and errorPage and returns null, and onPostExecute reads those
 * fields to choose success or failure.
 */
package com.allevo.fivecms.api;

import android.content.Context;
import android.os.AsyncTask;

import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.util.FileDownloader;
import com.allevo.fivecms.util.Logger;
import com.allevo.fivecms.util.PageJsonReader;
import com.allevo.fivecms.util.ProgressListener;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.fivecms.models.Content;
import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.models.PageMeta;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Downloads and parses a page zip, reporting download progress
 */
public class LoadPageTask extends AsyncTask<Object, Float, Page> {

    /**
     * Set at the start of doInBackground and read later on the UI thread by onProgressUpdate and
     * onPostExecute.
     */
    PageDownloadCallback callback;
    /**
     * Page handed to PageException on failure; stays null when the page lacks a zip name.
     */
    Page errorPage;
    String errorMessage = "";

    @Override
    protected Page doInBackground(Object... parameters) {
        // Parameters are positional: the Page, the preferred locale, the PageDownloadCallback and
        // a Context, in that order.
        Page page = (Page) parameters[0];
        String preferredLocale = (String) parameters[1];
        callback = (PageDownloadCallback) parameters[2];
        Context context = (Context) parameters[3];
        if (page.getZipFileName() != null && page.getFullZipFilePath() != null) {
            File pageZip = new File(page.getFullZipFilePath());
            PageJson content = null;
            try {
                // A missing local zip, a non-numeric page id or an unreadable archive all end in
                // the catch with content still null, so a download follows.
                PageJson parsedZip = PageJsonReader.readPageJson(page.getFullZipFilePath());
                content = parsedZip.getPageWithId(Integer.parseInt(page.getId()));
            } catch (Exception e) {
                //zip file corrupt/invalid
                if (pageZip.exists()) {
                    pageZip.delete();
                }
            }
            // A cached copy whose last_changed matches the page's, ignoring case, skips the
            // download and reports full progress at once.
            if (content != null && content.last_changed.equalsIgnoreCase(page.getLastChanged())) {
                //page is already downloaded and up to date
                publishProgress(1.0f);
            } else {
                // The temp name carries the revision, e.g. zip name "p.zip" with lastChanged "v2"
                // becomes "<tempDir>/p.zip_v2".
                String tempFile = CMSDataSource.getInstance(context).getTempDir() + "/" + page.getZipFileName() + "_" + page.getLastChanged();
                File tempPageZipFile = new File(tempFile); // Temp file
                try {
                    Logger.info("FIVE_CMS", page.getZipUrl());
                    // Each progress value goes through publishProgress, so the callback receives
                    // it on the UI thread.
                    FileDownloader.download(RequestSigner.signUrl(page.getZipUrl(), context), tempFile, new ProgressListener() {
                        @Override
                        public void progress(Float overallProgress) {
                            publishProgress(overallProgress);
                        }
                    });
                } catch (IOException e) {
                    // After a failed download any older cached content is kept, and deleting the
                    // temp file makes the replace step below skip.
                    tempPageZipFile.delete();
                    //no content to fall back to?
                    if (content == null) {
                        errorMessage = "Error loading page zip file from server: " + e.getMessage();
                        errorPage = page;
                        return null;
                    }
                }

                //read content from zip, unless the download failed and the older content stays
                if (tempPageZipFile.exists()) {
                    try {
                        // Content from the new zip replaces the older content, even when it is
                        // null because content.json or the page id is missing.
                        PageJson downloadedZip = PageJsonReader.readPageJson(tempFile);
                        content = downloadedZip == null ? null : downloadedZip.getPageWithId(Integer.parseInt(page.getId()));
                    } catch (IOException e) {
                        tempPageZipFile.delete();
                        errorMessage = "Error loading page zip file: " + e.getMessage();
                        errorPage = page;
                        return null;
                    }

                    //if we reach this point, the new zip could be read and we can overwrite the page zip
                    pageZip.delete();
                    // Reached only after the new zip parsed; the old zip was removed so the temp
                    // file can take its name, and the next run compares against this revision.
                    tempPageZipFile.renameTo(pageZip);
                }
            }
            if (content != null) {
                // Existing page content is left as it is; contents, children and the zip path are
                // filled only while the page has none.
                if (page.pageContent == null || page.pageContent.size() == 0) {
                    //extract contents if none are already present
                    page.setPageContent(parseContentFromJson(page, content, preferredLocale));
                    page.setPageChildren(parseSubpages(page, content, preferredLocale, context));
                    if (page.getZipFileName() != null) {
                        page.setFullZipFilePath(getPagesDir(context) + "/" + page.getZipFileName());
                    }
                }
            } else if (page.pageContent == null || page.pageContent.size() <= 0) {
                //if we don't have content yet. Return an error
                errorMessage = "Error parsing content from content.json";
                // An error is raised only when nothing can be shown; a page that already holds
                // content is returned even if parsing failed.
                errorPage = page;
                return null;
            }
        } else {
            errorMessage = "Page has no zip filename specified";
            return null;
        }
        return page;
    }

    /**
     * Only the first translation whose locale matches, ignoring case, supplies content. The
     * template name is set from every translation visited, so with [de, en] and locale "en" it
     * ends as en's layout title. Each value prefers text, then url, then "".
     */
    private ArrayList<Content> parseContentFromJson(Page page, PageJson content, String locale) {
        ArrayList<Content> contents = new ArrayList<>();
        for (PageJson.TranslationJson translation: content.translations) {
            page.setTemplateName(translation.layout.title);
            if (!translation.locale.equalsIgnoreCase(locale)) continue;
            page.setCurrentLocale(locale);
            for (PageJson.OutletJson outlet: translation.layout.outlets) {
                if (outlet.content != null) {
                    String contentId = outlet.content.id;
                    String contentName = outlet.name;
                    String contentType = outlet.type_display.toLowerCase();
                    String contentValue = outlet.content.text != null ? outlet.content.text : outlet.content.url != null ? outlet.content.url : "";
                    contents.add(new Content(contentId, contentName, contentType, contentValue));
                }
            }
            break;
        }
        return contents;
    }

    /**
     * Builds one Page per direct child, each reusing the parent's zip URL. Only the first matching
     * translation yields contents. The locale and template name follow every translation visited,
     * so with no match they hold the last one's values.
     */
    private ArrayList<Page> parseSubpages(Page page, PageJson content, String locale, Context context) {
        ArrayList<Page> children = new ArrayList<>();
        for (PageJson childPageJson: content.children) {
            Page subpage = new Page();
            subpage.id = String.valueOf(childPageJson.id);
            subpage.zip = page.getZipUrl();
            subpage.identifier = childPageJson.identifier;
            subpage.lastChanged = childPageJson.last_changed;
            ArrayList<Content> contents = new ArrayList<>();
            PageMeta subpageMeta = new PageMeta();
            for (PageJson.TranslationJson translation: childPageJson.translations) {
                subpage.currentLocale = translation.locale;
                subpageMeta.locale = translation.locale;
                subpage.setTemplateName(translation.layout.title);
                if (!translation.locale.equalsIgnoreCase(locale)) continue;
                subpage.setCurrentLocale(locale);
                for (PageJson.OutletJson outlet : translation.layout.outlets) {
                    if (outlet.content != null) {
                        String contentName = outlet.name;
                        String contentId = outlet.content.id;
                        String contentType = outlet.type_display.toLowerCase();
                        String contentValue = "";
                        if (outlet.content.text != null) {
                            contentValue = outlet.content.text;
                        } else if (outlet.content.url != null) {
                            contentValue = outlet.content.url;
                        }
                        contents.add(new Content(contentId, contentName, contentType, contentValue));
                        // Known outlet names also fill the subpage meta, taking the text for most
                        // and the url for thumbnail; other names go only into contents.
                        switch (contentName) {
                            case "author":
                                subpageMeta.author = outlet.content.text;
                                break;
                            case "inapp":
                                subpageMeta.inapp = outlet.content.text;
                                break;
                            case "release_date":
                                subpageMeta.releaseDate = outlet.content.text;
                                break;
                            case "teaser":
                                subpageMeta.teaser = outlet.content.text;
                                break;
                            case "subtitle":
                                subpageMeta.subtitle = outlet.content.text;
                                break;
                            case "title":
                                subpageMeta.title = outlet.content.text;
                                break;
                            case "thumbnail":
                                subpageMeta.thumbnail = outlet.content.url;
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            ArrayList<PageMeta> meta = new ArrayList<>();
            meta.add(subpageMeta);
            subpage.meta = meta;
            subpage.setPageContent(contents);
            children.add(subpage);
        }
        return children;
    }

    /**
     * Directory where page zips are kept, under the app's internal files directory.
     */
    protected static String getPagesDir(Context context) {
        return context.getFilesDir() + "/pages";
    }

    @Override
    protected void onProgressUpdate(Float... progress) {
        callback.progress(progress[0]);
    }

    @Override
    protected void onPostExecute(Page page) {
        // A null result means failure, reported with the errorMessage and errorPage recorded in
        // the background.
        if (page != null) callback.success(page);
        else callback.failure(new PageException(errorMessage, errorPage));
    }

    /**
     * Gson model of content.json; field names match the JSON keys, so renaming one breaks parsing.
     */
    public static class PageJson {
        public Integer id;
        public String identifier;
        public String last_changed;
        public String zip;
        public ArrayList<TranslationJson> translations;
        public ArrayList<PageJson> children;

        /**
         * Searches this page and its direct children only; deeper descendants are not found and
         * give null.
         */
        public PageJson getPageWithId(int id) {
            if (this.id == id) return this;

            //If we can't find the id in our children. There is no such page
            for (PageJson child: children) {
                if (child.id == id) return child;
            }
            return null;
        }

        private class ContentJson {
            public String id;
            public String text;
            public String url;
        }

        private class LayoutJson {
            public String id;
            public String title;
            public ArrayList<OutletJson> outlets;
        }

        private class OutletJson {
            public String id;
            public String name;
            public String type_display;
            public ContentJson content;
        }

        private class TranslationJson {
            public String id;
            public String locale;
            public LayoutJson layout;
        }
    }
}
