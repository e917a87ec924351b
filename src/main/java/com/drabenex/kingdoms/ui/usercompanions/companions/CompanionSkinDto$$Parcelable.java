/*
 * Flattens a CompanionSkinDto into an Android Parcel and rebuilds it through the Parceler runtime.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write or read. Those pass it on to the rewards wrapper, so an object met twice in one parcel is
 * stored once and comes back as one instance. write and read must keep the same field order,
 * because the parcel holds only bare ints.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.CompanionSkinRewardsDto$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CompanionSkinDto: an identity int, then the fields in the order write
 * puts them.
 */
public class CompanionSkinDto$$Parcelable implements Parcelable, ParcelWrapper<CompanionSkinDto> {

    /**
     * The wrapped object, which getParcel returns as is.
     */
    private CompanionSkinDto companionSkinDto;

    public static final Parcelable.Creator<CompanionSkinDto$$Parcelable> CREATOR = new Parcelable.Creator<CompanionSkinDto$$Parcelable>() {

        public CompanionSkinDto$$Parcelable createFromParcel(Parcel parcel) {
            return new CompanionSkinDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CompanionSkinDto$$Parcelable[] newArray(int size) {
            return new CompanionSkinDto$$Parcelable[size];
        }
    };

    public CompanionSkinDto$$Parcelable(CompanionSkinDto companionSkinDto) {
        this.companionSkinDto = companionSkinDto;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(companionSkinDto, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int is the object's key. An object already in the map writes only that key. A new
     * one gets a fresh key, then nine ints, with the rewards block between gift and available.
     */
    public static void write(CompanionSkinDto dto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(dto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(dto));
            parcel.writeInt(dto.id);
            parcel.writeInt(dto.cost);
            parcel.writeInt(dto.gift ? 1 : 0);
            CompanionSkinRewardsDto$$Parcelable.write(dto.gameRewardDto, parcel, flags, identityMap);
            parcel.writeInt(dto.available ? 1 : 0);
            parcel.writeInt(dto.iconDrawableId);
            parcel.writeInt(dto.previewDrawableId);
            parcel.writeInt(dto.avatarDrawableId);
            parcel.writeInt(dto.nameResourceId);
            parcel.writeInt(dto.experienceReward);
        }
    }

    public static CompanionSkinDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key that is still reserved means the object refers back to itself while it is
        // being read, so reading fails. Otherwise the key names a finished object, and that same
        // instance is returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CompanionSkinDto) identityMap.get(identity);
        }
        // The new object takes the reserved slot before its fields are read, so nested data is
        // read with it already registered.
        int reservation = identityMap.reserve();
        CompanionSkinDto dto = new CompanionSkinDto();
        identityMap.put(reservation, dto);
        dto.id = parcel.readInt();
        dto.cost = parcel.readInt();
        // Only 1 reads as true; any other int is false.
        dto.gift = parcel.readInt() == 1;
        dto.gameRewardDto = CompanionSkinRewardsDto$$Parcelable.read(parcel, identityMap);
        dto.available = parcel.readInt() == 1;
        dto.iconDrawableId = parcel.readInt();
        dto.previewDrawableId = parcel.readInt();
        dto.avatarDrawableId = parcel.readInt();
        dto.nameResourceId = parcel.readInt();
        dto.experienceReward = parcel.readInt();
        // Also files the object under the key read from the parcel, which later references in the
        // same parcel use.
        identityMap.put(identity, dto);
        return dto;
    }

    public CompanionSkinDto getParcel() {
        return companionSkinDto;
    }
}
