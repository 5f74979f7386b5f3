package com.allevo.fivecms.models;

/**
 * This class represents the DTO of a page's meta data
 */
public class PageMeta {

    /**
     * The page title
     */
    public String title;
    /**
     * The page locale
     */
    public String locale;
    /**
     * The page teaser
     */
    public String teaser;
    /**
     * The page inapp field
     */
    public String inapp;
    /**
     * Page release date
     */
    public String releaseDate;
    /**
     * The page subtitle
     */
    public String subtitle;
    /**
     * The page layout
     */
    public String layout;
    /**
     * The page author
     */
    public String author;
    /**
     * An internal link identifier
     */
    public String internalLink;
    /**
     * The page thumbnail url
     */
    public String thumbnail;

    public String getInapp() {
        return inapp;
    }

    public String getLayout() {
        return layout;
    }

    public String getTeaser() {
        return teaser;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getInternalLink() {
        return internalLink;
    }

    /**
     * Page compares this case-insensitively to select the meta for a locale.
     */
    protected String getLocale() {
        return locale;
    }

    /**
     * The raw title may hold soft hyphens, which Page strips from the title, teaser and subtitle.
     * These protected getters are meant for Page within this package.
     */
    protected String getTitle() { return title; }

    protected String getThumbnail() { return thumbnail; }
}
