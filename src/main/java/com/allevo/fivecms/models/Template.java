package com.allevo.fivecms.models;

import java.util.ArrayList;

/**
 * An HTML template of the CMS. Its tags, such as "%title%", are filled with the outlets of a page.
 */
public class Template {
  private String name;
  private String template;
  private ArrayList<String> tags;

  public String getName() {
    return name;
  }

  public String getTemplate() {
    return template;
  }

  /**
   * A copy, because Page.getFilledTemplate removes the tags it fills from the list it gets.
   */
  public ArrayList<String> getTags() {
    return tags == null ? new ArrayList<String>() : new ArrayList<>(tags);
  }
}
