/*
 * Moves a ForceBookOpeningResponseDto through an Android Parcel with Parceler's identity tracking.
 * writeToParcel and createFromParcel each start an empty IdentityCollection and pass it to the
 * static write and read. The parcel holds an identity id followed by remainingCrystals. When the
 * same instance is written again within one parcel only its id is repeated, and read returns the
 * instance already built for it.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ForceBookOpeningResponseDto$$Parcelable implements Parcelable, ParcelWrapper<ForceBookOpeningResponseDto> {
    private ForceBookOpeningResponseDto forceBookOpeningResponseDto$$0;

    public static final Parcelable.Creator<ForceBookOpeningResponseDto$$Parcelable> CREATOR = new Parcelable.Creator<ForceBookOpeningResponseDto$$Parcelable>() {
        public ForceBookOpeningResponseDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ForceBookOpeningResponseDto$$Parcelable(ForceBookOpeningResponseDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ForceBookOpeningResponseDto$$Parcelable[] newArray(int size) {
            return new ForceBookOpeningResponseDto$$Parcelable[size];
        }
    };

    public ForceBookOpeningResponseDto$$Parcelable(ForceBookOpeningResponseDto dto) {
        this.forceBookOpeningResponseDto$$0 = dto;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.forceBookOpeningResponseDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ForceBookOpeningResponseDto dto, Parcel parcel, int flags, IdentityCollection identities) {
        // getKey gives -1 for an instance not yet seen in this parcel; any other value is the id
        // it was first written under.
        int existingIdentity = identities.getKey(dto);
        if (existingIdentity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(existingIdentity);
        } else {
            // put assigns the next id, which is written ahead of the field so read can key the
            // rebuilt dto by it.
            parcel.writeInt(identities.put(dto));
            parcel.writeInt(dto.remainingCrystals);
        }

    }

    public static ForceBookOpeningResponseDto read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ForceBookOpeningResponseDto) identities.get(identity);
            }
        } else {
            // The dto is placed in a reserved slot before remainingCrystals is read and stored
            // under the written id afterwards; meeting a still-reserved id ends the read with
            // ParcelerRuntimeException.
            int reservedIdentity = identities.reserve();
            ForceBookOpeningResponseDto dto = new ForceBookOpeningResponseDto();
            identities.put(reservedIdentity, dto);
            dto.remainingCrystals = parcel.readInt();
            identities.put(identity, dto);
            return dto;
        }
    }

    public ForceBookOpeningResponseDto getParcel() {
        return this.forceBookOpeningResponseDto$$0;
    }
}
