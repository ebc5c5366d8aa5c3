/*
 * Acts as a Firebase component factory that delegates to the user-agent publisher's own factory,
 * and also holds int code tables. mapType converts type codes 1 to 11 to status values, and
 * fromStatusCode inverts that with a linear search. getStateName and getErrorName turn codes into
 * names.
 */
package app.util;

import app.task.IntArrays;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;


public final class StateCodes implements ComponentFactory {
    public static final StateCodes INSTANCE = new StateCodes();

    /**
     * Builds the user agent publisher from the library versions in the container and the global
     * registry.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        // Each call asks the component for its factory again and returns whatever that factory
        // builds for this container.
        return DefaultUserAgentPublisher.component().getFactory().create(componentContainer);
    }

    public static int mapType(int type) {
        return switch (type) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 3;
            // The output jumps from 3 to 7 here, so no type produces 4, 5 or 6.
            case 5 -> 7;
            case 6 -> 8;
            case 7 -> 9;
            case 8 -> 10;
            case 9 -> 11;
            case 10 -> 12;
            case 11 -> 13;
            default -> throw null;
        };
    }

    public static int fromStatusCode(int type) {
        int[] supportedTypes = getSupportedTypes();
        // Returns the first supported type whose mapped value equals the input; for example, 7
        // returns type 5. A status with no match, such as 4, falls through to return 0, which
        // mapType does not accept.
        for (int t : supportedTypes) {
            if (mapType(t) == type) {
                return t;
            }
        }
        return 0;
    }

    public static int[] getSupportedTypes() {
        return IntArrays.range(11);
    }

    public static String getStateName(int type) {
        return switch (type) {
            case 1 -> "UNKNOWN";
            case 2 -> "INACTIVE";
            case 3 -> "SEARCHING";
            case 4 -> "FLASH_REQUIRED";
            case 5 -> "CONVERGED";
            case 6 -> "LOCKED";
            // An unknown code returns the four-letter text "null", not a null reference;
            // getErrorName below does the same.
            default -> "null";
        };
    }

    public static String getErrorName(int type) {
        return switch (type) {
            case 1 -> "NO_ERROR";
            case 2 -> "PROTOCOL_ERROR";
            case 3 -> "INTERNAL_ERROR";
            case 4 -> "FLOW_CONTROL_ERROR";
            case 5 -> "REFUSED_STREAM";
            case 6 -> "CANCEL";
            case 7 -> "COMPRESSION_ERROR";
            case 8 -> "CONNECT_ERROR";
            case 9 -> "ENHANCE_YOUR_CALM";
            case 10 -> "INADEQUATE_SECURITY";
            case 11 -> "HTTP_1_1_REQUIRED";
            default -> "null";
        };
    }
}
