package com.allevo.ranmagazin.util;

import com.allevo.fivecms.util.FeatureToggle;

import java.util.ArrayList;

/**
 * Build configuration of the app, and the base URL of each outside host. A host defaults to the
 * URL the code names; the system property next to it points runs and tests at another server.
 */
public final class AppConfig {

    /**
     * The club whose content is free without the premium unlock.
     */
    public static final String appId = "56";

    /**
     * The in-app key of pages that need the premium unlock.
     */
    public static final String UNLOCK_KEY = "de.ran.ranmagazin.premium";
    public static final String unlockKey = UNLOCK_KEY;

    /**
     * Part of the layout name of every story page.
     */
    public static final String articleType = "story";

    /**
     * Layout name of the update snippets in the feed.
     */
    public static final String snippetUpdateKey = "update_snippet";

    /**
     * Ids of the players whose update snippets are free, read from the unlocked-players table.
     */
    public static final ArrayList<String> pendingIds = new ArrayList<>();

    private AppConfig() {
    }

    /**
     * The premium state follows the stored purchase.
     */
    public static LockMode getLockMode() {
        return LockMode.DO_NOT_OVERWRITE;
    }

    /**
     * Crash reporting and debug logging.
     */
    public static boolean isCrashReportingEnabled() {
        return FeatureToggle.isEnabled();
    }

    /**
     * Logs each activity's lifecycle when the system property ran.log.lifecycle is true.
     */
    public static boolean isLifecycleLogEnabled() {
        return Boolean.getBoolean("ran.log.lifecycle");
    }

    /** The content server: collections, templates, pages and the database export. */
    public static String cmsUrl() {
        return System.getProperty("ran.host.cms", "https://cms.example");
    }

    /** Team pictures. */
    public static String mediaUrl() {
        return System.getProperty("ran.host.media", "https://media.example");
    }

    /** Player pictures and the push subscriptions. */
    public static String backendUrl() {
        return System.getProperty("ran.host.backend", "https://backend.example");
    }

    /** The news service with the transfer rumours. */
    public static String newsUrl() {
        return System.getProperty("ran.host.news", "https://news.example");
    }
}
