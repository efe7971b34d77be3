/*
 * Holds the id and amount of one bid row for deletion and prints them in a fixed key form.
 */
package ixveria.aplijyv.model;

/**
 * One bid row to delete. id and amt are copied when it is made, because My_Playgame then merges
 * equal bids by adding amounts into the same My_Play_game_data objects.
 */
public class DeleteModule {
    private final String id;
    private final String amt;

    public DeleteModule(My_Play_game_data m) {
        this.id = m.getId();
        this.amt = m.getAmt();
    }

    public String getId() {
        return id;
    }

    public String getAmt() {
        return amt;
    }

    /**
     * Example: id "7" and amt "50" give "{row_id:7, bid_amount:50}", with the values unquoted.
     */
    @Override
    public String toString() {
        return "{row_id:" + id + ", bid_amount:" + amt + "}";
    }
}
