/*
 * Carries one event type's total and finished counts, all as strings, through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the three fields in the same order, and CREATOR
 * connects that constructor to Android.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventNumList implements Parcelable {
    private String even_type;
    /**
     * Counts are kept as text, so arithmetic needs parsing first. For finished 3 of 5,
     * Integer.parseInt on both gives 3 and 5, while null or non-numeric text makes it throw
     * NumberFormatException.
     */
    private String even_count;
    private String even_finish_count;

    public EventNumList(Parcel in) {
        this.even_type = in.readString();
        this.even_count = in.readString();
        this.even_finish_count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.even_type);
        parcel.writeString(this.even_count);
        parcel.writeString(this.even_finish_count);
    }
    public static final Creator<EventNumList> CREATOR = new Creator<EventNumList>() {
        public EventNumList createFromParcel(Parcel in) {
            return new EventNumList(in);
        }
        public EventNumList[] newArray(int size) {
            return new EventNumList[size];
        }
    };

    public String getEven_type() {
        return even_type;
    }

    public void setEven_type(String even_type) {
        this.even_type = even_type;
    }

    public String getEven_count() {
        return even_count;
    }

    public void setEven_count(String even_count) {
        this.even_count = even_count;
    }

    public String getEven_finish_count() {
        return even_finish_count;
    }

    public void setEven_finish_count(String even_finish_count) {
        this.even_finish_count = even_finish_count;
    }
}
