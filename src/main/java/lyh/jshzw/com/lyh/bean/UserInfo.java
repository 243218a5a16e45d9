/*
 * Holds one user's profile as returned by the user-info endpoint and filled in by Gson from JSON.
 * Gson sets the private fields by reflection, so each field name must match its JSON key exactly,
 * capital first letter included. A key that doesn't match leaves that field null. Every value is
 * kept as a String, even the measurements such as height, weight, BMI and waist-to-hip ratio, so
 * callers parse them themselves and must handle null or empty text. The class has only getters, so
 * the object is not changed once built.
 */
package lyh.jshzw.com.lyh.bean;

/**
 * 用户详细信息 (/api/User/UserInfo), read by Gson.
 */
public class UserInfo {
    /**
     * RealName
     */
    private String RealName;
    /**
     * Sex
     */
    private String Sex;
    /**
     * BirthDate
     */
    private String BirthDate;
    /**
     * Nation
     */
    private String Nation;
    /**
     * IDCard
     */
    private String IDCard;
    /**
     * TelPhone
     */
    private String TelPhone;
    /**
     * Address
     */
    private String Address;
    /**
     * BloodType
     */
    private String BloodType;
    /**
     * Height
     */
    private String Height;
    /**
     * Weight
     */
    private String Weight;
    /**
     * BMI
     */
    private String BMI;
    /**
     * WaistLine
     */
    private String WaistLine;
    /**
     * HipLine
     */
    private String HipLine;
    /**
     * WHR
     */
    private String WHR;
    /**
     * Profession
     */
    private String Profession;

    public String getRealName() {
        return RealName;
    }

    public String getSex() {
        return Sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public String getNation() {
        return Nation;
    }

    public String getIDCard() {
        return IDCard;
    }

    public String getTelPhone() {
        return TelPhone;
    }

    public String getAddress() {
        return Address;
    }

    public String getBloodType() {
        return BloodType;
    }

    public String getHeight() {
        return Height;
    }

    public String getWeight() {
        return Weight;
    }

    /**
     * Returned as sent by the server, not computed here from height and weight.
     */
    public String getBMI() {
        return BMI;
    }

    public String getWaistLine() {
        return WaistLine;
    }

    public String getHipLine() {
        return HipLine;
    }

    public String getWHR() {
        return WHR;
    }

    public String getProfession() {
        return Profession;
    }
}
