package com.torvifen;

import android.util.Base64;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Test data: mediation configs in the stream form the SDK stores (RemoteConfig, SlotConfig, AdConfig). */
public final class ConfigStreams {

    public interface Body {
        void write(ObjectOutputStream out) throws IOException;
    }

    public static byte[] bytes(Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            body.write(out);
        }
        return bytes.toByteArray();
    }

    public static ObjectInputStream in(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data));
    }

    /** One ad unit (stream version 2): id, tag, data (ad kind), timeout, threshold, bidding flag. */
    public static void unit(ObjectOutputStream out, long id, String tag, String data, int timeout,
                            double threshold, boolean bidding) throws IOException {
        out.writeInt(2);
        out.writeLong(id);
        out.writeUTF(tag);
        out.writeUTF(data);
        out.writeInt(0);      // level
        out.writeFloat(1f);   // ratio
        out.writeInt(0);      // interval
        out.writeInt(0);      // delay
        out.writeInt(timeout);
        out.writeBoolean(true);
        out.writeDouble(threshold);
        out.writeBoolean(bidding);
    }

    /** A network's header: name, token, unit count (the units follow). */
    public static void network(ObjectOutputStream out, String name, String token, int units) throws IOException {
        out.writeUTF(name);
        out.writeUTF(token);
        out.writeInt(units);
    }

    /** A slot with one group (delay in ms) of the given unit ids, weight 1 each. */
    public static void slot(ObjectOutputStream out, String slotId, long delay, long... unitIds) throws IOException {
        out.writeUTF(slotId);
        out.writeInt(1);
        out.writeInt(0);
        out.writeLong(delay);
        out.writeInt(unitIds.length);
        for (long id : unitIds) {
            out.writeInt(0);
            out.writeLong(id);
            out.writeInt(1);
        }
        out.writeInt(3);         // version
        out.writeBoolean(false); // autoRatio
    }

    /** Pangle ("pg", app id "5001") with an interstitial waterfall unit 1 and a bidding unit 2. */
    public static RemoteConfig pangle() throws IOException {
        byte[] data = bytes(out -> {
            network(out, "pg", "5001", 2);
            unit(out, 1, "p-water", "pgInterstitial", 30, 120.0, false);
            unit(out, 2, "p-bid", "pgInterstitial", 30, 80.0, true);
        });
        return new RemoteConfig(0, in(data));
    }

    /** The stored AdConfig string (ReportStore key_adcfg): the Pangle network and slot "inter". */
    public static String storedAdConfig() throws IOException {
        byte[] data = bytes(out -> {
            out.writeInt(0);   // AdConfig version
            out.writeInt(1);
            out.writeInt(0);
            network(out, "pg", "5001", 2);
            unit(out, 1, "p-water", "pgInterstitial", 30, 120.0, false);
            unit(out, 2, "p-bid", "pgInterstitial", 30, 80.0, true);
            out.writeInt(1);
            out.writeInt(1);
            slot(out, "inter", 300, 1, 2);
            out.writeInt(0);
        });
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
