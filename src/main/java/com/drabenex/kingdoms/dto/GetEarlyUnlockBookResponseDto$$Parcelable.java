/*
 * Parcels a GetEarlyUnlockBookResponseDto, whose only payload is the crystalsNeeded int. write
 * sends a bare key for an instance already in the IdentityCollection, and otherwise a new key
 * followed by the int. read reverses this and stores the rebuilt object under its key. CREATOR
 * gives every unparcel a fresh context.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class GetEarlyUnlockBookResponseDto$$Parcelable implements Parcelable, ParcelWrapper<GetEarlyUnlockBookResponseDto> {

    private GetEarlyUnlockBookResponseDto getEarlyUnlockBookResponseDto$$0;

    public GetEarlyUnlockBookResponseDto$$Parcelable(GetEarlyUnlockBookResponseDto getEarlyUnlockBookResponseDto$$2) {
        this.getEarlyUnlockBookResponseDto$$0 = getEarlyUnlockBookResponseDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$4, int flags) {
        // A fresh context per top-level write means keys never point at objects from another
        // parcel.
        write(this.getEarlyUnlockBookResponseDto$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(GetEarlyUnlockBookResponseDto getEarlyUnlockBookResponseDto$$4, Parcel parcel$$5, int flags, IdentityCollection parcelContext$$4) {
        int identity$$4 = parcelContext$$4.getKey(getEarlyUnlockBookResponseDto$$4);
        // -1 means the instance has not yet been written in this context; any other value is the
        // key of the earlier copy, and it is sent alone.
        if (identity$$4 != (-1)) {
            parcel$$5 .writeInt(identity$$4);
        } else {
            parcel$$5 .writeInt(parcelContext$$4 .put(getEarlyUnlockBookResponseDto$$4));
            // Sent after the key, and read takes the int from the same position.
            parcel$$5 .writeInt(getEarlyUnlockBookResponseDto$$4 .crystalsNeeded);
        }
    }

    public GetEarlyUnlockBookResponseDto getParcel() {
        return this.getEarlyUnlockBookResponseDto$$0;
    }

    public static final Parcelable.Creator<GetEarlyUnlockBookResponseDto$$Parcelable> CREATOR = new Parcelable.Creator<GetEarlyUnlockBookResponseDto$$Parcelable>() {


        public GetEarlyUnlockBookResponseDto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GetEarlyUnlockBookResponseDto$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GetEarlyUnlockBookResponseDto$$Parcelable[] newArray(int size) {
            return new GetEarlyUnlockBookResponseDto$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Returns the stored instance for a known key, or builds a new one from the int that follows a
     * new key.
     */
    public static GetEarlyUnlockBookResponseDto read(Parcel parcel$$1, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$1 .readInt();
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GetEarlyUnlockBookResponseDto) parcelContext$$1 .get(identity$$1));
        }
        // Reserving and registering the empty object first lets a back-reference met while its
        // field is read resolve to it.
        int nextId$$1 = parcelContext$$1 .reserve();
        GetEarlyUnlockBookResponseDto getEarlyUnlockBookResponseDto$$1 = new GetEarlyUnlockBookResponseDto();
        parcelContext$$1 .put(nextId$$1, getEarlyUnlockBookResponseDto$$1);
        getEarlyUnlockBookResponseDto$$1 .crystalsNeeded = (parcel$$1 .readInt());
        // Stored under the parcel's key so later references to that key return this same object.
        parcelContext$$1 .put(identity$$1, getEarlyUnlockBookResponseDto$$1);
        return getEarlyUnlockBookResponseDto$$1;
    }

}
