/*
 * Mutable bid record. Name and number are fixed at construction, while setAmount replaces the
 * amount text, so an entry already held in a map can take a new amount without being rebuilt.
 */
package ixveria.aplijyv.model;

/**
 * One bid of a game screen, kept in the screen's static game_data map: name is the bet kind
 * ("jantri", "andr" or "bhr"), number the jodi or digit, amount the typed amount as text.
 */
public class playgame_data {
    private String name;
    private String amount;
    private String number;

    public playgame_data(String name, String amount, String number) {
        this.name = name;
        this.amount = amount;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        // Lists the three fields in the order name, amount, number, each quoted, so entries of a
        // map print readably.
        return "playgame_data{name='" + name + "', amount='" + amount + "', number='" + number + "'}";
    }
}
