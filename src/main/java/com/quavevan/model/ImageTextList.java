/*
 * Parcelable holder for a message id and its list of pages, so it can travel between Android
 * components in a Parcel.
 */
package com.quavevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 图文消息详情
 */
public class ImageTextList implements Parcelable {
    /**
     * 图文消息页列表
     */
    public ArrayList<ImageTextModel> imageTextMessagePageList;
    /**
     * 图文消息id
     */
    public String imageTextMessageId;


    public ImageTextList() {
    }

    protected ImageTextList(Parcel in) {
        // Reads in the order writeToParcel writes, page list first and then id; changing one side
        // without the other misreads the parcel.
        imageTextMessagePageList = in.createTypedArrayList(ImageTextModel.CREATOR);
        imageTextMessageId = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(imageTextMessagePageList);
        dest.writeString(imageTextMessageId);
    }

    public static final Creator<ImageTextList> CREATOR = new Creator<ImageTextList>() {
        @Override
        public ImageTextList createFromParcel(Parcel in) {
            return new ImageTextList(in);
        }

        @Override
        public ImageTextList[] newArray(int size) {
            return new ImageTextList[size];
        }
    };
}
