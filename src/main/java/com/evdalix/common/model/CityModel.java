/*
 * Represents one row of a city list, either a letter heading or a city, told apart by type. It is
 * Parcelable so the list can pass between components.
 */
package com.evdalix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市列表项. type 1 为字母分组标题 (letter), 0 为城市 (itemName)
 */
public class CityModel implements Parcelable {
    public int type;
    public String itemName;
    private String letter;

    /**
     * Callers fill only the field their type uses. The other may be null, which Parcel writes and
     * reads back as null.
     */
    public CityModel(int type, String letter, String itemName) {
        this.type = type;
        this.letter = letter;
        this.itemName = itemName;
    }

    /**
     * Reads type, itemName and letter in the order writeToParcel writes them; the public
     * constructor, by contrast, takes letter before itemName.
     */
    protected CityModel(Parcel in) {
        type = in.readInt();
        itemName = in.readString();
        letter = in.readString();
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };

    public String getLetter() {
        return letter;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(itemName);
        dest.writeString(letter);
    }
}
