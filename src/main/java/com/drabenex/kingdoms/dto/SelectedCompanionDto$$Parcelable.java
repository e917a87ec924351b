package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelIdentityMap;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerException;

/**
 * Parcelable wrapper for SelectedCompanionDto. The parcel holds companionId, then skinId; read
 * must keep this order.
 */
public class SelectedCompanionDto$$Parcelable implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.SelectedCompanionDto> {

    private SelectedCompanionDto wrappedDto;

    public SelectedCompanionDto$$Parcelable(SelectedCompanionDto wrappedDto) {
        this.wrappedDto = wrappedDto;
    }



    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedDto, parcel, flags, new org.parceler.ParcelIdentityMap());
    }

    /**
     * An object already in identityMap is written as its id only. Otherwise a new id is followed
     * by the two ints.
     */
    public static void write(SelectedCompanionDto selectedCompanionDto, Parcel parcel, int flags, org.parceler.ParcelIdentityMap identityMap) {
        int id = identityMap.getId(selectedCompanionDto);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.assignId(selectedCompanionDto));

                        parcel.writeInt( selectedCompanionDto.companionId );
                        parcel.writeInt( selectedCompanionDto.skinId );
        }
    }

    @Override
    public SelectedCompanionDto getParcel() {
        return wrappedDto;
    }

    public static final Creator<SelectedCompanionDto$$Parcelable> CREATOR = new Creator<SelectedCompanionDto$$Parcelable>() {
        @Override
        public SelectedCompanionDto$$Parcelable createFromParcel(Parcel parcel) {
            return new SelectedCompanionDto$$Parcelable(read(parcel, new org.parceler.ParcelIdentityMap()));
        }

        @Override
        public SelectedCompanionDto$$Parcelable[] newArray(int size) {
            return new SelectedCompanionDto$$Parcelable[size];
        }
    };

    /**
     * Reads companionId, then skinId, matching write. An id already in identityMap returns the
     * stored instance instead.
     */
    public static SelectedCompanionDto read(Parcel parcel, org.parceler.ParcelIdentityMap identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsId(id)) {
            if (identityMap.isInProgress(id)) {
                throw new org.parceler.ParcelerException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SelectedCompanionDto) identityMap.getInstance(id);
        }
        int reservation = identityMap.reserveId();
            SelectedCompanionDto selectedCompanionDto;

                selectedCompanionDto = new SelectedCompanionDto();

            // The instance is registered before its fields are read, so a nested reference to it
            // hits the in-progress check.
            identityMap.putInstance(reservation, selectedCompanionDto);
                        selectedCompanionDto.companionId = parcel.readInt();
                        selectedCompanionDto.skinId = parcel.readInt();
            // Later occurrences of this id in the same parcel resolve to this instance.
            identityMap.putInstance(id, selectedCompanionDto);

            return selectedCompanionDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
