/*
 * Wraps a ChannelUserProgressDto for an Android Parcel. write emits an instance id, then the
 * nextBooks list and then the unlockedBooks list, each as a size (-1 for null) followed by its
 * elements through NextBookDto$$Parcelable or BookDto$$Parcelable. read consumes the same
 * sequence, so the two methods must stay in step. An instance already seen through the same
 * IdentityCollection is written, and later resolved on reading, as its id only, which keeps shared
 * references shared.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ChannelUserProgressDto$$Parcelable
    implements Parcelable, ParcelWrapper<com.drabenex.kingdoms.dto.ChannelUserProgressDto> {

    private com.drabenex.kingdoms.dto.ChannelUserProgressDto channelUserProgressDto$$0;

    public static final Parcelable.Creator<ChannelUserProgressDto$$Parcelable> CREATOR =
        new Creator<ChannelUserProgressDto$$Parcelable>() {
            @Override
            public ChannelUserProgressDto$$Parcelable createFromParcel(Parcel parcel) {
                // Each parcel read starts a new IdentityCollection, so ids resolve only within
                // that parcel.
                return new ChannelUserProgressDto$$Parcelable(
                    read(parcel, new IdentityCollection()));
            }

            @Override
            public ChannelUserProgressDto$$Parcelable[] newArray(int size) {
                return new ChannelUserProgressDto$$Parcelable[size];
            }
        };

    public ChannelUserProgressDto$$Parcelable(
        com.drabenex.kingdoms.dto.ChannelUserProgressDto channelUserProgressDto$$2) {
        channelUserProgressDto$$0 = channelUserProgressDto$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write, matching the one CREATOR reads
        // with.
        write(channelUserProgressDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(
        com.drabenex.kingdoms.dto.ChannelUserProgressDto channelUserProgressDto,
        Parcel parcel, int flags, IdentityCollection parcelInstances) {
        // -1 means this instance has not been written through this collection yet.
        int identityOutput = parcelInstances.getKey(channelUserProgressDto);
        if (identityOutput != -1) {
            parcel.writeInt(identityOutput);
        } else {
            // put returns the new id, which goes out ahead of both lists.
            parcel.writeInt(parcelInstances.put(channelUserProgressDto));

            // A null list writes -1 and reads back as null; an empty list writes 0 and reads back
            // as an empty ArrayList.
            if (channelUserProgressDto.nextBooks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelUserProgressDto.nextBooks.size());

                // Elements share this IdentityCollection, so ids stay consistent across the whole
                // parcel.
                for (com.drabenex.kingdoms.dto.NextBookDto nextBookDto : channelUserProgressDto.nextBooks) {
                    NextBookDto$$Parcelable
                        .write(nextBookDto, parcel, flags, parcelInstances);
                }

            }


            // Written after nextBooks; read takes them in the same order.
            if (channelUserProgressDto.unlockedBooks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(channelUserProgressDto.unlockedBooks.size());

                for (com.drabenex.kingdoms.dto.BookDto bookDto : channelUserProgressDto.unlockedBooks) {
                    BookDto$$Parcelable.write(bookDto, parcel, flags, parcelInstances);
                }

            }
        }
    }

    public static com.drabenex.kingdoms.dto.ChannelUserProgressDto read(Parcel parcel,
        IdentityCollection parcelInstances) {
        int identity = parcel.readInt();
        // A known id means the instance was already read from this parcel, and the same object is
        // returned.
        if (parcelInstances.containsKey(identity)) {
            // A reserved id belongs to an instance still being built, so reading stops with
            // ParcelerRuntimeException instead of looping.
            if (parcelInstances.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return
                (com.drabenex.kingdoms.dto.ChannelUserProgressDto) parcelInstances
                    .get(identity);
        }

        com.drabenex.kingdoms.dto.ChannelUserProgressDto channelUserProgressDto;
        // Registered under a reserved key before the lists are read, and stored again under the
        // parcel's identity at the end.
        int key = parcelInstances.reserve();

        channelUserProgressDto = new com.drabenex.kingdoms.dto.ChannelUserProgressDto();
        parcelInstances.put(key, channelUserProgressDto);

        int size = parcel.readInt();
        java.util.List<com.drabenex.kingdoms.dto.NextBookDto> list18;
        if (size < 0) {
            list18 = null;
        } else {
            // Rebuilt as an ArrayList sized to the count.
            list18 = new ArrayList<com.drabenex.kingdoms.dto.NextBookDto>(size);

            for (int i19 = 0; i19 < size; i19++) {
                com.drabenex.kingdoms.dto.NextBookDto nextBookDto;

                nextBookDto = NextBookDto$$Parcelable
                    .read(parcel, parcelInstances);
                list18.add(nextBookDto);
            }
        }

        channelUserProgressDto.nextBooks = list18;


        int size32 = parcel.readInt();
        java.util.List<com.drabenex.kingdoms.dto.BookDto> list31;
        if (size32 < 0) {
            list31 = null;
        } else {
            list31 = new ArrayList<com.drabenex.kingdoms.dto.BookDto>(size32);

            for (int i33 = 0; i33 < size32; i33++) {
                com.drabenex.kingdoms.dto.BookDto bookDto;

                bookDto = BookDto$$Parcelable.read(parcel, parcelInstances);
                list31.add(bookDto);
            }
        }

        channelUserProgressDto.unlockedBooks = list31;

        // Later reads of this id in the same parcel get this object.
        parcelInstances.put(identity, channelUserProgressDto);
        return channelUserProgressDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.drabenex.kingdoms.dto.ChannelUserProgressDto getParcel() {
        return channelUserProgressDto$$0;
    }
}
