/*
 * Declares an empty model class with no fields, methods or behavior.
 */
package com.fendedor.sdk;

public class PlaceholderModel {
}
