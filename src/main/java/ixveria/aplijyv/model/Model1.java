/*
 * Name and id pair built in code, e.g. ("January", "01"); both are returned unchanged.
 */
package ixveria.aplijyv.model;

/**
 * A label with its id, e.g. a month name and its 2-digit number.
 */
public class Model1 {
    private String name;
    private String id;

    public Model1(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
