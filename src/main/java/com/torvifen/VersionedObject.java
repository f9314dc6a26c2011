/*
 * A value that writes itself to an ObjectOutput stream behind its format version, so that a reader
 * can pass the version it reads first to the matching stream constructor.
 */
package com.torvifen;

import java.io.IOException;
import java.io.ObjectOutput;

public abstract class VersionedObject {

    public final int serialVersion;

    public VersionedObject(int serialVersion) {
        this.serialVersion = serialVersion;
    }

    public abstract void write(ObjectOutput out) throws IOException;

    public final void serialize(ObjectOutput out) throws IOException {
        out.writeInt(serialVersion);
        write(out);
    }
}
