/*
 * Gson target for one news entry: text stored under home_page, add_money, withdraw, terms and
 * help_number, each read into a camel-case String field.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message_News {
    /**
     * home_page becomes homePage, and a missing key leaves the field null.
     */
    @SerializedName("home_page")
    @Expose
    private String homePage;
    /**
     * add_money maps to addMoney. Message_res reads the same key, but it is a separate type.
     */
    @SerializedName("add_money")
    @Expose
    private String addMoney;
    @SerializedName("withdraw")
    @Expose
    private String withdraw;
    @SerializedName("terms")
    @Expose
    private String terms;

    /**
     * Kept as a String, so the number is never parsed or reformatted here.
     */
    @SerializedName("help_number")
    @Expose
    private String helpNumber;

    public void setHelpNumber(String helpNumber) {
        this.helpNumber = helpNumber;
    }

    public String getHelpNumber() {
        return helpNumber;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    @Override
    public String toString() {
        return "Message_News{" +
                "homePage='" + homePage + '\'' +
                ", addMoney='" + addMoney + '\'' +
                ", withdraw='" + withdraw + '\'' +
                ", terms='" + terms + '\'' +
                '}';
    }
}
