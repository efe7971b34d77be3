/*
 * Gson row of one placed bid. Equality covers only game, ah, bh and no. Rows that differ only in
 * id, amount, win amount or time therefore compare equal and hash alike, which lets them be
 * grouped in hash-based collections.
 */
package ixveria.aplijyv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class My_Play_game_data {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("game")
    @Expose
    private String game;
    /**
     * ah, bh and no default to "" when the reply omits them, which lets equals call .equals on
     * them without a null check.
     */
    @SerializedName("ah")
    @Expose
    private String ah = "";
    @SerializedName("bh")
    @Expose
    private String bh = "";
    @SerializedName("no")
    @Expose
    private String no = "";
    /**
     * The amount is text; setAmt lets a merged row carry the summed amount.
     */
    @SerializedName("amt")
    @Expose
    private String amt;
    /**
     * The JSON key win_amt maps to winAmt.
     */
    @SerializedName("win_amt")
    @Expose
    private String winAmt;
    @SerializedName("bid_time")
    @Expose
    private String bidTime;

    public String getId() {
        return id;
    }

    public String getGame() {
        return game;
    }

    public String getAh() {
        return ah;
    }

    public void setAh(String ah) {
        this.ah = ah;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getWinAmt() {
        return winAmt;
    }

    public void setWinAmt(String winAmt) {
        this.winAmt = winAmt;
    }

    public String getBidTime() {
        return bidTime;
    }

    // Bids on the same game and numbers are equal, so My_Playgame merges them into one row.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof My_Play_game_data)) return false;
        My_Play_game_data m = (My_Play_game_data) o;
        return Objects.equals(game, m.game) && ah.equals(m.ah) && bh.equals(m.bh) && no.equals(m.no);
    }

    /**
     * Uses the same four fields as equals, so equal bids share a hash. For example, game "5" and
     * no "23" with amounts "10" and "20" form one key.
     */
    @Override
    public int hashCode() {
        return Objects.hash(game, ah, bh, no);
    }
}
