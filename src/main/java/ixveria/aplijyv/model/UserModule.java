/*
 * Bean read and written by the Realtime Database mapper. The public no-argument constructor and
 * the getter and setter pairs define the stored keys, so getAccount_number maps to
 * "account_number" and getFcmToken to "fcmToken". Renaming a getter or setter renames its key, and
 * data already stored under the old key is no longer read.
 */
package ixveria.aplijyv.model;

import java.util.HashMap;

/** A user under Users/<uid> in the Realtime Database. points stays a String. */
public class UserModule {
    /**
     * The same node that UpdateFirebase.getUserReference addresses; UpdateFirebase writes whole
     * numbers as "12" and fractions as "12.5".
     */
    private String points;
    private String temp;
    private String commission;
    private String name;
    private String phone;
    private String password;
    private String fcmToken;
    private String account_number;
    private String account_holder_name;
    private String ifsc;
    /**
     * Typed as a map from String to String, so the mapper reads the values of the createdAt object
     * into it as strings.
     */
    private HashMap<String, String> createdAt;

    /**
     * Required by DataSnapshot.getValue(UserModule.class), which builds the object before calling
     * the setters.
     */
    public UserModule() {
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getAccount_holder_name() {
        return account_holder_name;
    }

    public void setAccount_holder_name(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public HashMap<String, String> getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(HashMap<String, String> createdAt) {
        this.createdAt = createdAt;
    }
}
