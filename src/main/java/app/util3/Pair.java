/*
 * Mutable holder for two values of independent types, both null until assigned.
 */
package app.util3;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class Pair<A, B> {
  public A first;
  public B second;
}
