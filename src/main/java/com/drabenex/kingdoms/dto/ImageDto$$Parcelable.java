/*
 * Parcels an ImageDto as its imageHash and url strings and leaves out the transient loaded flag,
 * so a rebuilt instance starts with loaded set to false. write and read share the
 * IdentityCollection key scheme: a known instance is written as its key alone, and a new one as a
 * fresh key followed by both strings in a fixed order.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class ImageDto$$Parcelable implements Parcelable, ParcelWrapper<ImageDto> {

    private ImageDto imageDto$$0;

    public ImageDto$$Parcelable(ImageDto imageDto$$2) {
        this.imageDto$$0 = imageDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$4, int flags) {
        write(this.imageDto$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(ImageDto imageDto$$4, Parcel parcel$$5, int flags, IdentityCollection parcelContext$$4) {
        int identity$$4 = parcelContext$$4 .getKey(imageDto$$4);
        // -1 means the instance is new to this context; any other key is written alone and
        // resolves to the earlier copy.
        if (identity$$4 != (-1)) {
            parcel$$5 .writeInt(identity$$4);
        } else {
            parcel$$5 .writeInt(parcelContext$$4 .put(imageDto$$4));
            // Hash comes before url, and read must take them in the same order; both are plain
            // strings, so a swap would not be detected.
            parcel$$5 .writeString(imageDto$$4 .imageHash);
            parcel$$5 .writeString(imageDto$$4 .url);
        }
    }

    public ImageDto getParcel() {
        return this.imageDto$$0;
    }

    public static final Parcelable.Creator<ImageDto$$Parcelable> CREATOR = new Parcelable.Creator<ImageDto$$Parcelable>() {


        public ImageDto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ImageDto$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ImageDto$$Parcelable[] newArray(int size) {
            return new ImageDto$$Parcelable[size] ;
        }

    }
    ;

    public static ImageDto read(Parcel parcel$$1, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$1 .readInt();
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ImageDto) parcelContext$$1 .get(identity$$1));
        }
        // Registered before its strings are read, so the context already holds it.
        int nextId$$1 = parcelContext$$1 .reserve();
        ImageDto imageDto$$1 = new ImageDto();
        parcelContext$$1 .put(nextId$$1, imageDto$$1);
        imageDto$$1 .imageHash = (parcel$$1 .readString());
        imageDto$$1 .url = (parcel$$1 .readString());
        parcelContext$$1 .put(identity$$1, imageDto$$1);
        return imageDto$$1;
    }

}
