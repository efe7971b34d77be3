/*
 * Shows a short "No Upi App Found" toast, using the context of the wallet held by the given
 * listener.
 */
package ixveria.aplijyv.fragment;

import android.widget.Toast;

class NoUpiAppRunnable implements Runnable {

    final WalletUpiListener listener;

    NoUpiAppRunnable(WalletUpiListener walletUpiListener) {
        this.listener = walletUpiListener;
    }

    @Override
    public void run() {
        Toast.makeText(this.listener.wallet.getContext(), "No Upi App Found", Toast.LENGTH_SHORT).show();
    }
}
