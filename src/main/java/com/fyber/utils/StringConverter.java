/*
 * Maps one string to another through a single conversion method.
 */
package com.fyber.utils;

public interface StringConverter
{
	String convert(final String value);
}
