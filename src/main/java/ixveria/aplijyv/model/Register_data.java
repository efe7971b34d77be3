/*
 * Gson target for one player record: ids, a code, first and last name, mobile, password, status,
 * two wallet values, c_rate, photo and firebase_id, each with a getter and setter. Most JSON keys
 * differ from the Java names, so the @SerializedName values are what must match the keys in the
 * response.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Register_data {

    /**
     * The JSON key id fills playerId. p_id is a different value with its own field, so the two are
     * not interchangeable.
     */
    @SerializedName("id")
    @Expose
    private String playerId;
    @SerializedName("p_id")
    @Expose
    private String p_id;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    /**
     * A boxed Integer, so a missing code stays null rather than 0. Unboxing that null into an int
     * throws a NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * p_f_name and p_l_name become pFName and pLName. Their accessors are getpFName, setpFName,
     * getpLName and setpLName, with a lowercase p after get and set.
     */
    @SerializedName("p_f_name")
    @Expose
    private String pFName;
    @SerializedName("p_l_name")
    @Expose
    private String pLName;
    @SerializedName("p_mobile")
    @Expose
    private String pMobile;
    /**
     * password maps to pPassword, accessed through getpPassword and setpPassword.
     */
    @SerializedName("password")
    @Expose
    private String pPassword;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * wallet and winwallet are two separate values, both kept as text, so parse them before doing
     * any arithmetic.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;

    @SerializedName("winwallet")
    @Expose
    private String winWallet;

    /**
     * c_rate is read into cRate as text, and it is not parsed here.
     */
    @SerializedName("c_rate")
    @Expose
    private String cRate;

    @SerializedName("photo")
    @Expose
    private String photo;

    /**
     * firebase_id maps to firebaseId. Like every String field here, it is null when its key is
     * absent.
     */
    @SerializedName("firebase_id")
    @Expose
    private String firebaseId;


    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getpFName() {
        return pFName;
    }

    public void setpFName(String pFName) {
        this.pFName = pFName;
    }

    public String getpLName() {
        return pLName;
    }

    public void setpLName(String pLName) {
        this.pLName = pLName;
    }

    public String getpMobile() {
        return pMobile;
    }

    public void setpMobile(String pMobile) {
        this.pMobile = pMobile;
    }

    public String getpPassword() {
        return pPassword;
    }

    public void setpPassword(String pPassword) {
        this.pPassword = pPassword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getWinWallet() {
        return winWallet;
    }

    public void setWinWallet(String winWallet) {
        this.winWallet = winWallet;
    }

    public String getcRate() {
        return cRate;
    }

    public void setcRate(String cRate) {
        this.cRate = cRate;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    /**
     * Lists all fourteen fields under their Java names.
     */
    @Override
    public String toString() {
        return "Register_data{" +
                "playerId='" + playerId + '\'' +
                ", p_id='" + p_id + '\'' +
                ", parentId='" + parentId + '\'' +
                ", code=" + code +
                ", pFName='" + pFName + '\'' +
                ", pLName='" + pLName + '\'' +
                ", pMobile='" + pMobile + '\'' +
                ", pPassword='" + pPassword + '\'' +
                ", status='" + status + '\'' +
                ", wallet='" + wallet + '\'' +
                ", winWallet='" + winWallet + '\'' +
                ", cRate='" + cRate + '\'' +
                ", photo='" + photo + '\'' +
                ", firebaseId='" + firebaseId + '\'' +
                '}';
    }
}
