/*
 * Routes SDK log messages to Android's Log and, on a background thread, to registered listeners.
 * Each level method first asks isLoggable, which combines the static debugMode flag and level
 * threshold with Android's own property for the Fyber tag, then writes with a "[FYB] " tag prefix.
 * info and warn choose between that gated path in debug mode and a direct, ungated Android write
 * otherwise. The static level and debugMode are shared by every caller, and instance holds the
 * single listener set.
 */
package com.fyber.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashSet;

@Deprecated
public class Logger
{
    @Deprecated
	public enum Level
	{
		VERBOSE, DEBUG, INFO, WARNING, ERROR
	}
	
	/**
	 * Minimum level written in debug mode; VERBOSE lets every level through.
	 */
	@NonNull
	public static Logger.Level level = Logger.Level.VERBOSE;
	public static boolean debugMode = false;
	public static final Logger instance = new Logger();

	public final HashSet < LogListener > listeners = new HashSet < LogListener >();

	@Deprecated
	public Logger()
	{
	}
	
	@Deprecated
	public static boolean setDebugMode(final boolean mode)
	{
		debugMode = mode;
		return mode;
	}
	
	@Deprecated
	public static boolean isDebugMode()
	{
		return debugMode;
	}
	
	/**
	 * Debug mode with level WARNING passes ERROR (ordinal 4 >= 3) but drops DEBUG (1 < 3); when
	 * Android reports the Fyber tag loggable at VERBOSE, every level passes even with debug mode
	 * off.
	 */
	@Deprecated
	public static boolean isLoggable(final Logger.Level l)
	{
		return (debugMode && l.ordinal() >= level.ordinal()) || Log.isLoggable("Fyber", Log.VERBOSE);
	}
	
	/**
	 * Outside debug mode this writes under the raw tag with no level check and no listener call;
	 * in debug mode it goes through the gated, prefixed path.
	 */
	@Deprecated
	public static void info(final String tag, final String message)
	{
		if (Logger.isDebugMode())
		{
			logInfoDetailed(tag, message);
		}
		else
		{
			Log.i(tag, message);
		}
	}
	
	@Deprecated
	public static void warn(final String tag, final String message)
	{
		if (Logger.isDebugMode())
		{
			logWarning(tag, message);
		}
		else
		{
			Log.w(tag, message);
		}
	}

	/**
	 * Null messages become empty text for the Android write, while listeners still get the
	 * original, possibly null, message.
	 */
	@Deprecated
	public static void logVerbose(final String tag, final String logMessage)
	{
		final Logger.Level l = Logger.Level.VERBOSE;
		if (isLoggable(l))
		{
			Log.v("[FYB] " + tag, StringUtils.nullToEmpty(logMessage));
			instance.notifyListeners(l, tag, logMessage, null);
		}
	}
	
	@Deprecated
	public static void logDebug(final String tag, final String logMessage)
	{
		final Logger.Level l = Logger.Level.DEBUG;
		if (isLoggable(l))
		{
			Log.d("[FYB] " + tag, StringUtils.nullToEmpty(logMessage));
			instance.notifyListeners(l, tag, logMessage, null);
		}
	}
	
	@Deprecated
	public static void logInfoDetailed(final String tag, final String logMessage)
	{
		final Logger.Level l = Logger.Level.INFO;
		if (isLoggable(l))
		{
			Log.i("[FYB] " + tag, StringUtils.nullToEmpty(logMessage));
			instance.notifyListeners(l, tag, logMessage, null);
		}
	}
	
	@Deprecated
	public static void logWarning(final String tag, final String logMessage)
	{
		final Logger.Level l = Logger.Level.WARNING;
		if (isLoggable(l))
		{
			Log.w("[FYB] " + tag, StringUtils.nullToEmpty(logMessage));
			instance.notifyListeners(l, tag, logMessage, null);
		}
	}

	@Deprecated
	public static void logWarningWithException(final String tag, final String logMessage, final Exception e)
	{
		final Logger.Level l = Logger.Level.WARNING;
		if (isLoggable(l))
		{
			Log.w("[FYB] " + tag, StringUtils.nullToEmpty(logMessage), e);
			instance.notifyListeners(l, tag, logMessage, e);
		}
	}

	@Deprecated
	public static void logError(final String tag, final String error)
	{
		final Logger.Level l = Logger.Level.ERROR;
		if (isLoggable(l))
		{
			Log.e("[FYB] " + tag, StringUtils.nullToEmpty(error));
			instance.notifyListeners(l, tag, error, null);
		}
	}

	@Deprecated
	public static void logErrorWithException(final String tag, final String logMessage, final Exception e)
	{
		final Logger.Level l = Logger.Level.ERROR;
		if (isLoggable(l))
		{
			Log.e("[FYB] " + tag, StringUtils.nullToEmpty(logMessage), e);
			instance.notifyListeners(l, tag, logMessage, e);
		}
	}
	
	@Deprecated
	public static void setLevel(final @NonNull Level level)
	{
		Logger.level = level;
	}

	/**
	 * Each call starts a new thread, so listeners run off the caller's thread, and HashSet gives
	 * no fixed call order among them.
	 */
	@Deprecated
	public void notifyListeners(final Logger.Level level, final String tag, final String message, final Exception e)
	{
		if (!listeners.isEmpty())
		{
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					for (LogListener listener : listeners)
					{
						listener.onLog(level, tag, message, e);
					}
				}
			}).start();
		}
	}
}
