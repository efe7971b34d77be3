/*
 * Bean that the Realtime Database mapper fills through the no-argument constructor and the
 * setters. The keys url and v follow the getter names, and UpdateFirebase.getUserUpdated points at
 * the node it maps.
 */
package ixveria.aplijyv.model;

/** The Realtime Database update node: the current version v and the download url. */
public class UpdateModule {
    private String url;
    private String v;

    public UpdateModule() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
