/*
 * Rebuilds a SettingsValues object from a Parcel written in a tagged-field layout. Each field
 * starts with an int header whose low 16 bits, taken by the char cast, give the field id;
 * ParcelReader then reads or skips the field using that header. Any field missing from the parcel
 * keeps its default of null, 0 or false.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String value;
        // The returned value is the end position of this object's data, so the loop stops there
        // and leaves any bytes after the object unread.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        boolean allow = false;
        boolean gatewayFallback = false;
        int timeoutSeconds = 0;
        int connectTimeoutMills = 0;
        value = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 2:
                    value = ParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    timeoutSeconds = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    connectTimeoutMills = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    allow = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    gatewayFallback = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    // Unknown field ids are skipped instead of rejected, so a parcel that carries
                    // extra fields still parses.
                    ParcelReader.skipField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SettingsValues(value, timeoutSeconds, connectTimeoutMills, allow, gatewayFallback);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SettingsValues[i];
    }
}
