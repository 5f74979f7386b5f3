package com.allevo.fivecms.util;

import java.io.File;

public class FileUtils
{
  /**
   * Deletes a file, or a directory with everything in it.
   */
  public static void delete(File file)
  {
    deleteContents(file);
    file.delete();
  }

  /**
   * Deletes everything in a directory and keeps the directory; a missing one is left as it is.
   */
  public static void deleteContents(File directory)
  {
    File[] children = directory.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
  }
}
