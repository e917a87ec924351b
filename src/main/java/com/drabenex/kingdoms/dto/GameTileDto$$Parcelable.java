/*
 * Lets a GameTileDto travel through an Android Parcel, using the same identity-key scheme as the
 * other wrappers. The tile writes only two values: its mode type by name and its played flag as 1
 * or 0. read must consume them in that same order.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.GameModeType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameTileDto$$Parcelable
    implements Parcelable, ParcelWrapper<GameTileDto>
{

    /**
     * The tile held by this wrapper; writeToParcel writes it and getParcel returns it.
     */
    private GameTileDto gameTileDto$$0;
    public static final android.os.Parcelable.Creator<GameTileDto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<GameTileDto$$Parcelable>() {


        public GameTileDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new GameTileDto$$Parcelable(GameTileDto$$Parcelable.read(parcel$$0, (IdentityCollection) new IdentityCollection()));
        }

        public GameTileDto$$Parcelable[] newArray(int size) {
            return new GameTileDto$$Parcelable[size] ;
        }

    }
    ;

    public GameTileDto$$Parcelable(GameTileDto gameTileDto$$1) {
        super();
        gameTileDto$$0 = gameTileDto$$1;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        GameTileDto$$Parcelable.write(gameTileDto$$0, parcel$$1, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * Writes the existing key when the tile was already written in this pass; otherwise it writes
     * a new key, then the type name (a null string for null), then played.
     */
    public static void write(GameTileDto gameTileDto$$2, Parcel parcel$$2, int flags$$0, IdentityCollection parcelableParcelTypeConverter$$1) {
        int identity$$0 = parcelableParcelTypeConverter$$1 .getKey(gameTileDto$$2);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(parcelableParcelTypeConverter$$1 .put(gameTileDto$$2));
            if (gameTileDto$$2 .type == null) {
                parcel$$2 .writeString(null);
            } else {
                parcel$$2 .writeString(gameTileDto$$2 .type.name());
            }
            parcel$$2 .writeInt(((gameTileDto$$2 .played)?1 : 0));
        }
    }

    public GameTileDto getParcel() {
        return gameTileDto$$0;
    }

    /**
     * Returns the existing instance for a known key and throws on a key that is reserved but not
     * yet filled. For a new key it reserves a slot, fills a new tile, and registers it under the
     * key from the parcel.
     */
    public static GameTileDto read(Parcel parcel$$3, IdentityCollection parcelableParcelTypeConverter$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (parcelableParcelTypeConverter$$2 .containsKey(identity$$1)) {
            if (parcelableParcelTypeConverter$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GameTileDto) parcelableParcelTypeConverter$$2 .get(identity$$1));
        }
        int identity$$2 = parcelableParcelTypeConverter$$2 .reserve();
        GameTileDto gameTileDto$$3 = new GameTileDto();
        parcelableParcelTypeConverter$$2 .put(identity$$2, gameTileDto$$3);
        String string$$0 = parcel$$3 .readString();
        gameTileDto$$3 .type = ((string$$0 == null)?null : (GameModeType) Enum.valueOf(GameModeType.class, string$$0));
        // Only a stored 1 reads back as played.
        gameTileDto$$3 .played = (parcel$$3 .readInt() == 1);
        parcelableParcelTypeConverter$$2 .put(identity$$1, gameTileDto$$3);
        return gameTileDto$$3;
    }

}
