/*
 * Exposes whether an item is enabled and its integer weight.
 */
package com.torvifen;

public interface Weighted {

    boolean isEnabled();

    int getWeight();
}
