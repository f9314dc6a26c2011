/*
 * Keeps a static logger whose single instance holds a level threshold and a printer, which default
 * to OFF and logcat output. Levels order DEBUG < INFO < ERROR < OFF, and a message prints when the
 * threshold is at or below its level. With ERROR set, error prints and debug does not; with the
 * default OFF nothing prints.
 */
package app.net.util;

 public class Logger {




    public interface LogPrinter {
        void error(String tag, String msg);

        void debug(String tag, String msg);
    }


    public Level level = Level.OFF;
    public LogPrinter printer = new LogcatLogger();

    public static class LoggerHolder {
        public static final Logger instance = new Logger();

        public static Logger getInstance() {
            return instance;
        }
    }

    private Logger() {
    }

    public static void setLevel(Level level) {
        synchronized (Logger.class) {
            LoggerHolder.getInstance().level = level;
        }
    }


    public static void debug(String tag, String msg) {
        if (LoggerHolder.getInstance().level.compareTo(Level.DEBUG) <= 0) {
            LoggerHolder.getInstance().printer.debug(tag, msg);
        }
    }


    public static void error(String tag, String msg) {
        if (LoggerHolder.getInstance().level.compareTo(Level.ERROR) <= 0) {
            LoggerHolder.getInstance().printer.error(tag, msg);
        }
    }



    public enum Level {
        DEBUG, INFO, ERROR, OFF,
    }
}
