/*
 * Callback contract delivering one open bid's date, game and timing details.
 */
package ixveria.aplijyv;

public class OpenBid {

    public interface SetOpenBidHistory
    {
        public void onShowBid(String date, String g_id, String gameName, String gameType, String closingTime, String openTime);
    }

}
