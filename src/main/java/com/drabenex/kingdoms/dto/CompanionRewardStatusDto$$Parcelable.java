/*
 * Lets a CompanionRewardStatusDto travel in an Android Parcel as identity key, current correct
 * answers, then answers needed. The shared IdentityCollection writes a repeated object once and
 * later only its key. `read` must take the two counts in the same order as `write` puts them.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanionRewardStatusDto$$Parcelable
    implements Parcelable, ParcelWrapper<CompanionRewardStatusDto> {
	
	private CompanionRewardStatusDto companionRewardStatusDto$$0;
	
	public static final Parcelable.Creator<CompanionRewardStatusDto$$Parcelable> CREATOR = new Creator<CompanionRewardStatusDto$$Parcelable>() {
		
		public CompanionRewardStatusDto$$Parcelable createFromParcel(Parcel
				parcel) {
			return new CompanionRewardStatusDto$$Parcelable(
					read(parcel, new IdentityCollection()));
		}
		
		public CompanionRewardStatusDto$$Parcelable[] newArray(int size) {
			return new CompanionRewardStatusDto$$Parcelable[size];
		}
	};
	
	public  CompanionRewardStatusDto$$Parcelable(CompanionRewardStatusDto companionRewardStatusDto$$2) {
		companionRewardStatusDto$$0 = companionRewardStatusDto$$2;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel parcel, int flags) {
		write(companionRewardStatusDto$$0, parcel, flags, new IdentityCollection());
	}
	
	public static void write(CompanionRewardStatusDto companionRewardStatusDto$$1, Parcel parcel,
			int flags, IdentityCollection identityMap) {
		// -1 means not yet recorded; otherwise only the existing key is written and the counts are
		// skipped.
		int identity = identityMap.getKey(companionRewardStatusDto$$1);
		
		if ( (identity != -1) ) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(companionRewardStatusDto$$1));
			// Current count goes before the needed count; read relies on this order.
			parcel.writeInt(companionRewardStatusDto$$1.currentCorrectAnswers);
			parcel.writeInt(companionRewardStatusDto$$1.correctAnswersNeeded);
		}

	}
	
	public static CompanionRewardStatusDto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		
		// A known key returns the earlier instance; a reserved one means it is still being built
		// and an exception is thrown.
		if (identityMap.containsKey(identity)) {
			
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			
			return (CompanionRewardStatusDto) identityMap.get(identity);
		}
		
		// The empty instance is registered under a reserved key first, then stored under the
		// stream key once filled.
		int int2 = identityMap.reserve();
		CompanionRewardStatusDto companionRewardStatusDto$$2 = new CompanionRewardStatusDto();
		identityMap.put(int2, companionRewardStatusDto$$2);
		// Must match the write order, since swapping these two lines would exchange the counts.
		companionRewardStatusDto$$2.currentCorrectAnswers = parcel.readInt();
		companionRewardStatusDto$$2.correctAnswersNeeded = parcel.readInt();
		identityMap.put(identity, companionRewardStatusDto$$2);
		return companionRewardStatusDto$$2;
	}
	
	public CompanionRewardStatusDto getParcel() {
		return companionRewardStatusDto$$0;
	}
	
}
