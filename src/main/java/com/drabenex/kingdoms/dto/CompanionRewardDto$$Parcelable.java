/*
 * Lets a CompanionRewardDto travel in an Android Parcel. Stream order is identity key, the nested
 * reward written by RewardDto's wrapper, then the won flag as 1 or 0. A shared IdentityCollection
 * lets repeated objects be written once and referenced by key.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanionRewardDto$$Parcelable
    implements Parcelable, ParcelWrapper<CompanionRewardDto> {
	
	private CompanionRewardDto companionRewardDto$$0;
	
	public static final Parcelable.Creator<CompanionRewardDto$$Parcelable> CREATOR = new Creator<CompanionRewardDto$$Parcelable>() {
		
		public CompanionRewardDto$$Parcelable createFromParcel(Parcel parcel) {
			return new CompanionRewardDto$$Parcelable(
					read(parcel, new IdentityCollection()));
		}
		
		public CompanionRewardDto$$Parcelable[] newArray(int size) {
			return new CompanionRewardDto$$Parcelable[size];
		}
	};
	
	public CompanionRewardDto$$Parcelable(CompanionRewardDto companionRewardDto$$2) {
		companionRewardDto$$0 = companionRewardDto$$2;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel parcel, int flags) {
		write(companionRewardDto$$0, parcel, flags, new IdentityCollection());
	}
	
	public static void write(CompanionRewardDto companionRewardDto$$1, Parcel parcel, int flags,
			IdentityCollection identityMap) {
		// -1 means not yet recorded; a recorded reward writes only its key.
		int identity = identityMap.getKey(companionRewardDto$$1);
		
		if ( (identity != -1) ) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(companionRewardDto$$1));
			// The nested reward shares the identity map, and read must call its reader at the same
			// point in the stream.
			RewardDto$$Parcelable.write(companionRewardDto$$1.rewardDto, parcel, flags,
					identityMap);
			// The boolean is stored as an int, 1 for true and 0 for false.
			parcel.writeInt(companionRewardDto$$1.wonReward == true ? 1 : 0);
		}

	}
	
	public static CompanionRewardDto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		
		// A known key returns the instance already read, and a reserved one means it is still
		// being built, which ends in an exception.
		if (identityMap.containsKey(identity)) {
			
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			
			return (CompanionRewardDto) identityMap.get(identity);
		}
		
		// The empty instance is registered before the nested reward is read, then stored under the
		// stream key once filled.
		int int2 = identityMap.reserve();
		CompanionRewardDto companionRewardDto$$2 = new CompanionRewardDto();
		identityMap.put(int2, companionRewardDto$$2);
		companionRewardDto$$2.rewardDto = RewardDto$$Parcelable.read(parcel,
				identityMap);
		// Any value other than 1 reads back as false.
		companionRewardDto$$2.wonReward = (1 == parcel.readInt());
		identityMap.put(identity, companionRewardDto$$2);
		return companionRewardDto$$2;
	}
	
	public CompanionRewardDto getParcel() {
		return companionRewardDto$$0;
	}
	
}
