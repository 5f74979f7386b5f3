package com.allevo.fivecms.models;

import android.content.Context;
import android.os.AsyncTask;

import com.allevo.fivecms.api.CMSDataSource;
import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

/**
 * This class represents the DTO of a page
 */
public class Page {
    public static final String CURRENT_PAGE_ID = "current_page_id";
    /**
     * The document id
     */
    public String id;
    /**
     * The URL of the page's zip file
     */
    public String zip;
    /**
     * The last changed date
     */
    public String lastChanged;
    /**
     * The document identifier
     */
    public String identifier;
    /**
     * The current locale
     */
    public String currentLocale;
    /**
     * The meta data for this entity
     */
    public ArrayList<PageMeta> meta;

    public boolean hasMetaWithLocale(String in_locale) {
        return getMetaForLocale(in_locale) != null;
    }

    /**
     * Strips every U+00AD and U+00C2 character; null gives null.
     */
    public String removeSoftHyphens(String str){
        if(str == null) return null;
        return str.replaceAll("(\u00ad|\u00c2)","");
    }

    public String fullZipFilePath;
    private String templateName;

    public String getInApp(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if (meta == null)
            return null;
        return meta.getInapp();
    }

    /**
     * Needs meta to be non-null. Locales match case-insensitively and the first match wins. The
     * getters below return null when no entry fits.
     */
    private PageMeta getMetaForLocale(String in_locale) {
        if (!meta.isEmpty()) {
            for (PageMeta pageMeta : meta) {
                if (pageMeta.getLocale().equalsIgnoreCase(in_locale))
                    return pageMeta;
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public String getTitle(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return removeSoftHyphens(meta.getTitle());
    }

    /**
     * Parses in the device's default time zone. Text after the seconds is ignored. A null or
     * unparseable date is logged and gives false. For example, "2030-01-01T12:00:00" gives true
     * until that moment passes.
     */
    public boolean dateInFuture(String date){
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date futureDate = null;
        try {
            futureDate = formatter.parse(date);
        }catch (Exception e){
            Logger.logException("FIVE_CMS", e);
        }
        return futureDate!=null && currentDate.before(futureDate);
    }

    /** Check If the Current Date is before the specified release date
     * @param in_locale
     * @return true if the current date is before, otherwise false
     */
    public boolean isInFuture(String in_locale){
        PageMeta meta = getMetaForLocale(in_locale);
        // A page without meta for the locale never counts as unreleased.
        if(meta==null) return false;

        return dateInFuture(meta.getReleaseDate());
    }


    public String getReleaseDate(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return meta.getReleaseDate();
    }

    /** Page teaser
     * @return The teaser for this page
     */
    public String getTeaser(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return removeSoftHyphens(meta.getTeaser());
    }

    /** Page internal link
     * @return The internal link
     */
    public String getInternalLink(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return meta.getInternalLink();
    }

    /** Page author
     * @return The author for this page
     */
    public String getAuthor(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return meta.getAuthor();
    }

    /** Page subtitle
     * @return The subtitle for this page
     */
    public String getSubtitle(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return removeSoftHyphens(meta.getSubtitle());
    }

    /** Page layout
     * @return The layout for this page
     */
    public String getLayout(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return meta.getLayout();
    }

    public String getCurrentLocale() { return currentLocale; }

    public void setCurrentLocale(String currentLocale) { this.currentLocale = currentLocale; }

    public String getThumbnailUrl(String in_locale) {
        PageMeta meta = getMetaForLocale(in_locale);
        if(meta==null) return null;
        return meta.getThumbnail();
    }

    /** Page URL
     * @return The URL of the page's zip file
     */
    public String getZipUrl() {
        return zip;
    }

    public String getZipFileName(){
        if(zip==null) return null;
        return zip.substring(zip.lastIndexOf("/")+1);
    }

    /** Local path to downloaded zip file
     * @return The local zip file path
     */
    public String getFullZipFilePath() { return fullZipFilePath; }

    /** Local path for zip file storage, also applied to all sub pages
     * @param fullPath The path to the zip file
     */
    public void setFullZipFilePath(String fullPath) {
        // Sub pages are unpacked from the parent's zip, so the path is passed down recursively
        // through every level.
        fullZipFilePath = fullPath;
        if (subPages != null) {
            for (Page sub : subPages) {
                sub.setFullZipFilePath(fullPath);
            }
        }
    }

    /** Folder containing this files zip contents
     * @return The local path to the folder
     */
    public String getZipFileDirectory() {
        // "/data/files/page.zip" gives "/data/files". The path must be set and contain a slash,
        // otherwise this throws.
        return getFullZipFilePath().substring(0, getFullZipFilePath().lastIndexOf("/"));
    }

    /** Filled template for this page
     * This will replace tags in the template with the content of this page.
     *
     * @return The template filled with content
     * @param template
     */
    public String getFilledTemplate(Template template) {
        if (template == null) return null;
        String filledTemplate = template.getTemplate();
        ArrayList<String> tags = template.getTags();

        // Needs pageContent to be set. Tags are matched as regular expressions; values are inserted
        // as they are.
        for (Content content : pageContent) {
            String tagToReplace = "%" + content.getName() + "%";
            filledTemplate = filledTemplate.replaceAll(tagToReplace, Matcher.quoteReplacement(content.getValue()));
            // Drops tags that already have content, so the next loop only clears the unfilled
            // ones.
            tags.remove(tagToReplace);
        }

        // remove all remaining tags (Tags that are placed but no content where transmitted from CMS)
        for(String tag:tags){
            filledTemplate = filledTemplate.replaceAll(tag,"");
        }
        return filledTemplate;
    }

    /**
     *
     * @param pageContent The Contents of this Page
     */
    public void setPageContent(ArrayList<Content> pageContent) {
        this.pageContent = pageContent;
    }

    public void setPageChildren(ArrayList<Page> pageChildren) {
        this.subPages = pageChildren;
    }

    public List<Page> subPages;

    public Page getSubPageWithIdentifier(String identifier) {
        if (subPages == null) {
            return null;
        }

        for (Page page : subPages) {
            if (page.getIdentifier().equalsIgnoreCase(identifier)) {
                return page;
            }
        }

        return null;
    }

    public Page getStorySubPage(String identifier){
        if (subPages == null) {
            return null;
        }

        for (Page page : subPages) {
            if (page.getIdentifier().equalsIgnoreCase("team_"+identifier)) {
                return page;
            }
        }

        return null;
    }

    public Page getMagathSubPage(String identifier){
        if (subPages == null) {
            return null;
        }
        for(Page page : subPages){
            if(page.getIdentifier().equalsIgnoreCase("magath_"+identifier)) return page;
        }
        return null;
    }

    public List<Content> pageContent;

    public String getLastChanged() {
        return lastChanged;
    }

    public AsyncTask update(Context context, final String language, PageDownloadCallback callback) throws ContextMissingException {
        CMSDataSource source = CMSDataSource.getInstance(context);
        // Returns the task from the data source so the caller can keep or cancel it.
        return source.loadPage(this, language, callback);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public HashMap<String, String> getJerseyUrls() {
        HashMap<String, String> map = new HashMap<>();
        // Needs pageContent to be set. Empty values are skipped, and a later content with the same
        // name replaces an earlier one.
        for (Content content : this.pageContent) {
            if (!content.getValue().isEmpty()) {
                map.put(content.getName(), content.getValue());
            }
        }
        return map;
    }
}
