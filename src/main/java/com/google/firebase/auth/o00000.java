/*
 * Rebuilds an EmailAuthCredential from a SafeParcel. The header gives this object's end position,
 * and tagged fields are read until that position: ids 1 to 4 as strings, id 5 as a boolean, and
 * any other id skipped. The reader must then stop exactly at the end.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Safe parcelable creator for {@link EmailAuthCredential}. */
public final class o00000
   implements Parcelable.Creator {

   /** Reads an {@link EmailAuthCredential} from the parcel. */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Ids missing from the parcel keep these defaults, null strings and false, and are passed to
      // the constructor that way.
      String first = null;
      String fourth = null;
      boolean flag = false;
      String third = null;
      String second = null;
      // Returns the absolute end position of this object's data, so the loop never reads data that
      // follows it.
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
               fourth = SafeParcelReader.createString(parcel, header);
               break;
            case 5:
               flag = SafeParcelReader.readBoolean(parcel, header);
               break;
            default:
               // Unknown ids are skipped using the size in their header, so a parcel carrying
               // extra fields still parses.
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments go in field-id order 1, 2, 3, 4, 5. For example, a parcel holding only ids 2 and
      // 5 yields (null, id 2 value, null, null, id 5 flag).
      return new EmailAuthCredential(first, second, third, fourth, flag);
   }

   @Override
   public final Object[] newArray(int size) {
      // Parcelable.Creator requires this typed array for parcelling arrays of the type.
      return new EmailAuthCredential[size];
   }
}
