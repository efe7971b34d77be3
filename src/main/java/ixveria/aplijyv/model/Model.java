/*
 * Plain list-row label; only the name can be read back.
 */
package ixveria.aplijyv.model;

/**
 * A label for a list row. The icon (a drawable id) is only given by the Wallet payment modes.
 */
public class Model {
    private String name;
    private int icon;

    public Model(String name) {
        this.name = name;
    }

    public Model(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }
}
