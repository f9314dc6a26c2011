/*
 * The stored report settings. The stream holds only its version; nothing in the SDK reads more.
 */
package com.torvifen;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ReportConfig extends VersionedObject {

    public ReportConfig(int ver, ObjectInput in) {
        super(ver);
    }

    @Override
    public void write(ObjectOutput out) {
    }
}
