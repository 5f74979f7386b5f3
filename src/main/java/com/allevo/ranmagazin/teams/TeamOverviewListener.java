package com.allevo.ranmagazin.teams;

import android.net.Uri;

/**
 * This class describes interface for communication of teams-overview-fragment with its hosting activity.
 */
public interface TeamOverviewListener {

    /**
     * Opens specified URI.
     *
     * @param uri URI to open
     */
    void openUri(Uri uri);

}
