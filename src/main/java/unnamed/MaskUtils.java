/*
 * Keeps only the low four bits of an int; for example, 0x1F3 gives 3.
 */
package unnamed;

import android.annotation.SuppressLint;

public class MaskUtils {

  @SuppressLint("WrongConstant")
  public static int maskLowBits (int value)
  {
    return value & 0xf;
  }
}
