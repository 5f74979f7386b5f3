/*
 * Receives a team image's last-changed value, or a bare failure notice.
 */
package com.allevo.fivecms.api;

public interface TeamImageLastChangedCallback {
    public void success(String lastChanged);
    public void failure();
}
