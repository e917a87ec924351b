/*
 * Lets a CompanionDto travel in an Android Parcel by reading and writing its fields directly. One
 * IdentityCollection is shared with the nested background and skin wrappers, so an object
 * appearing twice is written once and later referenced by key. Stream order is identity key,
 * required level, background count or -1, each background, id, then status name or null, and
 * `read` must follow that order exactly. For one background and status set, the stream is key,
 * level, 1, background, id, status name.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.dto.enums.CompanionStatus;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanionDto$$Parcelable
    implements Parcelable, ParcelWrapper<CompanionDto> {
	
	private CompanionDto companionDto$$0;
	
	public static final Parcelable.Creator<CompanionDto$$Parcelable> CREATOR = new Creator<CompanionDto$$Parcelable>() {
		
		public CompanionDto$$Parcelable createFromParcel(Parcel parcel) {
			return new CompanionDto$$Parcelable(read(parcel, new IdentityCollection()));
		}
		
		public CompanionDto$$Parcelable[] newArray(int size) {
			return new CompanionDto$$Parcelable[size];
		}
	};
	
	public  CompanionDto$$Parcelable(CompanionDto companionDto$$2) {
		companionDto$$0 = companionDto$$2;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel parcel, int flags) {
		write(companionDto$$0, parcel, flags, new IdentityCollection());
	}
	
	public static void write(CompanionDto companionDto$$1, Parcel parcel, int flags,
			IdentityCollection identityMap) {
		// -1 means the companion is not yet recorded; otherwise only its key is written and no
		// fields follow.
		int identity = identityMap.getKey(companionDto$$1);
		
		if ( (identity != -1) ) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(companionDto$$1));
			parcel.writeInt(companionDto$$1.requiredUserLevelToUnlock);

			// -1 marks a null background list, distinct from 0 for an empty one.
			if ( (companionDto$$1.companionBackgroundDtos == null) ) {
				parcel.writeInt(-1);
			} else {
				parcel
						.writeInt(companionDto$$1.companionBackgroundDtos
								.size());
				java.util.Iterator iter35 = companionDto$$1.companionBackgroundDtos
						.iterator();
				
				while ( iter35.hasNext()) {
					// Uses the same identity map, so a background shared by several companions is
					// written once.
					CompanionBackgroundDto$$Parcelable.write(((CompanionBackgroundDto) iter35.next()), parcel,
							flags, identityMap);
				}
			}
			
			parcel.writeInt(companionDto$$1.id);
			
			// Status is stored as its enum constant name, with a null string standing for no
			// status.
			if ( (companionDto$$1.status == null) ) {
				parcel.writeString(null);
			} else {
				parcel.writeString(companionDto$$1.status.name());
			}
			
		}

	}
	
	public static CompanionDto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		
		// A key already seen returns the earlier instance, keeping shared references shared.
		if (identityMap.containsKey(identity)) {
			
			// A reserved key means the object is still under construction, so an exception is
			// thrown instead of returning a half-built instance.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			
			return (CompanionDto) identityMap.get(identity);
		}
		
		// The empty instance is registered under a reserved key before nested backgrounds are
		// read, then stored again under the stream key at the end.
		int int2 = identityMap.reserve();
		CompanionDto companionDto$$2 = new CompanionDto();
		identityMap.put(int2, companionDto$$2);
		ArrayList arrayList3;
		
		// Required level is read before the list because write puts it first; reordering either
		// side shifts every later value.
		companionDto$$2.requiredUserLevelToUnlock = parcel.readInt();
		int size3 = parcel.readInt();
		
		// a negative size marks a null list
		if ( (size3 < 0) ) {
			arrayList3 = null;
		} else {
			arrayList3 = new ArrayList(size3);
			int i16 = 0;
			
			for ( ; i16 < size3; i16++) {
				arrayList3.add(CompanionBackgroundDto$$Parcelable
						.read(parcel, identityMap));
			}
		}
		
		companionDto$$2.companionBackgroundDtos = arrayList3;
		companionDto$$2.id = parcel.readInt();
		
		String string4 = parcel.readString();
		
		// readString returns null for a string written as null, so this reference check restores a
		// null status.
		if ( (((String) null) == string4) ) {
			companionDto$$2.status = null;
		} else {
			// Throws IllegalArgumentException if the stored name is not a CompanionStatus
			// constant.
			companionDto$$2.status = Enum.valueOf(CompanionStatus.class,
					string4);
		}
		
		identityMap.put(identity, companionDto$$2);
		return companionDto$$2;
	}
	
	public CompanionDto getParcel() {
		return companionDto$$0;
	}
	
}
