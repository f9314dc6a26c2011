/*
 * An item read back from a log table: its stored id and JSON value, and the table's primary and
 * secondary type.
 */
package ads.event.core.model.record;

import ads.event.core.model.Item;

import org.json.JSONObject;

public class RecordItem extends Item {
    public byte primaryType;
    public byte secondaryType;

    public RecordItem(String id, JSONObject json) {
        super(id, TYPE_OTHER, json);
    }

    public void setPrimaryType(byte primaryType) {
        this.primaryType = primaryType;
    }

    public void setSecondaryType(byte secondaryType) {
        this.secondaryType = secondaryType;
    }

    /** Items read from a table go back to the category the table stores. */
    @Override
    public int getType() {
        return TypeOfTable.of(primaryType, secondaryType);
    }

    public static final class TypeOfTable {
        public static int of(byte primary, byte secondary) {
            if (primary == 2) return TYPE_AD_EVENT;
            if (primary == 1 && secondary == 2) return TYPE_STATS;
            if (primary == 1 && secondary == 0) return TYPE_BATCH;
            return TYPE_OTHER;
        }
    }
}
