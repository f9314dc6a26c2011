/*
 * Stand-in for the FairBid SDK's user info: the publisher-supplied user id. getRawUserId returns
 * it as set; getUserId returns it trimmed, or null when blank.
 */
package com.fyber.fairbid.user;

public final class UserInfo {
    private static volatile String userId;

    private UserInfo() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getRawUserId() {
        return userId;
    }

    public static String getUserId() {
        String id = userId;
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        return id.trim();
    }
}
