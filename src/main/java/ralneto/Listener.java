/*
 * Callback interface for a state change carrying two flags and for a Record.
 */
package ralneto;

import com.ixtefen.app.bean.other.Record;

public interface Listener {

    void onStateChanged(boolean isActivated, boolean isDerived);

    void onRecord(Record record);
}
