/*
 * Checked error carrying the reason text for a database download that gave no new database.
 */
package com.allevo.fivecms.error;

public class DownloadException extends Exception
{

  public DownloadException(String detailMessage) {
    super(detailMessage);
  }

}
