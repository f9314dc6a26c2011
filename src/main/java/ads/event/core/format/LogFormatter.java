/*
 * Names of the log tables: one per repository, and optionA..optionF per memory category.
 */
package ads.event.core.format;

public interface LogFormatter {
    String optionA();

    String optionB();

    /** The stats table. */
    String optionC();

    String optionD();

    String optionE();

    String optionF();

    String getLogTableName();

    String getSettingsTableName();

    String getCacheTableName();

    String getEventTableName();
}
