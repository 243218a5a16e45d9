/*
 * Holds one talk message of three ints and four strings and moves it through an Android Parcel.
 * writeToParcel fixes the Parcel order: three strings, then ID and RFCustomerServiceMessageID as
 * ints, then Contents, then Types. The Parcel constructor, reached through CREATOR, reads it back
 * the same way. The empty constructor gives a message for setters to fill.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TalkMessageList implements Parcelable {
    /**
     * ID
     */
    private int ID;
    /**
     * Types
     */
    private int Types;
    /**
     * TypesNew
     */
    private String TypesNew;
    /**
     * TalkName
     */
    private String TalkName;
    /**
     * Contents
     */
    private String Contents;
    /**
     * DateNew
     */
    private String DateNew;
    /**
     * RFCustomerServiceMessageID
     */
    private int RFCustomerServiceMessageID;

    /**
     * Leaves the three ints at 0 and the four strings null.
     */
    public TalkMessageList() {
    }

    /**
     * Reads alternate between strings and ints exactly as written. Types comes last even though it
     * is declared second, and reading it earlier would misalign every later value.
     */
    public TalkMessageList(Parcel in) {
        this.TypesNew = in.readString();
        this.TalkName = in.readString();
        this.DateNew = in.readString();
        this.ID = in.readInt();
        this.RFCustomerServiceMessageID = in.readInt();
        this.Contents = in.readString();
        this.Types = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.TypesNew);
        parcel.writeString(this.TalkName);
        parcel.writeString(this.DateNew);
        parcel.writeInt(this.ID);
        parcel.writeInt(this.RFCustomerServiceMessageID);
        parcel.writeString(this.Contents);
        parcel.writeInt(this.Types);
    }

    /**
     * Android calls createFromParcel to rebuild each message; newArray gives arrays with null
     * slots.
     */
    public static final Creator<TalkMessageList> CREATOR = new Creator<TalkMessageList>() {
        public TalkMessageList createFromParcel(Parcel in) {
            return new TalkMessageList(in);
        }

        public TalkMessageList[] newArray(int size) {
            return new TalkMessageList[size];
        }
    };
    /**
     * Types and TypesNew are separate fields, and setting one does not change the other.
     */
    public int getTypes() {
        return Types;
    }

    public void setTypes(int types) {
        Types = types;
    }

    public String getTypesNew() {
        return TypesNew;
    }

    public void setTypesNew(String typesNew) {
        TypesNew = typesNew;
    }

    public String getTalkName() {
        return TalkName;
    }

    public void setTalkName(String talkName) {
        TalkName = talkName;
    }

    public String getDateNew() {
        return DateNew;
    }

    public void setDateNew(String dateNew) {
        DateNew = dateNew;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getRFCustomerServiceMessageID() {
        return RFCustomerServiceMessageID;
    }

    public void setRFCustomerServiceMessageID(int RFCustomerServiceMessageID) {
        this.RFCustomerServiceMessageID = RFCustomerServiceMessageID;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }
}
