/*
 * Mutable bean filled through setters rather than by Gson. Every field is null until it is set,
 * and all values, including ids and times, are kept as text.
 */
package ixveria.aplijyv.model;

/**
 * The market a bid history search is for. gameType is the market's result_date ("1" = overnight);
 * the times are "hh:mmaa".
 */
public class GameModule {
    private String gameId;
    private String gameDate;
    private String gameName;
    /**
     * Compared as text; "1" marks the overnight market.
     */
    private String gameType;
    /**
     * Uses the same "hh:mmaa" pattern as gameOpenTime, e.g. "09:30PM".
     */
    private String gameClosingTime;
    private String gameOpenTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGameClosingTime() {
        return gameClosingTime;
    }

    public void setGameClosingTime(String gameClosingTime) {
        this.gameClosingTime = gameClosingTime;
    }

    public String getGameOpenTime() {
        return gameOpenTime;
    }

    public void setGameOpenTime(String gameOpenTime) {
        this.gameOpenTime = gameOpenTime;
    }
}
