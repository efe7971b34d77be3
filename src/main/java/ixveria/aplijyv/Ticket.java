/*
 * Plain ticket data: it is Serializable so it can travel as an intent extra, and it has a
 * no-argument constructor for Firestore mapping.
 */
package ixveria.aplijyv;

import java.io.Serializable;

/** A support ticket, a document of the Firestore collection "tickets"; its messages are the collection "tickets/{docId}/messages". */
public class Ticket implements Serializable {
    public String userId;
    public String subject;
    public String status;
    private String docId;

    public Ticket() {
    }

    public Ticket(String userId, String subject, String status) {
        this.userId = userId;
        this.subject = subject;
        this.status = status;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Set apart from the constructors; ChatMessageActivity builds the message path from this id.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }
}
