/*
 * Carries one resident's record for the turn-over list: the codes and names of person, room and
 * bed, a time, and further strings, all nullable. It can be passed between Android components as a
 * Parcelable. writeToParcel writes the twelve strings in a fixed order, and CREATOR rebuilds
 * objects through the Parcel constructor, which reads them back in exactly that order, so the two
 * methods together define one wire format. The getters and setters give plain access to the same
 * fields with no checks.
 */
package lyh.jshzw.com.lyh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*翻身处理中老人信息*/
public class TurnOverOldmanList implements Parcelable {
    private String aged_code; //老人代码
    private String aged_name; //老人名字
    private String room_code; //房间号
    private String room_name; //房间名字
    private String beds_code; // 床号
    private String beds_name; // 床名
    /**
     * The fields are declared name-before-code, but both parcel methods put lyda_code first, so
     * declaration order has no effect on the wire format.
     */
    private String lyda_name;
    private String lyda_code;
    private String time;//时间
    private String a ;
    private String b ;
    private String c ;

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<TurnOverOldmanList> CREATOR = new Creator<TurnOverOldmanList>() {

        @Override
        public TurnOverOldmanList createFromParcel(Parcel source) {
            return new TurnOverOldmanList(source);
        }

        @Override
        public TurnOverOldmanList[] newArray(int size) {
            return new TurnOverOldmanList[size];
        }

    };

    /**
     * Reads the strings in the same order writeToParcel writes them, and readString returns null
     * wherever null was written. Adding, removing or reordering a read here without the same
     * change there shifts every later value; for example, swapping the two room reads would put
     * the room name into room_code.
     */
    public TurnOverOldmanList(Parcel source) {
        aged_code=source.readString();
        aged_name=source.readString();
        room_code=source.readString();
        room_name=source.readString();
        beds_code=source.readString();
        beds_name=source.readString();
        lyda_code=source.readString();
        lyda_name=source.readString();
        time=source.readString();
        a=source.readString();
        b=source.readString();
        c=source.readString();
    }

    /**
     * Returns 0 because every field is a plain string and none is a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * flags is ignored; each field goes through writeString, which also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aged_code);
        dest.writeString(aged_name);
        dest.writeString(room_code);
        dest.writeString(room_name);
        dest.writeString(beds_code);
        dest.writeString(beds_name);
        dest.writeString(lyda_code);
        dest.writeString(lyda_name);
        dest.writeString(time);
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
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
    public String getBeds_code() {
        return beds_code;
    }
    public void setBeds_code(String beds_code) {
        this.beds_code = beds_code;
    }
    public String getBeds_name() {
        return beds_name;
    }
    public void setBeds_name(String beds_name) {
        this.beds_name = beds_name;
    }
    public String getLyda_name() {
        return lyda_name;
    }
    public void setLyda_name(String lyda_name) {
        this.lyda_name = lyda_name;
    }
    public String getLyda_code() {
        return lyda_code;
    }
    public void setLyda_code(String lyda_code) {
        this.lyda_code = lyda_code;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getC() {
        return c;
    }
    public void setC(String c) {
        this.c = c;
    }
    public String getA() {
        return a;
    }
    public void setA(String a) {
        this.a = a;
    }
    public String getB() {
        return b;
    }
    public void setB(String b) {
        this.b = b;
    }
}
