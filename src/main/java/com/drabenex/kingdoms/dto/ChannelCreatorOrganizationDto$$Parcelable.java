/*
 * Moves a ChannelCreatorOrganizationDto through an Android Parcel and back. write sends an
 * identity number, then the organization name as a string and the id as a long; read pulls the
 * same three values in the same order into a new instance. An IdentityCollection shared for the
 * length of one pass makes a repeated organization cost only its identity number and come back as
 * the same instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelCreatorOrganizationDto$$Parcelable
        implements Parcelable, ParcelWrapper<ChannelCreatorOrganizationDto>
{

    private ChannelCreatorOrganizationDto channelCreatorOrganizationDto$$0;
    /**
     * Each createFromParcel call starts its own IdentityCollection, matching the fresh one that
     * writeToParcel uses, so both sides number objects from the same starting point.
     */
    public static final Creator<ChannelCreatorOrganizationDto$$Parcelable> CREATOR = new Creator<ChannelCreatorOrganizationDto$$Parcelable>() {


        @Override
        public ChannelCreatorOrganizationDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChannelCreatorOrganizationDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChannelCreatorOrganizationDto$$Parcelable[] newArray(int size) {
            return new ChannelCreatorOrganizationDto$$Parcelable[size];
        }
    };

    public ChannelCreatorOrganizationDto$$Parcelable(ChannelCreatorOrganizationDto channelCreatorOrganizationDto$$2) {
        channelCreatorOrganizationDto$$0 = channelCreatorOrganizationDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(channelCreatorOrganizationDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ChannelCreatorOrganizationDto channelCreatorOrganizationDto, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(channelCreatorOrganizationDto);

        // A key other than -1 means this object was already written during this pass, so only its
        // key is sent.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(channelCreatorOrganizationDto));
            // The name may be null since writeString accepts it; the id is a primitive long, so an
            // unset id travels as 0.
            parcel.writeString(channelCreatorOrganizationDto.name);
            parcel.writeLong(channelCreatorOrganizationDto.id);
        }
    }

    public static ChannelCreatorOrganizationDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (ChannelCreatorOrganizationDto) identityMap.get(identity);
        }
        // Registering the empty instance first means a later reference to the same identity within
        // this pass returns this object rather than building a second one.
        int reservation = identityMap.reserve();
        ChannelCreatorOrganizationDto channelCreatorOrganizationDto = new ChannelCreatorOrganizationDto();
        identityMap.put(reservation, channelCreatorOrganizationDto);
        channelCreatorOrganizationDto.name = parcel.readString();
        // Must read the long after the string, mirroring write; reading in another order would
        // take the wrong bytes as the id.
        channelCreatorOrganizationDto.id = parcel.readLong();
        identityMap.put(identity, channelCreatorOrganizationDto);
        return channelCreatorOrganizationDto;
    }

    @Override
    public ChannelCreatorOrganizationDto getParcel() {
        return channelCreatorOrganizationDto$$0;
    }
}
