/*
 * Stand-in for the FairBid SDK's user info: the publisher-supplied user id, birth date, gender and
 * child flag. getRawUserId returns the id as set; getUserId returns it trimmed, or null when blank.
 */
package com.fyber.fairbid.user;

public final class UserInfo {
    private static volatile String userId;
    private static volatile java.util.Date birthDate;
    private static volatile Gender gender;
    private static volatile boolean child;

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

    public static void setBirthDate(java.util.Date date) {
        birthDate = date;
    }

    /** Whole years since the birth date, or null when none is set. */
    public static Integer getAgeFromBirthdate() {
        java.util.Date date = birthDate;
        if (date == null) {
            return null;
        }
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.setTime(date);
        java.util.Calendar now = java.util.Calendar.getInstance();
        int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
        if (now.get(java.util.Calendar.DAY_OF_YEAR) < born.get(java.util.Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    public static void setGender(Gender value) {
        gender = value;
    }

    public static Gender getGender() {
        return gender;
    }

    public static void setIsChild(boolean value) {
        child = value;
    }

    public static boolean isChild() {
        return child;
    }
}
