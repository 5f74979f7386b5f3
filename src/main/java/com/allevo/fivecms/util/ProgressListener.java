/*
 * Receives download progress as a fraction of the expected size.
 */
package com.allevo.fivecms.util;

public interface ProgressListener {
    public void progress(Float progress);
}
