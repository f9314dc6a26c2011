/*
 * Holds an already-built DataSender so DataReporterWrapper can take it as a single non-null
 * argument; the field and the getter expose the same instance.
 */
package com.yandex.metrica.rtm.wrapper;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.DataSender;

public class DataSenderWrapper {

    @NonNull
    public final DataSender sender;

    public DataSenderWrapper(@NonNull DataSender sender) {
        this.sender = sender;
    }

    @NonNull
    public DataSender getSender() {
        return sender;
    }

}
