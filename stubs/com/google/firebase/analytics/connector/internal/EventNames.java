/*
 * Stand-in for Firebase Analytics' event-name rules used by the analytics connector: a valid name
 * starts with a letter and holds only letters, digits and '_' (at most 40 characters); names with
 * the reserved prefixes "firebase_", "google_" and "ga_" are not allowed; measurement names are
 * handed on as they are.
 */
package com.google.firebase.analytics.connector.internal;

public final class EventNames {
    private static final int MAX_NAME_LENGTH = 40;
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private EventNames() {
    }

    public static boolean isValidName(String name) {
        if (name == null || name.isEmpty() || name.length() > MAX_NAME_LENGTH) {
            return false;
        }
        if (!Character.isLetter(name.codePointAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && !Character.isLetterOrDigit(c)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllowed(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllowedEvent(String name) {
        return isValidName(name) && isAllowed(name);
    }

    public static String getUserPropertyName(String name) {
        return name;
    }

    public static String getEventName(String name) {
        return name;
    }
}
