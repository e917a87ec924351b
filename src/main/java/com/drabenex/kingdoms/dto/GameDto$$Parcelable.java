/*
 * Lets a GameDto travel through an Android Parcel by writing its fields in one fixed order and
 * reading them back in the same order. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection. That collection is passed down through the static write and read, and on
 * into the wrappers for player information, questions, channel, both users and the board. An
 * object reached twice in one graph is therefore written once and afterwards referred to by its
 * integer key. The read order must match the write order field for field, because moving or adding
 * a field on only one side shifts every value after it.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.ads.adunit.AdUnitDTO;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.kingdoms.dto.enums.GameType;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameDto$$Parcelable
    implements Parcelable, ParcelWrapper<GameDto>
{

    /**
     * The game held by this wrapper; writeToParcel writes it and getParcel hands it back.
     */
    private GameDto gameDto$$0;
    /**
     * Android calls this to rebuild the wrapper from a Parcel; each rebuild uses its own
     * IdentityCollection, so keys from one parcel are never looked up in another.
     */
    public static final android.os.Parcelable.Creator<GameDto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<GameDto$$Parcelable>() {


        public GameDto$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new GameDto$$Parcelable(GameDto$$Parcelable.read(parcel$$0, (IdentityCollection) new IdentityCollection()));
        }

        public GameDto$$Parcelable[] newArray(int size) {
            return new GameDto$$Parcelable[size] ;
        }

    }
    ;

    public GameDto$$Parcelable(GameDto gameDto$$1) {
        super();
        gameDto$$0 = gameDto$$1;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        GameDto$$Parcelable.write(gameDto$$0, parcel$$1, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * Always writes an identity key first. If the game was already written in this pass, only its
     * existing key goes out and the fields are skipped. Otherwise put assigns a new key, which is
     * written ahead of the fields so that read can register the object before it reads any nested
     * object that points back to it.
     */
    public static void write(GameDto gameDto$$2, Parcel parcel$$2, int flags$$0, IdentityCollection parcelableParcelTypeConverter$$1) {
        int identity$$0 = parcelableParcelTypeConverter$$1 .getKey(gameDto$$2);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(parcelableParcelTypeConverter$$1 .put(gameDto$$2));
            // Enums are written by name(), with a null string standing for null; read maps the
            // name back with Enum.valueOf, so a renamed constant makes old data unreadable.
            if (gameDto$$2 .gameType == null) {
                parcel$$2 .writeString(null);
            } else {
                parcel$$2 .writeString(gameDto$$2 .gameType.name());
            }
            parcel$$2 .writeInt(gameDto$$2 .coins);
            parcel$$2 .writeInt(gameDto$$2 .starsNeededToWin);
            PlayerGameInformationDto$$Parcelable.write(gameDto$$2 .playerGameInformationDto, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
            // A count of -1 marks a null list, while an empty list writes 0 and no elements, so
            // read can tell the two cases apart.
            if (gameDto$$2 .questions == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(gameDto$$2 .questions.size());
                for (QuestionDTO questionDTO$$1 : gameDto$$2 .questions) {
                    QuestionDTO$$Parcelable.write(questionDTO$$1, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
                }
            }
            ChannelDto$$Parcelable.write(gameDto$$2 .channel, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
            if (gameDto$$2 .language == null) {
                parcel$$2 .writeString(null);
            } else {
                parcel$$2 .writeString(gameDto$$2 .language.name());
            }
            // Booleans are written as 1 or 0; read treats only 1 as true.
            parcel$$2 .writeInt(((gameDto$$2 .firstTurnLimitReached)?1 : 0));
            // Dates and ad units go through Java serialization, so the IdentityCollection does not
            // track them.
            parcel$$2 .writeSerializable(gameDto$$2 .creationDate);
            if (gameDto$$2 .ad_units == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(gameDto$$2 .ad_units.length);
                for (AdUnitDTO adUnitDTO$$0 : gameDto$$2 .ad_units) {
                    parcel$$2 .writeSerializable(adUnitDTO$$0);
                }
            }
            parcel$$2 .writeInt(((gameDto$$2 .lifeRewardAvailable)?1 : 0));
            parcel$$2 .writeInt(gameDto$$2 .round);
            GameUserDto$$Parcelable.write(gameDto$$2 .opponent, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
            parcel$$2 .writeInt(((gameDto$$2 .myTurn)?1 : 0));
            parcel$$2 .writeInt(((gameDto$$2 .hasSecondChance)?1 : 0));
            parcel$$2 .writeLong(gameDto$$2 .id);
            GameUserDto$$Parcelable.write(gameDto$$2 .user, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
            GameBoardDto$$Parcelable.write(gameDto$$2 .board, parcel$$2, flags$$0, parcelableParcelTypeConverter$$1);
            parcel$$2 .writeSerializable(gameDto$$2 .expirationDate);
            if (gameDto$$2 .status == null) {
                parcel$$2 .writeString(null);
            } else {
                parcel$$2 .writeString(gameDto$$2 .status.name());
            }
        }
    }

    public GameDto getParcel() {
        return gameDto$$0;
    }

    /**
     * Reads the identity key first. A key whose object is already complete returns that same
     * instance. A key that is only reserved means the object is still being built further up the
     * call stack, so read throws instead of looping. For a new key, read reserves a slot and
     * stores an empty GameDto in it before reading any fields, then fills the fields in write
     * order.
     */
    public static GameDto read(Parcel parcel$$3, IdentityCollection parcelableParcelTypeConverter$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (parcelableParcelTypeConverter$$2 .containsKey(identity$$1)) {
            if (parcelableParcelTypeConverter$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GameDto) parcelableParcelTypeConverter$$2 .get(identity$$1));
        }
        int identity$$2 = parcelableParcelTypeConverter$$2 .reserve();
        GameDto gameDto$$3 = new GameDto();
        parcelableParcelTypeConverter$$2 .put(identity$$2, gameDto$$3);
        String string$$0 = parcel$$3 .readString();
        gameDto$$3 .gameType = ((string$$0 == null)?null : (GameType) Enum.valueOf(GameType.class, string$$0));
        gameDto$$3 .coins = parcel$$3 .readInt();
        gameDto$$3 .starsNeededToWin = parcel$$3 .readInt();
        gameDto$$3 .playerGameInformationDto = PlayerGameInformationDto$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2);
        // A negative count means the list was null; otherwise the list is presized to the count
        // and filled with that many questions.
        int int$$0 = parcel$$3 .readInt();
        ArrayList<QuestionDTO> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<QuestionDTO>(int$$0);
            for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                arrayList$$0 .add(QuestionDTO$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2));
            }
        }
        gameDto$$3 .questions = arrayList$$0;
        gameDto$$3 .channel = ChannelDto$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2);
        String string$$1 = parcel$$3 .readString();
        gameDto$$3 .language = ((string$$1 == null)?null : (Language) Enum.valueOf(Language.class, string$$1));
        gameDto$$3 .firstTurnLimitReached = (parcel$$3 .readInt() == 1);
        gameDto$$3 .creationDate = ((Date) parcel$$3 .readSerializable());
        // Same scheme as the question list: a negative count restores a null array, and 0 gives an
        // empty array.
        int int$$2 = parcel$$3 .readInt();
        AdUnitDTO[] adUnitDTOArray$$0;
        if (int$$2 < 0) {
            adUnitDTOArray$$0 = null;
        } else {
            adUnitDTOArray$$0 = new AdUnitDTO[int$$2];
            for (int int$$3 = 0; (int$$3 <int$$2); int$$3 ++) {
                adUnitDTOArray$$0 [int$$3] = ((AdUnitDTO) parcel$$3 .readSerializable());
            }
        }
        gameDto$$3 .ad_units = adUnitDTOArray$$0;
        gameDto$$3 .lifeRewardAvailable = (parcel$$3 .readInt() == 1);
        gameDto$$3 .round = parcel$$3 .readInt();
        gameDto$$3 .opponent = GameUserDto$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2);
        gameDto$$3 .myTurn = (parcel$$3 .readInt() == 1);
        gameDto$$3 .hasSecondChance = (parcel$$3 .readInt() == 1);
        gameDto$$3 .id = parcel$$3 .readLong();
        gameDto$$3 .user = GameUserDto$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2);
        gameDto$$3 .board = GameBoardDto$$Parcelable.read(parcel$$3, parcelableParcelTypeConverter$$2);
        gameDto$$3 .expirationDate = ((Date) parcel$$3 .readSerializable());
        String string$$2 = parcel$$3 .readString();
        gameDto$$3 .status = ((string$$2 == null)?null : (GameStatus) Enum.valueOf(GameStatus.class, string$$2));
        // Files the finished game under the key read from the parcel, so a later occurrence of
        // that key returns this instance rather than a copy.
        parcelableParcelTypeConverter$$2 .put(identity$$1, gameDto$$3);
        return gameDto$$3;
    }

}
