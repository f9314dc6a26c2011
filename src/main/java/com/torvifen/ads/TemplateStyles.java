/*
 * Has no state; an instance is only passed to setStyles.
 */
package com.torvifen.ads;

public class TemplateStyles {
    public TemplateStyles() {
    }
}
