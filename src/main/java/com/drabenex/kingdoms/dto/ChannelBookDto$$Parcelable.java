/*
 * Converts a ChannelBookDto, which links a channel to a book and carries a new flag, to and from
 * an Android Parcel. The first time the pair is seen, write emits its identity key, then the
 * channel through ChannelDto$$Parcelable, the flag as an int, and the book through
 * BookDto$$Parcelable; read consumes the same sequence. Because the IdentityCollection is shared,
 * a channel or book referenced by several pairs in one parcel comes back as a single instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelBookDto$$Parcelable implements Parcelable, ParcelWrapper<ChannelBookDto> {
    private ChannelBookDto channelBookDto$$0;
    public static final Parcelable.Creator<ChannelBookDto$$Parcelable> CREATOR = new Parcelable.Creator<ChannelBookDto$$Parcelable>() {

        @Override
        public ChannelBookDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChannelBookDto$$Parcelable(ChannelBookDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChannelBookDto$$Parcelable[] newArray(int i) {
            return new ChannelBookDto$$Parcelable[i];
        }
    };

    public ChannelBookDto$$Parcelable(ChannelBookDto channelBookDto) {
        this.channelBookDto$$0 = channelBookDto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ChannelBookDto$$Parcelable.write(this.channelBookDto$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ChannelBookDto channelBookDto, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(channelBookDto);
        // getKey answers -1 for an object not yet written with this collection.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(channelBookDto));
            ChannelDto$$Parcelable.write(channelBookDto.channelDto, parcel, i, identityMap);
            // The flag is written as 1 for true and 0 for false; read treats only 1 as true, so
            // any other value comes back false.
            parcel.writeInt(channelBookDto.isNew ? 1 : 0);
            BookDto$$Parcelable.write(channelBookDto.bookDto, parcel, i, identityMap);
        }
    }

    public ChannelBookDto getParcel() {
        return this.channelBookDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ChannelBookDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChannelBookDto)identityMap.get(identity);
        }
        // The pair is stored under a reserved key while its channel and book are read, and it is
        // moved to the parcel's key only once all three values are set.
        int reservation = identityMap.reserve();
        ChannelBookDto channelBookDto = new ChannelBookDto();
        identityMap.put(reservation, channelBookDto);
        channelBookDto.channelDto = ChannelDto$$Parcelable.read(parcel, identityMap);
        channelBookDto.isNew = parcel.readInt() == 1;
        channelBookDto.bookDto = BookDto$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, channelBookDto);
        return channelBookDto;
    }
}
