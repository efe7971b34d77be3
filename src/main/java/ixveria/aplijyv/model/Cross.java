/*
 * Plain holder built in code rather than by Gson; the number and price are read back unchanged as
 * text.
 */
package ixveria.aplijyv.model;

/**
 * One crossing bid row: its 1-based place in the list, the 2-digit number and the price as text.
 */
public class Cross {
    private int pos;
    private String number;
    private String price;

    public Cross(int pos, String number, String price) {
        this.pos = pos;
        this.number = number;
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }
}
