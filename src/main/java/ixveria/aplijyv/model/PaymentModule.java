/*
 * Plain holder for a default-payment flag and a method id. It has no @SerializedName, so Gson, if
 * used on it, keys the fields by their Java names.
 */
package ixveria.aplijyv.model;

public class PaymentModule {

    /**
     * Package-private fields, so code in ixveria.aplijyv.model can read them without the getters.
     */
    boolean defaultPaymentMethode;
    String defaultMethodeId;

    /**
     * The no-arg constructor leaves the flag false and the id null.
     */
    public PaymentModule(){

    }

    public PaymentModule(boolean defaultPaymentMethode, String defaultMethodeId) {
        this.defaultPaymentMethode = defaultPaymentMethode;
        this.defaultMethodeId = defaultMethodeId;
    }

    public boolean isDefaultPaymentMethode() {
        return defaultPaymentMethode;
    }

    public void setDefaultPaymentMethode(boolean defaultPaymentMethode) {
        this.defaultPaymentMethode = defaultPaymentMethode;
    }

    public String getDefaultMethodeId() {
        return defaultMethodeId;
    }

    public void setDefaultMethodeId(String defaultMethodeId) {
        this.defaultMethodeId = defaultMethodeId;
    }

    @Override
    public String toString() {
        return "PaymentModule{" +
                "defaultPaymentMethode=" + defaultPaymentMethode +
                ", defaultMethodeId='" + defaultMethodeId + '\'' +
                '}';
    }
}
