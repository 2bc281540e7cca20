/*
 * One page of an image-text message, with titles, content, order and ids. It is written to an
 * Android Parcel field by field and rebuilt from one.
 */
package com.quavevan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageTextModel implements Parcelable {

    /**
     * 图文消息标题
     */
    public String imageTextMessageTitle;
    /**
     * 页面标题
     */
    public String pageTitle;
    /**
     * 图文消息内容
     */
    public String imageTextMessageContent;
    /**
     * 页面排序
     */
    public int dictionaryOrder;
    /**
     * 图文消息id
     */
    public String imageTextMessageId;
    /**
     * 图文消息页码表id
     */
    public String imageTextMessagePageId;

    public ImageTextModel() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: three strings, the int order,
     * then two ids. A new field must take the same position in both methods.
     */
    protected ImageTextModel(Parcel in) {
        imageTextMessageTitle = in.readString();
        pageTitle = in.readString();
        imageTextMessageContent = in.readString();
        dictionaryOrder = in.readInt();
        imageTextMessageId = in.readString();
        imageTextMessagePageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageTextMessageTitle);
        dest.writeString(pageTitle);
        dest.writeString(imageTextMessageContent);
        dest.writeInt(dictionaryOrder);
        dest.writeString(imageTextMessageId);
        dest.writeString(imageTextMessagePageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and ImageTextList passes it to
     * createTypedArrayList to read its page list.
     */
    public static final Creator<ImageTextModel> CREATOR = new Creator<ImageTextModel>() {
        @Override
        public ImageTextModel createFromParcel(Parcel in) {
            return new ImageTextModel(in);
        }

        @Override
        public ImageTextModel[] newArray(int size) {
            return new ImageTextModel[size];
        }
    };
}
