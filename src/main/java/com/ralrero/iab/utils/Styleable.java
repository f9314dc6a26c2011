/*
 * Contract for views that accept a ViewStyle to apply.
 */
package com.ralrero.iab.utils;

import androidx.annotation.NonNull;

public interface Styleable {

    void setStyle(@NonNull ViewStyle style);
}
