/*
 * Flattens a ChallengeRequestDto into an Android Parcel and rebuilds it from one, wrapping the
 * object so it can be passed where a Parcelable is required. Both directions go through the static
 * write and read methods, which take an IdentityCollection, so an instance already seen in the
 * same pass is encoded only by its integer key. On the wire the object is one int key, followed by
 * the channel id as a long the first time the object is seen.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChallengeRequestDto$$Parcelable implements Parcelable, ParcelWrapper<ChallengeRequestDto> {
    private ChallengeRequestDto challengeRequestDto$$0;
    /**
     * Each top-level unpacking starts from an empty IdentityCollection, so identity keys only have
     * meaning within one parcel.
     */
    public static final Parcelable.Creator<ChallengeRequestDto$$Parcelable> CREATOR = new Parcelable.Creator<ChallengeRequestDto$$Parcelable>() {

        @Override
        public ChallengeRequestDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ChallengeRequestDto$$Parcelable(ChallengeRequestDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChallengeRequestDto$$Parcelable[] newArray(int i) {
            return new ChallengeRequestDto$$Parcelable[i];
        }
    };

    public ChallengeRequestDto$$Parcelable(ChallengeRequestDto challengeRequestDto) {
        this.challengeRequestDto$$0 = challengeRequestDto;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ChallengeRequestDto$$Parcelable.write(this.challengeRequestDto$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The flags value i is passed along but not needed for a long field; read must consume the
     * same sequence of one int and then one long, or later values in the parcel would be misread.
     */
    public static void write(ChallengeRequestDto challengeRequestDto, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(challengeRequestDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(challengeRequestDto));
            parcel.writeLong(challengeRequestDto.channelId);
        }
    }

    public ChallengeRequestDto getParcel() {
        return this.challengeRequestDto$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static ChallengeRequestDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChallengeRequestDto)identityMap.get(identity);
        }
        // The object is held under a reserved key while its field is read, and is stored under the
        // key taken from the parcel only once it is complete.
        int reservation = identityMap.reserve();
        ChallengeRequestDto challengeRequestDto = new ChallengeRequestDto();
        identityMap.put(reservation, challengeRequestDto);
        challengeRequestDto.channelId = parcel.readLong();
        identityMap.put(identity, challengeRequestDto);
        return challengeRequestDto;
    }
}
