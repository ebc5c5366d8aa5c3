package app.util3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class FileUtils {

  /**
   * Delete a File or a Dir.
   *
   * @param file File or Dir.
   * @return True if file has been deleted, otherwise false.
   */
  public static boolean delete(File file) {
    // A null or missing target counts as already deleted.
    if (file == null || !file.exists()) {
      return true;
    }
    if (file.isFile()) {
      return file.delete();
    }
    // listFiles returns null on an I/O error; that returns true and leaves the directory.
    File[] files = file.listFiles();
    if (files == null) {
      return true;
    }
    for (File child : files) {
      // Stops at the first child that fails, leaving later children and the directory.
      if (!FileUtils.delete(child)) {
        return false;
      }
    }
    return file.delete();
  }

  /**
   * Reads the complete content of a file.
   *
   * @param file file to read.
   * @return content of the file, or null if it is not a readable file.
   * @throws IOException in case of IO problems.
   */
  public static String readFile(File file) throws IOException {
    // Non-file or unreadable paths return null rather than throwing.
    if (!file.exists() || !file.isFile() || !file.canRead()) return null;
    StringBuilder sb = new StringBuilder();
    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
      // Lines are joined with \n and no trailing newline; an empty file gives "".
      String line = bufferedReader.readLine();
      if (line != null) {
        sb.append(line);
      }
      while ((line = bufferedReader.readLine()) != null) {
        sb.append("\n").append(line);
      }
    }
    return sb.toString();
  }
}
