/*
 * Immutable pair holding a push message's title and body, set once in the constructor.
 */
package ixveria.aplijyv.model;

/** The push message FirebaseMessageReceiver posts on EventBus. */
public class DrivereRequest {
    private final String title;
    private final String body;

    public DrivereRequest(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
