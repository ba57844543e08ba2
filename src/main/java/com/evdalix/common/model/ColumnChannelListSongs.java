/*
 * Holds a column category together with its programme list. It is Parcelable so it can be handed
 * between components. The nested programmes are written and read through ColumnChannelSongs' own
 * Parcelable code.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 专栏分类及其节目
 */
public class ColumnChannelListSongs implements Parcelable {
    private int id;
    private String title;
    private List<ColumnChannelSongs> categoryChannels;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ColumnChannelListSongs(Parcel in) {
        // This Parcel constructor is the only one. Outside this package and its subclasses, new
        // instances therefore come from CREATOR.
        id = in.readInt();
        title = in.readString();
        // A null list written by writeTypedList comes back as null, and an empty list comes back
        // as an empty list.
        categoryChannels = in.createTypedArrayList(ColumnChannelSongs.CREATOR);
    }

    public static final Creator<ColumnChannelListSongs> CREATOR = new Creator<ColumnChannelListSongs>() {
        @Override
        public ColumnChannelListSongs createFromParcel(Parcel in) {
            return new ColumnChannelListSongs(in);
        }

        @Override
        public ColumnChannelListSongs[] newArray(int size) {
            return new ColumnChannelListSongs[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ColumnChannelSongs> getCategoryChannels() {
        return categoryChannels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeTypedList(categoryChannels);
    }
}
