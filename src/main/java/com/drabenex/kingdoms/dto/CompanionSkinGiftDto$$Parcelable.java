/*
 * Wraps a CompanionSkinGiftDto so Android can pass it through a Parcel, using Parceler's identity
 * tracking. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the
 * static write or read, which record every instance under an integer id. write puts out an id and
 * then the three fields. read consumes the id first and either returns an instance already rebuilt
 * under that id or builds a new one, reading the fields in the same order they were written.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanionSkinGiftDto$$Parcelable implements Parcelable, ParcelWrapper<CompanionSkinGiftDto> {
    private CompanionSkinGiftDto companionSkinGiftDto$$0;

    /**
     * Each parcel is decoded with its own IdentityCollection, so ids only link instances within
     * that one parcel.
     */
    public static final Parcelable.Creator<CompanionSkinGiftDto$$Parcelable> CREATOR = new Parcelable.Creator<CompanionSkinGiftDto$$Parcelable>() {
        public CompanionSkinGiftDto$$Parcelable createFromParcel(Parcel parcel) {
            return new CompanionSkinGiftDto$$Parcelable(CompanionSkinGiftDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CompanionSkinGiftDto$$Parcelable[] newArray(int size) {
            return new CompanionSkinGiftDto$$Parcelable[size];
        }
    };

    public CompanionSkinGiftDto$$Parcelable(CompanionSkinGiftDto dto) {
        this.companionSkinGiftDto$$0 = dto;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.companionSkinGiftDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CompanionSkinGiftDto dto, Parcel parcel, int flags, IdentityCollection identities) {
        int existingIdentity = identities.getKey(dto);
        if (existingIdentity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(existingIdentity);
        } else {
            parcel.writeInt(identities.put(dto));
            // Fields go out as unlockGiftSkin, experienceReward, giftSkinId, with the boolean sent
            // as 1 or 0; read must consume them in exactly this order or values land in the wrong
            // fields.
            parcel.writeInt(dto.unlockGiftSkin ? 1 : 0);
            parcel.writeInt(dto.experienceReward);
            parcel.writeInt(dto.giftSkinId);
        }

    }

    public static CompanionSkinGiftDto read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A known id that is still reserved belongs to an instance whose read has not finished, so
        // the read stops with an exception instead of returning it.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (CompanionSkinGiftDto) identities.get(identity);
            }
        } else {
            int reservedIdentity = identities.reserve();
            CompanionSkinGiftDto dto = new CompanionSkinGiftDto();
            // The new instance is registered under a reserved id before its fields are read, and
            // under the written id only after all fields are read.
            identities.put(reservedIdentity, dto);
            // Any stored value other than 1 reads as false.
            dto.unlockGiftSkin = parcel.readInt() == 1;
            dto.experienceReward = parcel.readInt();
            dto.giftSkinId = parcel.readInt();
            identities.put(identity, dto);
            return dto;
        }
    }

    public CompanionSkinGiftDto getParcel() {
        return this.companionSkinGiftDto$$0;
    }
}
