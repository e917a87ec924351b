/*
 * Lets a CompanionBackgroundDto travel in an Android Parcel by reading and writing its fields
 * directly. `write` and `read` pass one Parceler IdentityCollection through all nested calls, so
 * an object met twice is written once and afterwards only referenced by its integer key. The
 * stream order is identity key, skin count or -1, each skin, then id, and `read` must consume
 * exactly that order. For two skins the stream holds key, 2, skin, skin, id.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompanionBackgroundDto$$Parcelable
    implements Parcelable, ParcelWrapper<CompanionBackgroundDto> {
	
	/**
	 * The wrapped instance, handed back unchanged by getParcel.
	 */
	private CompanionBackgroundDto companionBackgroundDto$$0;
	
	public static final Parcelable.Creator<CompanionBackgroundDto$$Parcelable> CREATOR = new Creator<CompanionBackgroundDto$$Parcelable>() {
		
		// Each top-level read starts with a fresh identity map, matching writeToParcel, which also
		// starts a fresh one.
		public CompanionBackgroundDto$$Parcelable createFromParcel(Parcel parcel) {
			return new CompanionBackgroundDto$$Parcelable(read(
					parcel, new IdentityCollection()));
		}
		
		public CompanionBackgroundDto$$Parcelable[] newArray(int size) {
			return new CompanionBackgroundDto$$Parcelable[size];
		}
	};
	
	public  CompanionBackgroundDto$$Parcelable(CompanionBackgroundDto companionBackgroundDto$$2) {
		companionBackgroundDto$$0 = companionBackgroundDto$$2;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel parcel, int flags) {
		write(companionBackgroundDto$$0, parcel, flags, new IdentityCollection());
	}
	
	public static void write(CompanionBackgroundDto companionBackgroundDto$$1, Parcel parcel, int flags,
			IdentityCollection identityMap) {
		// getKey gives -1 for an object not yet recorded; a known object is written as just its
		// key, so shared references stay shared after reading.
		int identity = identityMap
				.getKey(companionBackgroundDto$$1);
		
		if ( (identity != -1) ) {
			parcel.writeInt(identity);
		} else {
			// put records the object and returns its new key, written ahead of the fields so the
			// reader knows which key the object belongs to.
			parcel.writeInt(identityMap
					.put(companionBackgroundDto$$1));

			// -1 marks a null list, distinct from 0 for an empty one.
			if ( (companionBackgroundDto$$1.companionSkinDtos  == null) ) {
				parcel.writeInt(-1);
			} else {
				parcel
						.writeInt(companionBackgroundDto$$1.companionSkinDtos
								.size());
				java.util.Iterator iter35 = companionBackgroundDto$$1.companionSkinDtos
						.iterator();
				
				while ( iter35.hasNext()) {
					// Each skin is written through its own wrapper with the same identity map, so
					// skins shared between backgrounds are written once.
					CompanionSkinDto$$Parcelable.write(((CompanionSkinDto) iter35.next()),
							parcel, flags, identityMap);
				}
			}
			
			parcel.writeInt(companionBackgroundDto$$1.id);
		}

	}
	
	public static CompanionBackgroundDto read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		
		// A key already in the map means this object was read earlier in the stream, so that same
		// instance is returned.
		if (identityMap.containsKey(identity)) {
			
			// A reserved key means that object is still being built higher up the call chain, so
			// reading cannot continue and an exception is thrown.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			
			return (CompanionBackgroundDto) identityMap.get(identity);
		}
		
		// Registers the empty instance under a reserved key before the nested skins are read; once
		// its fields are filled it is also stored under the key taken from the stream.
		int int2 = identityMap.reserve();
		CompanionBackgroundDto companionBackgroundDto$$2 = new CompanionBackgroundDto();
		identityMap.put(int2, companionBackgroundDto$$2);
		ArrayList arrayList3;
		int size3 = parcel.readInt();
		
		// a negative size marks a null list
		if ( (size3 < 0) ) {
			arrayList3 = null;
		} else {
			arrayList3 = new ArrayList(size3);
			int i16 = 0;
			
			for ( ; i16 < size3; i16++) {
				arrayList3.add(CompanionSkinDto$$Parcelable
						.read(parcel, identityMap));
			}
		}
		
		companionBackgroundDto$$2.companionSkinDtos = arrayList3;
		companionBackgroundDto$$2.id = parcel.readInt();
		identityMap.put(identity, companionBackgroundDto$$2);
		return companionBackgroundDto$$2;
	}
	
	public CompanionBackgroundDto getParcel() {
		return companionBackgroundDto$$0;
	}
	
}
