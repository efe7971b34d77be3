/* Stand-in backend scripts for the wallet and the payment gateways (J26-J34); part of the stand-in server StandIn. */
package standin;

final class PayScripts {
    private PayScripts() {
    }

    static void register(StandIn s) {
    }
}
