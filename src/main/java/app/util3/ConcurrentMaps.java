package app.util3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.ApiStatus;

/**
 * A collection of methods for wrapping up Maps.
 */
@ApiStatus.Internal
public final class ConcurrentMaps {

  /**
   * Escapes the Map, copying it into a ConcurrentHashMap.
   *
   * @param map The Map to copy.
   * @param <K> the Key type.
   * @param <V> the Value type.
   * @return A copy of the Map or null if it is null.
   */
  public static <K, V> Map<K, V> copyOf(final Map<K, V> map) {
    // ConcurrentHashMap rejects null keys and values, so a map holding any null throws
    // NullPointerException.
    return map != null ? new ConcurrentHashMap<>(map) : null;
  }
}
