/*
 * String checks in which whitespace-only text counts as empty.
 */
package com.fyber.utils;

import java.net.URI;

@Deprecated
public class StringUtils
{
    /**
     * Needs a string that URI.create accepts and a non-blank scheme, so "abc" parses but fails for
     * lacking a scheme.
     */
    @Deprecated
	public static boolean isValidUri(final String s)
	{
		if (StringUtils.isEmpty(s))
		{
			return false;
		}
		
		URI uri;
		
		try
		{
			uri = URI.create(s);
		}
		catch (final IllegalArgumentException e)
		{
			return false;
		}
		
		return StringUtils.isNotEmpty(uri.getScheme());
	}
	
	@Deprecated
	public static boolean isNotEmpty(final String s)
	{
		return !StringUtils.isEmpty(s);
	}

	/**
	 * Trims before comparing, so "  " counts as empty.
	 */
	@Deprecated
	public static boolean isEmpty(final String s)
	{
		return (s == null || s.trim().equals(""));
	}

	@Deprecated
	public static String trimOrNull(final String s)
	{
		if (s != null)
		{
			return s.trim();
		}

		return null;
	}

	@Deprecated
	public static String nullToEmpty(final String s)
	{
		return (s == null ? "" : s);
	}
}
