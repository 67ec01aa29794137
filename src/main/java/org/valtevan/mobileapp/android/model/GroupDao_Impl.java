/*
 * Implements GroupDao with no database operations and reports that it needs no type converters.
 */
package org.valtevan.mobileapp.android.model;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
