/*
 * Holds one payment request: amount, contact number, email, a fixed INR currency, an mtx value and
 * an arbitrary udf payload, with a getter and setter for every field except currency.
 */
package ixveria.aplijyv.halper.openGateway;

import com.google.firebase.Timestamp;

public class OpenRequestModule {

    private String amount;
    private String contact_number;
    private String email_id;
    /**
     * Final with no setter, so every instance reports INR.
     */
    private final String currency = "INR";
    private String mtx;
    /**
     * Accepts any object, and toString prints it through that object's own toString.
     */
    private Object udf;

    /**
     * Leaves every field except currency null until setters fill them.
     */
    public OpenRequestModule(){}

    public OpenRequestModule(String amount, Object udf) {
        this.amount = amount;
        // mtx becomes the current Firebase timestamp in milliseconds since the epoch, written as a
        // decimal string. setMtx can replace it later.
        this.mtx = String.valueOf(Timestamp.now().toDate().getTime());
        this.udf = udf;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMtx() {
        return mtx;
    }

    public void setMtx(String mtx) {
        this.mtx = mtx;
    }

    public Object getUdf() {
        return udf;
    }

    public void setUdf(Object udf) {
        this.udf = udf;
    }

    @Override
    public String toString() {
        return "OpenRequestModule{" +
                "amount='" + amount + '\'' +
                ", contact_number='" + contact_number + '\'' +
                ", email_id='" + email_id + '\'' +
                ", currency='" + currency + '\'' +
                ", mtx='" + mtx + '\'' +
                ", udf=" + udf +
                '}';
    }
}
