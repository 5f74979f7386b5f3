/*
 * Receives the outcome of a page load: the page, the failure, or download progress.
 */
package com.allevo.fivecms.api;

import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;

public interface PageDownloadCallback {
    public void success(Page page);
    public void failure(PageException exception);
    public void progress(Float progress);
}
