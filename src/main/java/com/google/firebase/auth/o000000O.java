/*
 * Rebuilds a zze from a SafeParcel by reading tagged fields up to the end position given by the
 * header. Ids 1 to 3 and 5 to 7 are strings, id 4 is a zzzq read through zzzq.CREATOR, and other
 * ids are skipped. ensureAtEnd fails if the reader did not stop exactly at the end.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzzq;

/** Safe parcelable creator for {@link zze}. */
public final class o000000O implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Any id absent from the parcel leaves its variable null, so each of the seven constructor
      // arguments may be null.
      String first = null;
      String second = null;
      String third = null;
      zzzq fourth = null;
      String fifth = null;
      String sixth = null;
      String seventh = null;
      int end = SafeParcelReader.validateObjectHeader(parcel);
      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               first = SafeParcelReader.createString(parcel, header);
               break;
            case 2:
               second = SafeParcelReader.createString(parcel, header);
               break;
            case 3:
               third = SafeParcelReader.createString(parcel, header);
               break;
            case 4:
               // The nested object is decoded by its own creator, bounded by the length recorded
               // in this field's header.
               fourth = SafeParcelReader.createParcelable(parcel, header, zzzq.CREATOR);
               break;
            case 5:
               fifth = SafeParcelReader.createString(parcel, header);
               break;
            case 6:
               sixth = SafeParcelReader.createString(parcel, header);
               break;
            case 7:
               seventh = SafeParcelReader.createString(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow field-id order 1 to 7. For example, a parcel with only ids 4 and 7 yields
      // (null, null, null, the zzzq, null, null, id 7 value).
      return new zze(first, second, third, fourth, fifth, sixth, seventh);
   }

   @Override
   public final Object[] newArray(int size) {
      // Parcelable.Creator requires this typed array for parcelling arrays of zze.
      return new zze[size];
   }
}
