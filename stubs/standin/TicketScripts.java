/* Stand-in backend scripts for support tickets and the Compose payment and withdraw screens (J35-J39); part of the stand-in server StandIn. */
package standin;

final class TicketScripts {
    private TicketScripts() {
    }

    static void register(StandIn s) {
    }
}
