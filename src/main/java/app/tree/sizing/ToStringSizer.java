/*
 * Measures a value as the length of its toString result.
 */
package app.tree.sizing;

import nx.server.utils.Sizer;

public class ToStringSizer implements Sizer {
  @Override
  public int sizeOf(Object value) {
    return value.toString().length();
  }
}
