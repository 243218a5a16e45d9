/*
 * Holds one message record, two ints and five strings, and moves it through an Android Parcel.
 * writeToParcel fixes the Parcel order, from CreateTimeNew first to Status last. The Parcel
 * constructor, reached through CREATOR, reads it back in that sequence. The empty constructor
 * gives a record for setters to fill.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyMessageList implements Parcelable {
    /**
     * ID
     */
    private int ID;
    /**
     * Title
     */
    private String Title;
    /**
     * Contents
     */
    private String Contents;
    /**
     * SendEmployeeName
     */
    private String SendEmployeeName;
    /**
     * CreateTimeNew
     */
    private String CreateTimeNew;
    /**
     * StatusNew
     */
    private String StatusNew;
    /**
     * Status
     */
    private int Status;

    /**
     * Leaves ID and Status at 0 and the five strings null until setters run.
     */
    public MyMessageList() {
    }

    /**
     * Reads must stay in step with writeToParcel and keep readInt against writeInt. ID is the
     * second value and Status the last, so moving either shifts every value after it.
     */
    public MyMessageList(Parcel in) {
        this.CreateTimeNew = in.readString();
        this.ID = in.readInt();
        this.Title = in.readString();
        this.SendEmployeeName = in.readString();
        this.Contents = in.readString();
        this.StatusNew = in.readString();
        this.Status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.CreateTimeNew);
        parcel.writeInt(this.ID);
        parcel.writeString(this.Title);
        parcel.writeString(this.SendEmployeeName);
        parcel.writeString(this.Contents);
        parcel.writeString(this.StatusNew);
        parcel.writeInt(this.Status);
    }

    public static final Creator<MyMessageList> CREATOR = new Creator<MyMessageList>() {
        public MyMessageList createFromParcel(Parcel in) {
            return new MyMessageList(in);
        }

        public MyMessageList[] newArray(int size) {
            return new MyMessageList[size];
        }
    };
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateTimeNew() {
        return CreateTimeNew;
    }

    public void setCreateTimeNew(String createTimeNew) {
        CreateTimeNew = createTimeNew;
    }

    public String getStatusNew() {
        return StatusNew;
    }

    public void setStatusNew(String statusNew) {
        StatusNew = statusNew;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getSendEmployeeName() {
        return SendEmployeeName;
    }

    public void setSendEmployeeName(String sendEmployeeName) {
        SendEmployeeName = sendEmployeeName;
    }
}
