package ixveria.aplijyv;

public class OpenBid {

    public interface SetOpenBidHistory
    {
        public void onShowBid(String name, String point, String bid, String dateTime, String isWin, String status);
    }

}
