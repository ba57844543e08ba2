/*
 * Parcelable holder for the texts and cancel flags of a BaseDialogFragment, so they can travel in
 * fragment arguments.
 */
package com.evdalix.utils.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseDialogParams implements Parcelable {
    public String title;
    public String message;
    public String positiveText;
    public String neutralText;
    public String negativeText;

    /**
     * Both flags default to true when a caller leaves them unset.
     */
    public boolean cancelable = true;

    public boolean cancelableOnTouchOutside = true;


    public BaseDialogParams() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; swapping any two reads
     * would put values into the wrong fields.
     */
    protected BaseDialogParams(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveText = in.readString();
        neutralText = in.readString();
        negativeText = in.readString();
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        cancelable = in.readByte() != 0;
        cancelableOnTouchOutside = in.readByte() != 0;
    }

    public static final Creator<BaseDialogParams> CREATOR = new Creator<BaseDialogParams>() {
        @Override
        public BaseDialogParams createFromParcel(Parcel in) {
            return new BaseDialogParams(in);
        }

        @Override
        public BaseDialogParams[] newArray(int size) {
            return new BaseDialogParams[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveText);
        dest.writeString(neutralText);
        dest.writeString(negativeText);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (cancelableOnTouchOutside ? 1 : 0));
    }

}
