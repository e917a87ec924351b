/*
 * Lets a GameTileResultDto travel through an Android Parcel: first its result and mode by name,
 * then its whole game through the game's own wrapper. All three writes share one
 * IdentityCollection. A GameDto that appears elsewhere in the same graph is therefore written in
 * full only once, and read gives back a single shared instance. The reading side must consume the
 * result, mode and game in exactly the order they were written.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.kingdoms.dto.enums.GameResult;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameTileResultDto$$Parcelable
    implements Parcelable, ParcelWrapper<GameTileResultDto>
{

    /**
     * The tile result held by this wrapper; writeToParcel writes it and getParcel returns it.
     */
    private GameTileResultDto gameTileResultDto$$0;
    public static final android.os.Parcelable.Creator<GameTileResultDto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<GameTileResultDto$$Parcelable>() {


        public GameTileResultDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new GameTileResultDto$$Parcelable(GameTileResultDto$$Parcelable.read(parcel$$0, (IdentityCollection) new IdentityCollection()));
        }

        public GameTileResultDto$$Parcelable[] newArray(int size) {
            return new GameTileResultDto$$Parcelable[size] ;
        }

    }
    ;

    public GameTileResultDto$$Parcelable(GameTileResultDto gameTileResultDto$$1) {
        super();
        gameTileResultDto$$0 = gameTileResultDto$$1;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        GameTileResultDto$$Parcelable.write(gameTileResultDto$$0, parcel$$1, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * Writes the identity key, then the result and mode names (null strings for null), then hands
     * the nested game to GameDto$$Parcelable.write with the same collection, so a game already
     * written in this pass becomes just its key.
     */
    public static void write(GameTileResultDto gameTileResultDto$$2, Parcel parcel$$2, int flags$$0, IdentityCollection parcelableParcelTypeConverter$$1) {
        int identity$$0 = parcelableParcelTypeConverter$$1 .getKey(gameTileResultDto$$2);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(parcelableParcelTypeConverter$$1 .put(gameTileResultDto$$2));
            if (gameTileResultDto$$2 .mGameResult == null) {
                parcel$$2 .writeString(null);
            } else {
                parcel$$2 .writeString(gameTileResultDto$$2 .mGameResult.name());
            }
            if (gameTileResultDto$$2 .gameMode == null) {
                parcel$$2 .writeString(null);
            } else {
                parcel$$2 .writeString(gameTileResultDto$$2 .gameMode.name());
            }
            GameDto$$Parcelable.write(gameTileResultDto$$2 .mGameDto, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
        }
    }

    public GameTileResultDto getParcel() {
        return gameTileResultDto$$0;
    }

    /**
     * Follows the same key check as the other wrappers. The empty result is registered under a
     * reserved key before the nested game is read, so a game that refers back to this result gets
     * this instance rather than a new one.
     */
    public static GameTileResultDto read(Parcel parcel$$3, IdentityCollection parcelableParcelTypeConverter$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (parcelableParcelTypeConverter$$2 .containsKey(identity$$1)) {
            if (parcelableParcelTypeConverter$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GameTileResultDto) parcelableParcelTypeConverter$$2 .get(identity$$1));
        }
        int identity$$2 = parcelableParcelTypeConverter$$2 .reserve();
        GameTileResultDto gameTileResultDto$$3 = new GameTileResultDto();
        parcelableParcelTypeConverter$$2 .put(identity$$2, gameTileResultDto$$3);
        String string$$0 = parcel$$3 .readString();
        gameTileResultDto$$3 .mGameResult = ((string$$0 == null)?null : (GameResult) Enum.valueOf(GameResult.class, string$$0));
        String string$$1 = parcel$$3 .readString();
        gameTileResultDto$$3 .gameMode = ((string$$1 == null)?null : (GameModeType) Enum.valueOf(GameModeType.class, string$$1));
        // Reads the nested game last, matching its position in write.
        gameTileResultDto$$3 .mGameDto = GameDto$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2);
        parcelableParcelTypeConverter$$2 .put(identity$$1, gameTileResultDto$$3);
        return gameTileResultDto$$3;
    }

}
