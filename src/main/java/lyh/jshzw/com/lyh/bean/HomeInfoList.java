/*
 * Holds one record of 19 fields, seven ints and twelve strings, and moves it through an Android
 * Parcel. The Parcel order is not the declaration order. writeToParcel sets that order, and the
 * Parcel constructor must read in exactly the same sequence, with readInt matched to writeInt and
 * readString to writeString. CREATOR is the hook Android uses to reach that constructor, and the
 * no-argument constructor builds an empty record that the setters fill.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeInfoList implements Parcelable{
    /**
     * DateNew
     */
    private String DateNew;
    /**
     * ID
     */
    private int ID;
    /**
     * Date
     */
    private String Date;
    /**
     * Value
     */
    private String Value;
    /**
     * Index
     */
    private int Index;
    /**
     * RFGuestInfoID
     */
    private int RFGuestInfoID;
    /**
     * GuestName
     */
    private String GuestName;
    /**
     * RFOrganID
     */
    private int RFOrganID;
    /**
     * OrganName
     */
    private String OrganName;
    /**
     * Status
     */
    private int Status;
    /**
     * StatusNew
     */
    private String StatusNew;
    /**
     * CategoryName
     */
    private String CategoryName;
    /**
     * Remark
     */
    private String Remark;
    /**
     * CreateID
     */
    private int CreateID;
    /**
     * CreateUser
     */
    private String CreateUser;
    /**
     * CreateTime
     */
    private String CreateTime;
    /**
     * UpdateID
     */
    private int UpdateID;
    /**
     * UpdateUser
     */
    private String UpdateUser;
    /**
     * UpdateTime
     */
    private String UpdateTime;

    /**
     * Reads follow writeToParcel's sequence, DateNew first and UpdateTime last, not the field
     * declarations. If one read moves out of step, every later field takes data meant for another
     * one.
     */
    public HomeInfoList(Parcel in) {
        this.DateNew = in.readString();
        this.OrganName = in.readString();
        this.StatusNew = in.readString();
        // Index is the first int and the fourth value overall, because three strings precede it in
        // writeToParcel.
        this.Index = in.readInt();
        this.GuestName = in.readString();
        this.CategoryName = in.readString();
        this.ID = in.readInt();
        this.RFGuestInfoID = in.readInt();
        this.RFOrganID = in.readInt();
        this.Value = in.readString();
        this.Date = in.readString();
        this.Status = in.readInt();
        this.Remark = in.readString();
        this.CreateID = in.readInt();
        this.CreateUser = in.readString();
        this.CreateTime = in.readString();
        this.UpdateID = in.readInt();
        this.UpdateUser = in.readString();
        this.UpdateTime = in.readString();
    }

    /**
     * Leaves the seven ints at 0 and the twelve strings null until setters run. A caller therefore
     * cannot tell an unset ID from one set to 0.
     */
    public HomeInfoList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.DateNew);
        parcel.writeString(this.OrganName);
        parcel.writeString(this.StatusNew);
        parcel.writeInt(this.Index);
        parcel.writeString(this.GuestName);
        parcel.writeString(this.CategoryName);
        parcel.writeInt(this.ID);
        parcel.writeInt(this.RFGuestInfoID);
        parcel.writeInt(this.RFOrganID);
        parcel.writeString(this.Value);
        parcel.writeString(this.Date);
        parcel.writeInt(this.Status);
        parcel.writeString(this.Remark);
        parcel.writeInt(this.CreateID);
        parcel.writeString(this.CreateUser);
        parcel.writeString(this.CreateTime);
        parcel.writeInt(this.UpdateID);
        parcel.writeString(this.UpdateUser);
        parcel.writeString(this.UpdateTime);
    }

    /**
     * Android rebuilds each record through createFromParcel; newArray only sizes the array and
     * leaves every slot null.
     */
    public static final Creator<HomeInfoList> CREATOR = new Creator<HomeInfoList>() {
        public HomeInfoList createFromParcel(Parcel in) {
            return new HomeInfoList(in);
        }

        public HomeInfoList[] newArray(int size) {
            return new HomeInfoList[size];
        }
    };

    public String getDateNew() {
        return DateNew;
    }

    public void setDateNew(String dateNew) {
        DateNew = dateNew;
    }

    public String getOrganName() {
        return OrganName;
    }

    public void setOrganName(String organName) {
        OrganName = organName;
    }

    public String getStatusNew() {
        return StatusNew;
    }

    public void setStatusNew(String statusNew) {
        StatusNew = statusNew;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getID() {
        return ID;
    }

    /**
     * Here the parameter shares the field's name, so this. is required. Setters whose parameter is
     * lowercase assign the capitalised field directly.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getRFGuestInfoID() {
        return RFGuestInfoID;
    }

    public void setRFGuestInfoID(int RFGuestInfoID) {
        this.RFGuestInfoID = RFGuestInfoID;
    }

    public int getRFOrganID() {
        return RFOrganID;
    }

    public void setRFOrganID(int RFOrganID) {
        this.RFOrganID = RFOrganID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getCreateID() {
        return CreateID;
    }

    public void setCreateID(int createID) {
        CreateID = createID;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getUpdateID() {
        return UpdateID;
    }

    public void setUpdateID(int updateID) {
        UpdateID = updateID;
    }

    public String getUpdateUser() {
        return UpdateUser;
    }

    public void setUpdateUser(String updateUser) {
        UpdateUser = updateUser;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
