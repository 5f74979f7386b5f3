/*
 * Checked error tied to a Page, which it stores alongside the message text.
 */
package com.allevo.fivecms.error;

import com.allevo.fivecms.models.Page;

public class PageException extends Exception
{
  private Page page;

  public PageException(String detailMessage, Page page)
  {
    super(detailMessage);
    this.page = page;

  }
}
