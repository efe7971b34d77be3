/* Stand-in backend scripts for start, account and home (jobs J01-J17); part of the stand-in server StandIn. */
package standin;

final class CoreScripts {
    private CoreScripts() {
    }

    static void register(StandIn s) {
    }
}
