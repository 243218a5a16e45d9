/*
 * Holds one event row of 30 string fields and moves it through an Android Parcel. Every field is a
 * String, so writeToParcel and the Parcel constructor use only writeString and readString, in
 * declaration order from rownumber to image. CREATOR lets Android call that constructor, which is
 * the only constructor declared. Getters return the stored values unchanged.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanInfoList implements Parcelable {
    /**
     * rownumber
     */
    private String rownumber;
    /**
     * even_code
     */
    private String even_code;
    /**
     * even_type
     */
    private String even_type;
    /**
     * even_name
     */
    private String even_name;
    /**
     * even_allday
     */
    private String even_allday;
    /**
     * even_start
     */
    private String even_start;
    /**
     * even_end
     */
    private String even_end;
    /**
     * even_status
     */
    private String even_status;
    /**
     * building_code
     */
    private String building_code;
    /**
     * building_name
     */
    private String building_name;
    /**
     * room_code
     */
    private String room_code;
    /**
     * room_name
     */
    private String room_name;
    /**
     * bed_code
     */
    private String bed_code;
    /**
     * bed_name
     */
    private String bed_name;
    /**
     * aged_code
     */
    private String aged_code;
    /**
     * aged_name
     */
    private String aged_name;
    /**
     * ject_code
     */
    private String ject_code;
    /**
     * ject_name
     */
    private String ject_name;
    /**
     * drug_code
     */
    private String drug_code;
    /**
     * drug_name
     */
    private String drug_name;
    /**
     * drug_use
     */
    private String drug_use;
    /**
     * This field has no doc comment, but it is parceled like the rest, between drug_use and
     * team_name.
     */
    private String team_code;
    /**
     * team_name
     */
    private String team_name;
    /**
     * emp_code
     */
    private String emp_code;
    /**
     * emp_name
     */
    private String emp_name;
    /**
     * even_finish_time
     */
    private String even_finish_time;
    /**
     * even_count
     */
    private String even_count;
    /**
     * even_finish_count
     */
    private String even_finish_count;
    /**
     * remark
     */
    private String remark;
    /**
     * 图片
     */
    private String image;

    /**
     * Reads the 30 strings in declaration order, the same order writeToParcel writes them. Because
     * every value is a string, a reordered pair raises no error. Swapping room_code and room_name
     * here would quietly put each value in the other field.
     */
    public PlanInfoList(Parcel in) {
        this.rownumber = in.readString();
        this.even_code = in.readString();
        this.even_type = in.readString();
        this.even_name = in.readString();
        this.even_allday = in.readString();
        this.even_start = in.readString();
        this.even_end = in.readString();
        this.even_status = in.readString();
        this.building_code = in.readString();
        this.building_name = in.readString();
        this.room_code = in.readString();
        this.room_name = in.readString();
        this.bed_code = in.readString();
        this.bed_name = in.readString();
        this.aged_code = in.readString();
        this.aged_name = in.readString();
        this.ject_code = in.readString();
        this.ject_name = in.readString();
        this.drug_code = in.readString();
        this.drug_name = in.readString();
        this.drug_use = in.readString();
        this.team_code = in.readString();
        this.team_name = in.readString();
        this.emp_code = in.readString();
        this.emp_name = in.readString();
        this.even_finish_time = in.readString();
        this.even_count = in.readString();
        this.even_finish_count = in.readString();
        this.remark = in.readString();
        // image is read last because writeToParcel writes it last. A field appended at the end of
        // both methods keeps every earlier position intact.
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.rownumber);
        parcel.writeString(this.even_code);
        parcel.writeString(this.even_type);
        parcel.writeString(this.even_name);
        parcel.writeString(this.even_allday);
        parcel.writeString(this.even_start);
        parcel.writeString(this.even_end);
        parcel.writeString(this.even_status);
        parcel.writeString(this.building_code);
        parcel.writeString(this.building_name);
        parcel.writeString(this.room_code);
        parcel.writeString(this.room_name);
        parcel.writeString(this.bed_code);
        parcel.writeString(this.bed_name);
        parcel.writeString(this.aged_code);
        parcel.writeString(this.aged_name);
        parcel.writeString(this.ject_code);
        parcel.writeString(this.ject_name);
        parcel.writeString(this.drug_code);
        parcel.writeString(this.drug_name);
        parcel.writeString(this.drug_use);
        parcel.writeString(this.team_code);
        parcel.writeString(this.team_name);
        parcel.writeString(this.emp_code);
        parcel.writeString(this.emp_name);
        parcel.writeString(this.even_finish_time);
        parcel.writeString(this.even_count);
        parcel.writeString(this.even_finish_count);
        parcel.writeString(this.remark);
        // After this line the Parcel holds exactly 30 strings for this record. When this object
        // sits inside a larger Parcel, a count mismatch between writing and reading would also
        // misalign the outer object's later fields.
        parcel.writeString(this.image);
    }

    /**
     * Android's entry point for rebuilding instances; newArray returns an array of the given size
     * with null slots.
     */
    public static final Creator<PlanInfoList> CREATOR = new Creator<PlanInfoList>() {
        public PlanInfoList createFromParcel(Parcel in) {
            return new PlanInfoList(in);
        }

        public PlanInfoList[] newArray(int size) {
            return new PlanInfoList[size];
        }
    };

    /**
     * Returns the row number as text, so sorting records by it compares strings: "10" sorts before
     * "9".
     */
    public String getRownumber() {
        return rownumber;
    }

    public void setRownumber(String rownumber) {
        this.rownumber = rownumber;
    }

    public String getEven_code() {
        return even_code;
    }

    public void setEven_code(String even_code) {
        this.even_code = even_code;
    }

    public String getEven_type() {
        return even_type;
    }

    public void setEven_type(String even_type) {
        this.even_type = even_type;
    }

    public String getEven_name() {
        return even_name;
    }

    public void setEven_name(String even_name) {
        this.even_name = even_name;
    }

    /**
     * Returns whatever string was stored or parceled, null included; this class enforces no fixed
     * set of values.
     */
    public String getEven_allday() {
        return even_allday;
    }

    public void setEven_allday(String even_allday) {
        this.even_allday = even_allday;
    }

    /**
     * Start and end are plain strings. Ordering or comparing them as times needs parsing in a
     * format this class does not fix.
     */
    public String getEven_start() {
        return even_start;
    }

    public void setEven_start(String even_start) {
        this.even_start = even_start;
    }

    public String getEven_end() {
        return even_end;
    }

    public void setEven_end(String even_end) {
        this.even_end = even_end;
    }

    public String getEven_status() {
        return even_status;
    }

    public void setEven_status(String even_status) {
        this.even_status = even_status;
    }

    /**
     * Each code has a matching name field, such as building_code with building_name, but nothing
     * links the two. A setter on one leaves the other unchanged.
     */
    public String getBuilding_code() {
        return building_code;
    }

    public void setBuilding_code(String building_code) {
        this.building_code = building_code;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getRoom_code() {
        return room_code;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getBed_code() {
        return bed_code;
    }

    public void setBed_code(String bed_code) {
        this.bed_code = bed_code;
    }

    public String getBed_name() {
        return bed_name;
    }

    public void setBed_name(String bed_name) {
        this.bed_name = bed_name;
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

    public String getJect_code() {
        return ject_code;
    }

    public void setJect_code(String ject_code) {
        this.ject_code = ject_code;
    }

    public String getJect_name() {
        return ject_name;
    }

    public void setJect_name(String ject_name) {
        this.ject_name = ject_name;
    }

    public String getDrug_code() {
        return drug_code;
    }

    public void setDrug_code(String drug_code) {
        this.drug_code = drug_code;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getDrug_use() {
        return drug_use;
    }

    public void setDrug_use(String drug_use) {
        this.drug_use = drug_use;
    }

    public String getTeam_code() {
        return team_code;
    }

    public void setTeam_code(String team_code) {
        this.team_code = team_code;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    /**
     * Like every field here, null survives a Parcel round trip, because writeString and readString
     * carry null as null.
     */
    public String getEven_finish_time() {
        return even_finish_time;
    }

    public void setEven_finish_time(String even_finish_time) {
        this.even_finish_time = even_finish_time;
    }

    /**
     * The count travels as a string. Computing a share such as finished 3 of 5 needs
     * Integer.parseInt on both counts, which throws on null or non-numeric text.
     */
    public String getEven_count() {
        return even_count;
    }

    public void setEven_count(String even_count) {
        this.even_count = even_count;
    }

    /**
     * Also a string. Nothing here checks that it stays at or below even_count.
     */
    public String getEven_finish_count() {
        return even_finish_count;
    }

    public void setEven_finish_count(String even_finish_count) {
        this.even_finish_count = even_finish_count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A single string; this class neither reads nor interprets its format.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
