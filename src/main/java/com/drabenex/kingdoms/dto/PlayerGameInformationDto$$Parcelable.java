/*
 * Writes one PlayerGameInformationDto into an Android Parcel and rebuilds it, using a shared
 * IdentityCollection so an instance met twice in one parcel is stored once and read back as the
 * same object. write emits the id and then seven ints and booleans followed by the long playerId;
 * read consumes them in that order. Changing the order or width of any field on one side without
 * the other corrupts every later value.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlayerGameInformationDto$$Parcelable implements Parcelable, ParcelWrapper<PlayerGameInformationDto> {
    private PlayerGameInformationDto playerGameInformationDto$$0;

    public PlayerGameInformationDto$$Parcelable(PlayerGameInformationDto playerGameInformationDto$$2) {
        playerGameInformationDto$$0 = playerGameInformationDto$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // Starts a fresh IdentityCollection for this parcel, matching the one CREATOR uses when
        // reading.
        write(playerGameInformationDto$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(PlayerGameInformationDto playerGameInformationDto$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(playerGameInformationDto$$1);
        // Already written in this parcel: only its id is emitted.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            // The new id goes first so read can register the instance before decoding its fields.
            parcel$$3.writeInt(identityMap$$1.put(playerGameInformationDto$$1));
            parcel$$3.writeInt(playerGameInformationDto$$1.wrong_answers);
            // winner and rejector are written as 1 or 0; read takes only 1 as true.
            parcel$$3.writeInt(playerGameInformationDto$$1.winner ? 1 : 0);
            parcel$$3.writeInt(playerGameInformationDto$$1.crowns);
            parcel$$3.writeInt(playerGameInformationDto$$1.coins_reward);
            parcel$$3.writeInt(playerGameInformationDto$$1.rejector ? 1 : 0);
            parcel$$3.writeInt(playerGameInformationDto$$1.correct_answers);
            parcel$$3.writeInt(playerGameInformationDto$$1.question_answers);
            // playerId is the only long and comes last, so read must finish with readLong.
            parcel$$3.writeLong(playerGameInformationDto$$1.playerId);
        }
    }

    public static final Creator<PlayerGameInformationDto$$Parcelable> CREATOR = new Creator<PlayerGameInformationDto$$Parcelable>() {
        @Override
        public PlayerGameInformationDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new PlayerGameInformationDto$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public PlayerGameInformationDto$$Parcelable[] newArray(int size) {
            return new PlayerGameInformationDto$$Parcelable[size];
        }
    };

    public static PlayerGameInformationDto read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        // The first int is the id from write, used to find an instance already decoded in this
        // parcel.
        int _setSize$$0 = parcel$$1.readInt();
        if (identityMap$$0.containsKey(_setSize$$0)) {
            // A reserved slot means this object is still being built, so decoding stops with
            // ParcelerRuntimeException.
            if (identityMap$$0.isReserved(_setSize$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PlayerGameInformationDto)identityMap$$0.get(_setSize$$0);
        }
        int _id$$0 = identityMap$$0.reserve();
        PlayerGameInformationDto playerGameInformationDto$$3 = new PlayerGameInformationDto();
        // Registered before its fields are read so references back to it by id resolve to this
        // instance.
        identityMap$$0.put(_id$$0, playerGameInformationDto$$3);
        playerGameInformationDto$$3.wrong_answers = parcel$$1.readInt();
        playerGameInformationDto$$3.winner = parcel$$1.readInt() == 1;
        playerGameInformationDto$$3.crowns = parcel$$1.readInt();
        playerGameInformationDto$$3.coins_reward = parcel$$1.readInt();
        playerGameInformationDto$$3.rejector = parcel$$1.readInt() == 1;
        playerGameInformationDto$$3.correct_answers = parcel$$1.readInt();
        playerGameInformationDto$$3.question_answers = parcel$$1.readInt();
        playerGameInformationDto$$3.playerId = parcel$$1.readLong();
        // Stores the finished instance under the id taken from the parcel.
        identityMap$$0.put(_setSize$$0, playerGameInformationDto$$3);
        return playerGameInformationDto$$3;
    }

    @Override
    public PlayerGameInformationDto getParcel() {
        return playerGameInformationDto$$0;
    }
}
