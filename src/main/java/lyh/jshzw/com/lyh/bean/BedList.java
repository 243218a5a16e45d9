/*
 * Holds one bed record as seven strings plus an int selection marker, and carries it between
 * Android components through a Parcel. writeToParcel appends the seven strings in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two lists must change together. isChoose never enters the Parcel.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BedList  implements Parcelable {
    /**
     * code
     */
    private String code;
    /**
     * name
     */
    private String name;
    /**
     * building_code
     */
    private String building_code;
    /**
     * aged_code
     */
    private String aged_code;
    /**
     * aged_name
     */
    private String aged_name;
    /**
     * aged_level
     */
    private String aged_level;
    /**
     * nfcid
     */
    private String nfcid;
    /**
     * 是否被选择
     */
    private int isChoose = 0;

    /**
     * This is the only constructor declared. Its reads must mirror writeToParcel line for line,
     * because a Parcel carries no field names. A swapped pair, such as name before code, would
     * quietly put each value in the other field.
     */
    public BedList(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.building_code = in.readString();
        this.aged_code = in.readString();
        this.aged_name = in.readString();
        this.aged_level = in.readString();
        this.nfcid = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one record and newArray to size an array whose
     * slots start null.
     */
    public static final Creator<BedList> CREATOR = new Creator<BedList>() {
        public BedList createFromParcel(Parcel in) {
            return new BedList(in);
        }

        public BedList[] newArray(int size) {
            return new BedList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        parcel.writeString(this.building_code);
        parcel.writeString(this.aged_code);
        parcel.writeString(this.aged_name);
        parcel.writeString(this.aged_level);
        parcel.writeString(this.nfcid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBuilding_code() {
        return building_code;
    }

    public void setBuilding_code(String building_code) {
        this.building_code = building_code;
    }

    public String getAged_code() {
        return aged_code;
    }

    public void setAged_code(String aged_code) {
        this.aged_code = aged_code;
    }

    public String getAged_name() {
        return aged_name;
    }

    public void setAged_name(String aged_name) {
        this.aged_name = aged_name;
    }

    public String getAged_level() {
        return aged_level;
    }

    public void setAged_level(String aged_level) {
        this.aged_level = aged_level;
    }

    public String getNfcid() {
        return nfcid;
    }

    public void setNfcid(String nfcid) {
        this.nfcid = nfcid;
    }

    public int getIsChoose() {
        return isChoose;
    }

    /**
     * Only this object changes, because writeToParcel leaves the value out. Set it to 1, parcel
     * the object and rebuild it, and the copy holds 0 again.
     */
    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
