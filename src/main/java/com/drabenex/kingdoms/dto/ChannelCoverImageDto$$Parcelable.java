package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.y;
import org.parceler.z;

/**
 * Wraps a ChannelCoverImageDto for passing through a Parcel; getParcel returns the wrapped
 * instance.
 */
public class ChannelCoverImageDto$$Parcelable
        implements Parcelable, y<ChannelCoverImageDto>
{

    private ChannelCoverImageDto channelCoverImageDto$$0;
    public static final Creator<ChannelCoverImageDto$$Parcelable> CREATOR = new Creator<ChannelCoverImageDto$$Parcelable>() {


        @Override
        public ChannelCoverImageDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChannelCoverImageDto$$Parcelable(read(parcel, new a_2()));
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
        write(channelCoverImageDto$$0, parcel, flags, new a_2());
    }

    /**
     * Layout is a marker int, then imageHash, then url; read must consume them in this order.
     */
    public static void write(ChannelCoverImageDto channelCoverImageDto, Parcel parcel, int i, a_2 identityMap) {
        int identity = identityMap.a(channelCoverImageDto);

        // A marker other than -1 is written alone, with neither string after it.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.b(channelCoverImageDto));
            parcel.writeString(channelCoverImageDto.imageHash);
            parcel.writeString(channelCoverImageDto.url);
        }
    }

    public static ChannelCoverImageDto read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.c(identity)) {throw new z("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (ChannelCoverImageDto) identityMap.b(identity);
        }
        int reservation = identityMap.a();
        ChannelCoverImageDto channelCoverImageDto = new ChannelCoverImageDto();
        identityMap.a(reservation, channelCoverImageDto);
        // Must stay imageHash before url, as in write; swapping one side swaps the two values.
        channelCoverImageDto.imageHash = parcel.readString();
        channelCoverImageDto.url = parcel.readString();
        identityMap.a(identity, channelCoverImageDto);
        return channelCoverImageDto;
    }

    @Override
    public ChannelCoverImageDto getParcel() {
        return channelCoverImageDto$$0;
    }
}
