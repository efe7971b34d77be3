/* Stand-in backend scripts for the games, bid history and results (J18-J25); part of the stand-in server StandIn. */
package standin;

final class GameScripts {
    private GameScripts() {
    }

    static void register(StandIn s) {
    }
}
