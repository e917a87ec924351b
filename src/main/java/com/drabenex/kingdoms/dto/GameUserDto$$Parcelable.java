/*
 * Flattens a GameUserDto into an Android Parcel and rebuilds it from one. write and read walk one
 * fixed field order: the GameUserDto fields, then three nested DTOs, then the UserDTO fields
 * reached through UserDTO$$PackageHelper accessors, so any change to one side must be mirrored in
 * the other. Both pass a single IdentityCollection through the nested wrappers, so an instance met
 * twice is written in full once and afterwards only by its key. CREATOR is the platform's entry
 * point for rebuilding the wrapper.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.gamescommon.login.datasource.dto.ProfileFrame;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO$$PackageHelper;
import com.drabenex.tools.nationality.Nationality;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class GameUserDto$$Parcelable implements Parcelable, ParcelWrapper<GameUserDto> {

    /**
     * The wrapped instance that writeToParcel writes out and getParcel hands back.
     */
    private GameUserDto gameUserDto$$0;

    public GameUserDto$$Parcelable(GameUserDto gameUserDto$$2) {
        this.gameUserDto$$0 = gameUserDto$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are flattened, so no content flags are
        // reported.
        return 0;
    }

    public void writeToParcel(Parcel parcel$$4, int flags) {
        // Each top-level write starts a fresh identity context, so keys only refer to objects
        // written during this same call.
        write(this.gameUserDto$$0, parcel$$4, flags, new IdentityCollection());
    }

    /**
     * Appends one instance, either as a bare back-reference key or as a new key followed by every
     * field; a caller nesting this inside its own write must pass its own context so that shared
     * objects keep one key.
     */
    public static void write(GameUserDto gameUserDto$$4, Parcel parcel$$5, int flags, IdentityCollection parcelContext$$4) {
        int identity$$4 = parcelContext$$4.getKey(gameUserDto$$4);
        // A key other than -1 means this exact instance was already written in this context, so
        // only its key goes out and read returns the earlier object for it.
        if (identity$$4!= -1) {
            parcel$$5.writeInt(identity$$4);
        } else {
            // On first sighting the instance is registered and its new key is written ahead of the
            // fields; read takes this key as the identity of the object it builds.
            parcel$$5.writeInt(parcelContext$$4.put(gameUserDto$$4));
            parcel$$5.writeInt(gameUserDto$$4.current_turn_crowns);
            // Nullable Integer encoding: null becomes the marker -1, and a value becomes 1
            // followed by the int, so 7 writes 1, 7.
            if (gameUserDto$$4.previous_turn_crowns == null) {
                parcel$$5.writeInt(-1);
            } else {
                parcel$$5.writeInt(1);
                parcel$$5.writeInt(gameUserDto$$4.previous_turn_crowns);
            }
            // Nested DTOs share this context, and their order here fixes the order in which read
            // must consume them.
            UserCompanionSelectionsDto$$Parcelable.write(gameUserDto$$4.userCompanionSelectionsDto, parcel$$5, flags, parcelContext$$4);
            UserLevelDto$$Parcelable.write(gameUserDto$$4.userLevel, parcel$$5, flags, parcelContext$$4);
            CompanionRewardDto$$Parcelable.write(gameUserDto$$4.companionRewardDto, parcel$$5, flags, parcelContext$$4);
            Nationality country$$4 = UserDTO$$PackageHelper.accessUserDTO$FG$country(gameUserDto$$4);
            // Enums travel as their constant name, or as null, and read maps the name back with
            // Enum.valueOf.
            parcel$$5.writeString(((country$$4 == null)?null:country$$4.name()));
            // Booleans go out as 1 or 0.
            parcel$$5.writeInt((UserDTO$$PackageHelper.accessUserDTO$FG$is_favorite(gameUserDto$$4)? 1 : 0));
            // Dates use writeSerializable, so read must cast readSerializable back to Date at the
            // same position.
            parcel$$5.writeSerializable(UserDTO$$PackageHelper.accessUserDTO$FG$birthdate(gameUserDto$$4));
            UserDTO.Gender gender$$4 = UserDTO$$PackageHelper.accessUserDTO$FG$gender(gameUserDto$$4);
            parcel$$5.writeString(((gender$$4 == null)?null:gender$$4.name()));
            if (UserDTO$$PackageHelper.accessUserDTO$FG$distance(gameUserDto$$4) == null) {
                parcel$$5.writeInt(-1);
            } else {
                parcel$$5.writeInt(1);
                parcel$$5.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$distance(gameUserDto$$4));
            }
            UserDTO.Status onlineStatus$$4 = UserDTO$$PackageHelper.accessUserDTO$FG$online_status(gameUserDto$$4);
            parcel$$5.writeString(((onlineStatus$$4 == null)?null:onlineStatus$$4.name()));
            if (UserDTO$$PackageHelper.accessUserDTO$FG$amountOfFriendsInCommon(gameUserDto$$4) == null) {
                parcel$$5.writeInt(-1);
            } else {
                parcel$$5.writeInt(1);
                parcel$$5.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$amountOfFriendsInCommon(gameUserDto$$4));
            }
            parcel$$5.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$facebook_id(gameUserDto$$4));
            parcel$$5.writeInt((UserDTO$$PackageHelper.accessUserDTO$FG$fb_show_picture(gameUserDto$$4)? 1 : 0));
            parcel$$5.writeInt((UserDTO$$PackageHelper.accessUserDTO$FG$is_app_user(gameUserDto$$4)? 1 : 0));
            parcel$$5.writeInt((UserDTO$$PackageHelper.accessUserDTO$FG$has_pass(gameUserDto$$4)? 1 : 0));
            parcel$$5.writeInt((UserDTO$$PackageHelper.accessUserDTO$FG$fb_show_name(gameUserDto$$4)? 1 : 0));
            parcel$$5.writeSerializable(UserDTO$$PackageHelper.accessUserDTO$FG$last_active_date(gameUserDto$$4));
            parcel$$5.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$facebook_name(gameUserDto$$4));
            parcel$$5.writeSerializable(UserDTO$$PackageHelper.accessUserDTO$FG$profile_frame(gameUserDto$$4));
            // The id is a nullable Long, so after the 1 marker it takes a full writeLong rather
            // than an int.
            if (UserDTO$$PackageHelper.accessUserDTO$FG$id(gameUserDto$$4) == null) {
                parcel$$5.writeInt(-1);
            } else {
                parcel$$5.writeInt(1);
                parcel$$5.writeLong(UserDTO$$PackageHelper.accessUserDTO$FG$id(gameUserDto$$4));
            }
            parcel$$5.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$photo_url(gameUserDto$$4));
            parcel$$5.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$email(gameUserDto$$4));
            if (UserDTO$$PackageHelper.accessUserDTO$FG$age(gameUserDto$$4) == null) {
                parcel$$5.writeInt(-1);
            } else {
                parcel$$5.writeInt(1);
                parcel$$5.writeInt(UserDTO$$PackageHelper.accessUserDTO$FG$age(gameUserDto$$4));
            }
            parcel$$5.writeString(UserDTO$$PackageHelper.accessUserDTO$FG$username(gameUserDto$$4));
        }
    }

    /**
     * Returns the object given to the constructor, or the one CREATOR rebuilt.
     */
    public GameUserDto getParcel() {
        return this.gameUserDto$$0;
    }

    /**
     * Each createFromParcel rebuilds a whole graph with its own fresh context.
     */
    public static final Parcelable.Creator<GameUserDto$$Parcelable> CREATOR = new Parcelable.Creator<GameUserDto$$Parcelable>() {


        public GameUserDto$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GameUserDto$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GameUserDto$$Parcelable[] newArray(int size) {
            return new GameUserDto$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Mirror of write: it meets either a key already in this context and returns that same
     * instance, or a new key followed by all fields in write's order.
     */
    public static GameUserDto read(Parcel parcel$$1, IdentityCollection parcelContext$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (parcelContext$$1 .containsKey(identity$$1)) {
            if (parcelContext$$1 .isReserved(identity$$1)) {
                // A key that is known but still only reserved points at an object whose fields are
                // still being read, so it cannot be handed out.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GameUserDto) parcelContext$$1 .get(identity$$1));
        }
        // The empty instance is registered before its fields are read, so a back-reference key met
        // during the nested reads below has an entry to resolve to.
        int nextId$$1 = parcelContext$$1 .reserve();
        GameUserDto gameUserDto$$1 = new GameUserDto();
        parcelContext$$1 .put(nextId$$1, gameUserDto$$1);
        gameUserDto$$1.current_turn_crowns = (parcel$$1 .readInt());
        int int$$1 = parcel$$1 .readInt();
        // Any negative marker gives null, and otherwise the value follows, matching write's -1 / 1
        // scheme.
        gameUserDto$$1.previous_turn_crowns = ((int$$1 < 0)?null:parcel$$1 .readInt());
        gameUserDto$$1.userCompanionSelectionsDto = (UserCompanionSelectionsDto$$Parcelable.read(parcel$$1, parcelContext$$1 ));
        gameUserDto$$1.userLevel = (UserLevelDto$$Parcelable.read(parcel$$1, parcelContext$$1 ));
        gameUserDto$$1.companionRewardDto = (CompanionRewardDto$$Parcelable.read(parcel$$1, parcelContext$$1 ));
        String string$$1 = parcel$$1 .readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no Nationality
        // constant.
        UserDTO$$PackageHelper.accessUserDTO$FS$country(gameUserDto$$1, ((string$$1 == null)?null:Enum.valueOf(Nationality.class, string$$1)));
        int int$$2 = parcel$$1 .readInt();
        // Only exactly 1 gives true; 0 or any other value gives false.
        UserDTO$$PackageHelper.accessUserDTO$FS$is_favorite(gameUserDto$$1, ((int$$2 == 1)?true: false));
        UserDTO$$PackageHelper.accessUserDTO$FS$birthdate(gameUserDto$$1, ((Date) parcel$$1 .readSerializable()));
        String string$$2 = parcel$$1 .readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$gender(gameUserDto$$1, ((string$$2 == null)?null:Enum.valueOf(UserDTO.Gender.class, string$$2)));
        int int$$3 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$distance(gameUserDto$$1, ((int$$3 < 0)?null:parcel$$1 .readInt()));
        String string$$3 = parcel$$1 .readString();
        UserDTO$$PackageHelper.accessUserDTO$FS$online_status(gameUserDto$$1, ((string$$3 == null)?null:Enum.valueOf(UserDTO.Status.class, string$$3)));
        int int$$4 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$amountOfFriendsInCommon(gameUserDto$$1, ((int$$4 < 0)?null:parcel$$1 .readInt()));
        UserDTO$$PackageHelper.accessUserDTO$FS$facebook_id(gameUserDto$$1, (parcel$$1 .readString()));
        int int$$5 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$fb_show_picture(gameUserDto$$1, ((int$$5 == 1)?true: false));
        int int$$6 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$is_app_user(gameUserDto$$1, ((int$$6 == 1)?true: false));
        int int$$7 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$has_pass(gameUserDto$$1, ((int$$7 == 1)?true: false));
        int int$$8 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$fb_show_name(gameUserDto$$1, ((int$$8 == 1)?true: false));
        UserDTO$$PackageHelper.accessUserDTO$FS$last_active_date(gameUserDto$$1, ((Date) parcel$$1 .readSerializable()));
        UserDTO$$PackageHelper.accessUserDTO$FS$facebook_name(gameUserDto$$1, (parcel$$1 .readString()));
        UserDTO$$PackageHelper.accessUserDTO$FS$profile_frame(gameUserDto$$1, ((ProfileFrame) parcel$$1 .readSerializable()));
        int int$$9 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$id(gameUserDto$$1, ((int$$9 < 0)?null:parcel$$1 .readLong()));
        UserDTO$$PackageHelper.accessUserDTO$FS$photo_url(gameUserDto$$1, (parcel$$1 .readString()));
        UserDTO$$PackageHelper.accessUserDTO$FS$email(gameUserDto$$1, (parcel$$1 .readString()));
        int int$$10 = parcel$$1 .readInt();
        UserDTO$$PackageHelper.accessUserDTO$FS$age(gameUserDto$$1, ((int$$10 < 0)?null:parcel$$1 .readInt()));
        UserDTO$$PackageHelper.accessUserDTO$FS$username(gameUserDto$$1, (parcel$$1 .readString()));
        // The finished object is stored under the key read at the start, so later back-references
        // to that key return it.
        parcelContext$$1 .put(identity$$1, gameUserDto$$1);
        return gameUserDto$$1;
    }

}
