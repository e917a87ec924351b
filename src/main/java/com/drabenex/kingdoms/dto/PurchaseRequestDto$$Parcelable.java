/*
 * Converts a PurchaseRequestDto to and from an Android Parcel as an int identity key followed by
 * its three strings. writeToParcel and the CREATOR each start a fresh IdentityCollection and call
 * the static write and read, which must keep the same field order: product id, shop type, then
 * market type.
 */
package com.drabenex.kingdoms.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PurchaseRequestDto$$Parcelable
    implements Parcelable, ParcelWrapper<PurchaseRequestDto>
{
    private PurchaseRequestDto purchaseRequestDto$$0;

    public static final android.os.Parcelable.Creator<PurchaseRequestDto$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PurchaseRequestDto$$Parcelable>()
    {


        public PurchaseRequestDto$$Parcelable createFromParcel( Parcel parcel$$0 )
        {
            // Each top-level read uses a fresh IdentityCollection, as writeToParcel does, so identities resolve
            // only within one pass.
            return new PurchaseRequestDto$$Parcelable( read( parcel$$0, new IdentityCollection() ) );
        }

        public PurchaseRequestDto$$Parcelable[] newArray( int size )
        {
            return new PurchaseRequestDto$$Parcelable[size];
        }

    };

    public PurchaseRequestDto$$Parcelable( PurchaseRequestDto purchaseRequestDto$$2 )
    {
        purchaseRequestDto$$0 = purchaseRequestDto$$2;
    }

    public void writeToParcel( Parcel parcel$$1, int flags )
    {
        write( purchaseRequestDto$$0, parcel$$1, flags, new IdentityCollection() );
    }

    public static void write( PurchaseRequestDto purchaseRequestDto$$1, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1 )
    {
        // If this request was already written in the scope, only its key is written; otherwise put
        // assigns a new key, which goes ahead of the strings.
        int identity$$1 = identityMap$$1.getKey( purchaseRequestDto$$1 );
        if ( identity$$1 != -1 ) {
            parcel$$4.writeInt( identity$$1 );
        } else {
            parcel$$4.writeInt( identityMap$$1.put( purchaseRequestDto$$1 ) );
            // This order differs from the public constructor's parameters, and read follows this
            // order, not the constructor's.
            parcel$$4.writeString( purchaseRequestDto$$1.productId );
            parcel$$4.writeString( purchaseRequestDto$$1.shopType );
            parcel$$4.writeString( purchaseRequestDto$$1.marketType );
        }
    }

    @SuppressWarnings( {"unchecked"} )
    public static PurchaseRequestDto read( Parcel parcel$$5, IdentityCollection identityMap$$0 )
    {
        int identity$$0 = parcel$$5.readInt();
        // A known key returns the earlier instance, or throws if its slot is still only reserved,
        // which signals a cycle.
        if ( identityMap$$0.containsKey( identity$$0 ) ) {
            if ( identityMap$$0.isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ( PurchaseRequestDto )identityMap$$0.get( identity$$0 );
        }
        int i$$4 = identityMap$$0.reserve();
        // Uses the protected no-argument constructor, reachable from the same package, and assigns
        // the fields directly, so the public constructor plays no part.
        PurchaseRequestDto purchaseRequestDto$$3 = new PurchaseRequestDto();
        identityMap$$0.put( i$$4, purchaseRequestDto$$3 );
        purchaseRequestDto$$3.productId = parcel$$5.readString();
        purchaseRequestDto$$3.shopType = parcel$$5.readString();
        purchaseRequestDto$$3.marketType = parcel$$5.readString();
        // Maps the key read from the parcel to the finished request for later references in the
        // same pass.
        identityMap$$0.put( identity$$0, purchaseRequestDto$$3 );
        return purchaseRequestDto$$3;
    }

    public int describeContents() {
        return 0;
    }

    public PurchaseRequestDto getParcel() {
        return purchaseRequestDto$$0;
    }
}
