// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    /** Writes one nullable String; {@link #readFromParcel(Parcel)} reads it back. */
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
