/*
 * Holds one list item of two ints and six strings, including a link and an image link, and moves
 * it through an Android Parcel. writeToParcel sets the Parcel order, CreateTimeNew first and
 * Status last. The Parcel constructor, reached through CREATOR, reads it back in exactly that
 * order. The empty constructor yields an item for setters to fill.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PolularInfoList implements Parcelable {
    /**
     * ID
     */
    private int ID;
    /**
     * Title
     */
    private String Title;
    /**
     * URL
     */
    private String URL;
    /**
     * ImageURL
     */
    private String ImageURL;
    /**
     * CreateUser
     */
    private String CreateUser;
    /**
     * StatusNew
     */
    private String StatusNew;
    /**
     * CreateTimeNew
     */
    private String CreateTimeNew;
    /**
     * Status
     */
    private int Status;

    /**
     * Leaves ID and Status at 0 and the six strings null.
     */
    public PolularInfoList() {
    }

    /**
     * ID is read third, after two strings. Reading it first would treat the start of CreateTimeNew
     * as an int and shift every later field.
     */
    public PolularInfoList(Parcel in) {
        this.CreateTimeNew = in.readString();
        this.StatusNew = in.readString();
        this.ID = in.readInt();
        this.Title = in.readString();
        this.URL = in.readString();
        this.ImageURL = in.readString();
        this.CreateUser = in.readString();
        this.Status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.CreateTimeNew);
        parcel.writeString(this.StatusNew);
        parcel.writeInt(this.ID);
        parcel.writeString(this.Title);
        parcel.writeString(this.URL);
        parcel.writeString(this.ImageURL);
        parcel.writeString(this.CreateUser);
        parcel.writeInt(this.Status);
    }

    /**
     * Android calls createFromParcel for each item; newArray returns an array whose slots start
     * null.
     */
    public static final Creator<PolularInfoList> CREATOR = new Creator<PolularInfoList>() {
        public PolularInfoList createFromParcel(Parcel in) {
            return new PolularInfoList(in);
        }

        public PolularInfoList[] newArray(int size) {
            return new PolularInfoList[size];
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

    /**
     * Returns the text as stored, with no check that it forms a valid address.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }
}
