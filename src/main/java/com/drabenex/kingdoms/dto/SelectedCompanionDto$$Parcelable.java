/*
 * Carries a SelectedCompanionDto through an Android Parcel as an identity id followed by the
 * companion id and skin id. writeToParcel and the CREATOR each start a new IdentityCollection and
 * delegate to the static write and read. A repeated instance is written once and afterwards
 * referenced by id. read uses the protected no-arg constructor and then sets both fields directly,
 * in the same order write emitted them.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelectedCompanionDto$$Parcelable implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.SelectedCompanionDto> {

    private SelectedCompanionDto wrappedDto;

    public SelectedCompanionDto$$Parcelable(SelectedCompanionDto wrappedDto) {
        this.wrappedDto = wrappedDto;
    }



    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedDto, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the id for an instance already seen. For a new instance, it writes a fresh id,
     * then companionId, then skinId.
     */
    public static void write(SelectedCompanionDto selectedCompanionDto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(selectedCompanionDto);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(selectedCompanionDto));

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
            return new SelectedCompanionDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SelectedCompanionDto$$Parcelable[] newArray(int size) {
            return new SelectedCompanionDto$$Parcelable[size];
        }
    };

    /**
     * A known id returns the instance already rebuilt, and a reserved id throws as an instance
     * loop. Otherwise it reads two ints in write order into a new instance.
     */
    public static SelectedCompanionDto read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SelectedCompanionDto) identityMap.get(id);
        }
        int reservation = identityMap.reserve();
            SelectedCompanionDto selectedCompanionDto;

                selectedCompanionDto = new SelectedCompanionDto();

            identityMap.put(reservation, selectedCompanionDto);
                        selectedCompanionDto.companionId = parcel.readInt();
                        selectedCompanionDto.skinId = parcel.readInt();
            // Registers the rebuilt instance under its parcel id so later references return it.
            identityMap.put(id, selectedCompanionDto);

            return selectedCompanionDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
