/*
 * Wraps a ChannelBookListDto so Android can pass it through a Parcel and rebuild it on the other
 * side. write emits an identity number, the list size, then each book's record through
 * ChannelBookDto$$Parcelable, and read consumes that same sequence in the same order. One
 * IdentityCollection per write or read pass lets an object met twice be written once and restored
 * as one shared instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelBookListDto$$Parcelable
        implements Parcelable, ParcelWrapper<ChannelBookListDto>
{

    private ChannelBookListDto channelBookListDto$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper; starting a new IdentityCollection
     * here mirrors writeToParcel, so identity numbers only have meaning within one parcel.
     */
    public static final Creator<ChannelBookListDto$$Parcelable> CREATOR = new Creator<ChannelBookListDto$$Parcelable>() {


        @Override
        public ChannelBookListDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChannelBookListDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChannelBookListDto$$Parcelable[] newArray(int size) {
            return new ChannelBookListDto$$Parcelable[size];
        }
    };

    public ChannelBookListDto$$Parcelable(ChannelBookListDto channelBookListDto$$2) {
        channelBookListDto$$0 = channelBookListDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(channelBookListDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ChannelBookListDto channelBookListDto, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass; an object already written is
        // sent as its identity number alone.
        int identity = identityMap.getKey(channelBookListDto);

        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(channelBookListDto));
            // A null list is written as size -1 so read can tell it from an empty list, which
            // writes 0; two books give identity, 2, then two book records.
            if (channelBookListDto.channelBookDTOList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelBookListDto.channelBookDTOList.size());
                for (ChannelBookDto channelBookDto : channelBookListDto.channelBookDTOList) {
                    ChannelBookDto$$Parcelable.write(channelBookDto, parcel, i, identityMap);
                }
            }
        }
    }

    public static ChannelBookListDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (ChannelBookListDto) identityMap.get(identity);
        }
        // The new, still empty instance is registered before its books are read, so a later
        // reference to the same identity in the stream resolves to this object.
        int reservation = identityMap.reserve();
        ChannelBookListDto channelBookListDto = new ChannelBookListDto();
        identityMap.put(reservation, channelBookListDto);
        ArrayList<ChannelBookDto> channelBookDTOList;
        int size = parcel.readInt();
        // Any negative size restores null, and a list always comes back as an ArrayList whatever
        // List type was written.
        if (size < 0) {
            channelBookDTOList = null;
        } else {
            channelBookDTOList = new ArrayList<>(size);
            for (int index = 0; index < size; ++index) {
                channelBookDTOList.add(ChannelBookDto$$Parcelable.read(parcel, identityMap));
            }
        }

        channelBookListDto.channelBookDTOList = channelBookDTOList;
        identityMap.put(identity, channelBookListDto);
        return channelBookListDto;
    }

    @Override
    public ChannelBookListDto getParcel() {
        return channelBookListDto$$0;
    }
}
