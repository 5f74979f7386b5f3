/*
 * Checked error thrown by the data sources when they hold no Context.
 */
package com.allevo.fivecms.error;

public class ContextMissingException extends Exception
{
  public ContextMissingException(String detailMessage) {
    super(detailMessage);
  }
}
