// Stand-in for blankj utilcode (com.blankj.utilcode.util.FileUtils).
package com.blankj.utilcode.util;

import java.io.File;
import java.nio.file.Files;

public final class FileUtils {
  private FileUtils() {}

  /** getLength(file): bytes of a file, or of everything below a directory; -1 when it is missing. */
  public static long getLength(File file) {
    if (file == null || !file.exists()) {
      return -1;
    }
    if (!file.isDirectory()) {
      return file.length();
    }
    long total = 0;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        total += Math.max(0, getLength(child));
      }
    }
    return total;
  }

  /** deleteAllInDir(dir): deletes everything below dir, keeping dir; true when all of it went. */
  public static boolean deleteAllInDir(File dir) {
    if (dir == null || !dir.isDirectory()) {
      return false;
    }
    boolean ok = true;
    File[] children = dir.listFiles();
    if (children != null) {
      for (File child : children) {
        if (child.isDirectory() && !Files.isSymbolicLink(child.toPath())) {
          ok &= deleteAllInDir(child);
        }
        ok &= child.delete();
      }
    }
    return ok;
  }
}
