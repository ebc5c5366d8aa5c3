/*
 * Holds one mutable integer setting; both constructors leave it at zero.
 */
package app.settings2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppSettings {
    public int value;

    public AppSettings() {}

    public AppSettings(DefaultConstructorMarker marker) {}
}
