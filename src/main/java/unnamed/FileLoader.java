/*
 * Wraps a File, handing it unchanged to the ValueHolder superclass.
 */
package unnamed;

import java.io.File;

public class FileLoader extends ValueHolder<File> {

  public FileLoader(File file) {
    super(file);
  }

}
