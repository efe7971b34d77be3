/*
 * Bean that the Realtime Database mapper fills, mapping the keys isLock and message through the
 * getter and setter names.
 */
package ixveria.aplijyv.model;

/** The Realtime Database lock node: isLock "l" locks the app with message. */
public class LockModule {
    private String isLock;
    private String message;

    /**
     * The mapper needs this public no-argument constructor to build the object before calling the
     * setters.
     */
    public LockModule() {
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
