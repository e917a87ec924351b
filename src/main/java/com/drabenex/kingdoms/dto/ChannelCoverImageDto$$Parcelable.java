/*
 * Lets Android pass a ChannelCoverImageDto through a Parcel and rebuild it. write emits an
 * identity number followed by the image hash and URL strings, and read takes them back in that
 * order into a new instance. An IdentityCollection spanning one pass means a cover image
 * referenced twice is written once and read back as a single shared object.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelCoverImageDto$$Parcelable
        implements Parcelable, ParcelWrapper<ChannelCoverImageDto>
{

    private ChannelCoverImageDto channelCoverImageDto$$0;
    public static final Creator<ChannelCoverImageDto$$Parcelable> CREATOR = new Creator<ChannelCoverImageDto$$Parcelable>() {


        @Override
        public ChannelCoverImageDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChannelCoverImageDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChannelCoverImageDto$$Parcelable[] newArray(int size) {
            return new ChannelCoverImageDto$$Parcelable[size];
        }
    };

    public ChannelCoverImageDto$$Parcelable(ChannelCoverImageDto channelCoverImageDto$$2) {
        channelCoverImageDto$$0 = channelCoverImageDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(channelCoverImageDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ChannelCoverImageDto channelCoverImageDto, Parcel parcel, int i, IdentityCollection identityMap) {
        // An object already written in this pass has a key other than -1, and only that key goes
        // into the parcel.
        int identity = identityMap.getKey(channelCoverImageDto);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(channelCoverImageDto));
            // read takes these strings back in this exact order, so swapping or adding a field
            // here needs the same change in read.
            parcel.writeString(channelCoverImageDto.imageHash);
            parcel.writeString(channelCoverImageDto.url);
        }
    }

    public static ChannelCoverImageDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (ChannelCoverImageDto) identityMap.get(identity);
        }
        // The instance is registered before its fields are read, then stored again under the
        // identity number taken from the parcel, so repeat references return this object.
        int reservation = identityMap.reserve();
        ChannelCoverImageDto channelCoverImageDto = new ChannelCoverImageDto();
        identityMap.put(reservation, channelCoverImageDto);
        channelCoverImageDto.imageHash = parcel.readString();
        channelCoverImageDto.url = parcel.readString();
        identityMap.put(identity, channelCoverImageDto);
        return channelCoverImageDto;
    }

    @Override
    public ChannelCoverImageDto getParcel() {
        return channelCoverImageDto$$0;
    }
}
