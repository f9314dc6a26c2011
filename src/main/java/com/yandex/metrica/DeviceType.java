/*
 * Three device kinds, each tied to a label string, with a reverse lookup from label to constant.
 */
package com.yandex.metrica;

@Deprecated
public enum DeviceType {
    
    PHONE("phone"),
    
    TABLET("tablet"),
    
    TV("tv");

    public final String label;

    private DeviceType(final String label) {
        this.label = label;
    }

    /**
     * Exact, case-sensitive match; unknown or null labels return null.
     */
    public static DeviceType fromLabel(final String label) {
        for (DeviceType value : values()) {
            if (value.label.equals(label)) {
                return value;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }
}
