/*
 * Reports no required type converters and implements the empty ConverterSpec interface.
 */
package app.data.db;

import java.util.Collections;
import java.util.List;

public final class ConverterProvider implements ConverterSpec {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
