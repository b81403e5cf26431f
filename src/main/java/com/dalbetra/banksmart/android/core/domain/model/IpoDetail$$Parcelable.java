/*
 * Lets an IpoDetail travel through an Android Parcel by wrapping it. writeToParcel starts a fresh
 * IdentityCollection and calls write, and CREATOR.createFromParcel calls read with another fresh
 * one. write emits an int identity and then, the first time an object is seen, its ten String
 * fields by reflection. read mirrors that order exactly, so the two field lists must stay in step.
 * The identity map lets an object met again in the same pass be written as just its id and
 * restored as the same instance.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;

public class IpoDetail$$Parcelable implements Parcelable, ParcelWrapper<IpoDetail> {
    private IpoDetail ipoDetail$$0;

    public static final IpoDetail$$Parcelable.Creator<IpoDetail$$Parcelable> CREATOR = new IpoDetail$$Parcelable.Creator<IpoDetail$$Parcelable>() {
        public IpoDetail$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection per parcel keeps ids from one read separate from another.
            return new IpoDetail$$Parcelable(IpoDetail$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public IpoDetail$$Parcelable[] newArray(int size) {
            return new IpoDetail$$Parcelable[size];
        }
    };

    public IpoDetail$$Parcelable(IpoDetail ipoDetail$$2) {
        this.ipoDetail$$0 = ipoDetail$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.ipoDetail$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity map is taken as a parameter, so a caller writing a larger graph can share one
     * map. The first time an object is seen, its new id is written and then its fields; later
     * sightings write only the id. For example, the same object written twice gives id, ten
     * strings, id.
     */
    public static void write(IpoDetail ipoDetail$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // A key of -1 means this object has not yet been written in the current pass.
        int identity$$0 = identityMap$$0.getKey(ipoDetail$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the next id and records the object; the id written here is what read
            // will look up.
            parcel$$1.writeInt(identityMap$$0.put(ipoDetail$$1));
            // The private fields are read by name through InjectionUtil, in this order from
            // divisibleUnit to status. A null field is written as a null string, and readString
            // returns it as null.
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "divisibleUnit"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "endDate"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "companyName"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "minimumUnit"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "maximumUnit"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "shareType"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "startDate"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "ipoId"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "pricePerUnit"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, IpoDetail.class, ipoDetail$$1, "status"));
        }
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public IpoDetail getParcel() {
        return this.ipoDetail$$0;
    }

    /**
     * Reads the id first. An id already seen returns the stored instance, and a new id builds a
     * fresh IpoDetail.
     */
    public static IpoDetail read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (IpoDetail) identityMap$$1.get(identity$$1);
            }
        } else {
            // The new object is registered under a reserved id before its fields are read.
            int identity$$2 = identityMap$$1.reserve();
            IpoDetail ipoDetail$$4 = new IpoDetail();
            identityMap$$1.put(identity$$2, ipoDetail$$4);
            // This must follow write's field order exactly; a mismatch puts each string in the
            // wrong field.
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "divisibleUnit", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "endDate", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "companyName", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "minimumUnit", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "maximumUnit", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "shareType", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "startDate", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "ipoId", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "pricePerUnit", parcel$$4.readString());
            InjectionUtil.setField(IpoDetail.class, ipoDetail$$4, "status", parcel$$4.readString());
            // The object is also stored under the id read from the parcel, so a later id-only
            // reference in the same pass resolves to this same instance.
            identityMap$$1.put(identity$$1, ipoDetail$$4);
            return ipoDetail$$4;
        }
    }
}
