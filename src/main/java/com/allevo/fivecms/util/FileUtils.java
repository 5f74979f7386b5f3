package com.allevo.fivecms.util;

import java.io.File;

public class FileUtils
{
  /**
   * Deletes a file, or a directory with everything in it.
   */
  public static void delete(File file)
  {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }
}
