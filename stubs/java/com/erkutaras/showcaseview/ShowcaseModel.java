package com.erkutaras.showcaseview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the showcase view library's one-step showcase description (the library is not
 * served from Maven Central). Own code: it keeps what ShowcaseActivity shows (title, text, button
 * label, background colour and the highlighted circle and rectangle) and accepts, without
 * keeping, the constructor's other layout and animation arguments. Only the members the app calls.
 */
public class ShowcaseModel implements Parcelable {
    public final String title;
    public final String text;
    public final String buttonText;
    public final int backgroundColor;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final Rect rect;

    public ShowcaseModel(int layoutRes, String title, String text, String buttonText,
                         boolean showTitle, boolean showCloseButton, boolean cancelOnTouch,
                         int titleColor, int textColor, int buttonColor,
                         int imageRes, int imageTint, int marginLeft, int marginTop, int marginRight, int marginBottom,
                         int backgroundColor, float centerX, float centerY, float radius, Rect rect,
                         int focusShape, boolean animate) {
        this.title = title;
        this.text = text;
        this.buttonText = buttonText;
        this.backgroundColor = backgroundColor;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.rect = rect;
    }

    protected ShowcaseModel(Parcel in) {
        title = in.readString();
        text = in.readString();
        buttonText = in.readString();
        backgroundColor = in.readInt();
        centerX = in.readFloat();
        centerY = in.readFloat();
        radius = in.readFloat();
        rect = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(buttonText);
        dest.writeInt(backgroundColor);
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeFloat(radius);
        dest.writeParcelable(rect, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShowcaseModel> CREATOR = new Creator<ShowcaseModel>() {
        @Override
        public ShowcaseModel createFromParcel(Parcel in) {
            return new ShowcaseModel(in);
        }

        @Override
        public ShowcaseModel[] newArray(int size) {
            return new ShowcaseModel[size];
        }
    };
}
