/*
 * A style holder that TemplateView.setStyles stores; it declares no fields or methods.
 */
package com.torvifen.admob;

public class TemplateStyles {
}
