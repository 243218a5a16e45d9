/*
 * Plain holder for one person's canteen check row: an id, a name and five string flags, read and
 * written only through getters and setters. It does not implement Parcelable, unlike the other
 * records in this package.
 */
package lyh.jshzw.com.lyh.bean;

public class CanteenPersonCheckInfo {
    /**
     * id
     */
    private String id;
    /**
     * 姓名
     */
    private String name;
    /**
     * Each of the five flags starts as the string "0" rather than null, so a fresh object can be
     * tested with "0".equals(...) and its result is never affected by a missing value.
     */
    private String isValue1 = "0";
    private String isValue2 = "0";
    private String isValue3 = "0";
    private String isValue4 = "0";
    private String isValue5 = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsValue1() {
        return isValue1;
    }

    public void setIsValue1(String isValue1) {
        this.isValue1 = isValue1;
    }

    public String getIsValue2() {
        return isValue2;
    }

    public void setIsValue2(String isValue2) {
        this.isValue2 = isValue2;
    }

    public String getIsValue3() {
        return isValue3;
    }

    public void setIsValue3(String isValue3) {
        this.isValue3 = isValue3;
    }

    public String getIsValue4() {
        return isValue4;
    }

    public void setIsValue4(String isValue4) {
        this.isValue4 = isValue4;
    }

    public String getIsValue5() {
        return isValue5;
    }

    public void setIsValue5(String isValue5) {
        this.isValue5 = isValue5;
    }
}
