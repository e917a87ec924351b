/*
 * Sends a GameBoardDto and its tiles through an Android Parcel using Parceler's
 * IdentityCollection. write lays out an identity id, then the tile count or -1 for a null list,
 * then each tile through GameTileDto$$Parcelable, and finally the power-up flag as 1 or 0. read
 * walks the same layout and shares its IdentityCollection with the tile reads, so a tile written
 * twice comes back as one instance.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameBoardDto$$Parcelable implements Parcelable, ParcelWrapper<GameBoardDto> {
    private GameBoardDto gameBoardDto$$0;

    public static final Parcelable.Creator<GameBoardDto$$Parcelable> CREATOR = new Parcelable.Creator<GameBoardDto$$Parcelable>() {
        public GameBoardDto$$Parcelable createFromParcel(Parcel parcel) {
            return new GameBoardDto$$Parcelable(GameBoardDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GameBoardDto$$Parcelable[] newArray(int size) {
            return new GameBoardDto$$Parcelable[size];
        }
    };

    public GameBoardDto$$Parcelable(GameBoardDto dto) {
        this.gameBoardDto$$0 = dto;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.gameBoardDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GameBoardDto dto, Parcel parcel, int flags, IdentityCollection identities) {
        int existingIdentity = identities.getKey(dto);
        if (existingIdentity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(existingIdentity);
        } else {
            parcel.writeInt(identities.put(dto));
            GameTileDto tile;
            if (dto.tiles == null) {
                // -1 marks a null list, keeping it apart from an empty list, which is written as
                // 0.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(dto.tiles.size());
                Iterator<GameTileDto> iterator = dto.tiles.iterator();

                while(iterator.hasNext()) {
                    tile = iterator.next();
                    GameTileDto$$Parcelable.write(tile, parcel, flags, identities);
                }
            }

            // The flag comes after every tile, so read only reaches it once all tiles have been
            // consumed.
            parcel.writeInt(dto.boardPowerUpIsUsed ? 1 : 0);
        }

    }

    public static GameBoardDto read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GameBoardDto) identities.get(identity);
            }
        } else {
            // The board is bound to a reserved id before its tiles are read, and to the written id
            // only after the flag is read; a reserved id met on entry stops the read with
            // ParcelerRuntimeException.
            int reservedIdentity = identities.reserve();
            GameBoardDto dto = new GameBoardDto();
            identities.put(reservedIdentity, dto);
            int size = parcel.readInt();
            ArrayList<GameTileDto> tiles;
            // A negative size marks a null list
            if (size < 0) {
                tiles = null;
            } else {
                tiles = new ArrayList<>(size);

                for(int index = 0; index < size; ++index) {
                    tiles.add(GameTileDto$$Parcelable.read(parcel, identities));
                }
            }

            dto.tiles = tiles;
            // Any value other than 1 reads as false.
            dto.boardPowerUpIsUsed = parcel.readInt() == 1;
            identities.put(identity, dto);
            return dto;
        }
    }

    public GameBoardDto getParcel() {
        return this.gameBoardDto$$0;
    }
}
