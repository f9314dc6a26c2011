package com.google.firebase.auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthUserParcelCreatorTest {

    /** Opens an object or a field whose size is written when it is closed. */
    private static int open(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void close(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    private static void string(Parcel p, int id, String value) {
        int start = open(p, id);
        p.writeString(value);
        close(p, start);
    }

    private static void bool(Parcel p, int id, boolean value) {
        p.writeInt((4 << 16) | id);
        p.writeInt(value ? 1 : 0);
    }

    private static void longField(Parcel p, int id, long value) {
        p.writeInt((8 << 16) | id);
        p.writeLong(value);
    }

    @Test
    public void userRoundTripsThroughItsSafeParcel() {
        Parcel p = Parcel.obtain();
        int user = open(p, SafeParcelReader.OBJECT_HEADER);
        int token = open(p, 1);
        int tokenObject = open(p, SafeParcelReader.OBJECT_HEADER);
        string(p, 2, "refresh");
        string(p, 3, "access");
        longField(p, 4, 3600);
        close(p, tokenObject);
        close(p, token);
        int info = open(p, 2);
        int infoObject = open(p, SafeParcelReader.OBJECT_HEADER);
        string(p, 1, "uid-7");
        string(p, 2, "phone");
        close(p, infoObject);
        close(p, info);
        string(p, 4, "tenant-a");
        string(p, 99, "unknown field");
        p.writeInt(8);
        bool(p, 10, true);
        int factors = open(p, 12);
        int factorsObject = open(p, SafeParcelReader.OBJECT_HEADER);
        int list = open(p, 1);
        p.writeInt(1);
        p.writeInt(1);
        int phone = open(p, SafeParcelReader.OBJECT_HEADER);
        string(p, 1, "factor-1");
        longField(p, 3, 42L);
        string(p, 4, "+100");
        close(p, phone);
        close(p, list);
        close(p, factorsObject);
        close(p, factors);
        close(p, user);
        p.setDataPosition(0);

        zzx read = (zzx) zzx.CREATOR.createFromParcel(p);

        assertEquals(p.dataSize(), p.dataPosition());
        assertEquals("uid-7", read.Oooooo());
        assertEquals("tenant-a", read.Oooooo0());
        assertEquals("access", read.zze());
        assertEquals("refresh", read.ooOO().zzf());
        assertFalse(read.OoooooO());
        PhoneMultiFactorInfo factor = (PhoneMultiFactorInfo) read.OooooOO().OooO00o().get(0);
        assertEquals("factor-1", factor.getUid());
        assertEquals(42L, factor.getEnrollmentTimestamp());
        assertEquals("+100", factor.getPhoneNumber());
        p.recycle();
    }

    @Test
    public void overreadFieldIsRejected() {
        Parcel p = Parcel.obtain();
        int start = open(p, SafeParcelReader.OBJECT_HEADER);
        bool(p, 3, true);
        close(p, start);
        p.setDataPosition(4);
        p.writeInt(2);
        p.setDataPosition(0);

        boolean rejected = false;
        try {
            new StringBooleanParcelCreator().createFromParcel(p);
        } catch (SafeParcelReader.ParseException e) {
            rejected = true;
        }
        assertTrue(rejected);
        p.recycle();
    }
}
