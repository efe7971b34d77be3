/*
 * Runs a single wallet top-up through the Paytm payment SDK. onCreate reads the amount, mobile and
 * name from the launching intent and shows a blocking progress dialog. processPaytm generates an
 * order id, builds the order, and requests a checksum from the server. processToPay hands the
 * signed fields to the SDK. A response code of "01" with a transaction id leads to add_wallet,
 * which posts the credit to the backend and updates Firebase. mProgress and mOrder_Id are shared
 * across these stages, and the terminal paths dismiss the dialog and mostly finish the activity.
 */
package ixveria.aplijyv;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.model.Add_wallet_Amount;
import ixveria.aplijyv.model.Checksum;
import ixveria.aplijyv.model.Paytm;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaytmActivity extends AppCompatActivity {

    private DatabaseReference myRef, membershipRef;
    public DatabaseReference myUsers;
    private FirebaseAuth mAuth;

    private FirebaseUser mCurrentUser;

    /**
     * Copied from the intent extras "name" and "mob" and sent to the backend again in add_wallet.
     */
    private String name,mob;
    private String mOrder_Id ,cat_id, total_amount, dataSet;

    /**
     * Stays null when no Firebase user is signed in. It is used as the customer id and as a
     * database path key.
     */
    public String mUserId;

    public ProgressDialog mProgress;

    private static final String TAG = "PaytmActivity";

    /**
     * Holds the checksum from the last successful checksum response.
     */
    public String checked;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Keeps a defined value until processPaytm replaces it with a generated order id.
        mOrder_Id="non";

        mAuth=FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        if (mCurrentUser!=null)
            mUserId = mCurrentUser.getUid();

        // The amount arrives as a string, and processPaytm appends ".00", so "150" becomes the
        // transaction amount "150.00".
        total_amount=getIntent().getStringExtra("point");
        mob=getIntent().getStringExtra("mob");
        name=getIntent().getStringExtra("name");
        mProgress=new ProgressDialog(PaytmActivity.this);
        mProgress.setTitle("Please Wait");
        mProgress.setMessage("Creating Payment Request...");
        // The dialog cannot be cancelled, so it stays up through the checksum, payment and wallet
        // calls until one of their callbacks dismisses it.
        mProgress.setCancelable(false);
        mProgress.show();
        processPaytm();

    }



private void processPaytm(){
    // A fresh order id on each run. The same value goes into the order field, the callback URL
    // query and the database key for the response.
    mOrder_Id = generateString();
    // The arguments are positional and must follow the Paytm constructor's parameter order; the
    // getters below read them back for the checksum request and for the SDK parameters.
    Paytm paytm = new Paytm(

            "YOUR_PAYTM_MID",
            "WAP",
            total_amount+".00",
            "DEFAULT",
            "https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=" + mOrder_Id,
            "ECommerce",
            mOrder_Id,
            mUserId,
            mob
    );
        Log.e(TAG, "processPaytm: "+ paytm );

    // The checksum request and processToPay both read their fields from the same Paytm object, so
    // the values signed match the values sent to the SDK.
    Call<Checksum> call = WebServiceCaller.getClient().getChecksum(
            paytm.getmId(),
            paytm.getOrderId(),
            paytm.getCustId(),
            paytm.getChannelId(),
            paytm.getTxnAmount(),
            paytm.getWebsite(),
            paytm.getCallBackUrl(),
            paytm.getIndustryTypeId(),
            paytm.getMsison()

    );

    call.enqueue(new Callback<Checksum>() {
        @Override
        public void onResponse(Call<Checksum> call, Response<Checksum> response) {
            // Retrofit gives a null body for an unsuccessful HTTP response. That case logs the
            // message, closes the dialog and finishes the activity without starting a payment.
            if (response.body()!=null) {
                checked = response.body().getChecksumHash();
                Log.e(TAG, "onResponse: "+checked);
                processToPay(response.body().getChecksumHash(),paytm);
            }else {
                Log.e(TAG, "onResponse: "+ response.message() );
                mProgress.dismiss();
                finish();
            }
        }

        @Override
        public void onFailure(Call<Checksum> call, Throwable t) {
            Log.e(TAG, "onFailure: "+t.getMessage());
            mProgress.dismiss();
            finish();

        }
    });

}

public void processToPay(String checksumHash, final Paytm paytm) {
    Log.e(TAG, "processToPay: "+paytm.toString() );
    // Uses the SDK's production service, so the transaction runs against the live gateway.
    PaytmPGService Service = PaytmPGService.getProductionService();
    HashMap<String, String> paramMap = new HashMap<String, String>();
    paramMap.put("MID", paytm.getmId());
    paramMap.put("ORDER_ID", paytm.getOrderId());
    paramMap.put("CUST_ID", paytm.getCustId());
    paramMap.put("CHANNEL_ID", paytm.getChannelId());
    paramMap.put("TXN_AMOUNT", paytm.getTxnAmount());
    paramMap.put("WEBSITE", paytm.getWebsite());
    paramMap.put("INDUSTRY_TYPE_ID",paytm.getIndustryTypeId());
    paramMap.put("CALLBACK_URL",paytm.getCallBackUrl());
    // The checksum from the server is sent with the same fields it was requested for.
    paramMap.put("CHECKSUMHASH",checksumHash);

    PaytmOrder myOrder = new PaytmOrder(paramMap);

    Service.initialize(myOrder,null);

    Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
        @Override
        public void someUIErrorOccurred(String inErrorMessage) {
            mProgress.dismiss();
            Toast.makeText(getApplicationContext(), inErrorMessage, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onTransactionResponse(Bundle inResponse) {

            // Toasts in this callback are posted through runOnUiThread so they are shown on the
            // main thread.
            if (inResponse==null)
            {
                Log.e("PaytmActivity", "onTransactionResponse: nullResponse" );
                PaytmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PaytmActivity.this, "Transaction Failed!", Toast.LENGTH_LONG).show();
                    }
                });
                mProgress.dismiss();
                finish();
                return;
            }
            // Copies every key of the SDK response and stores it under PaytmResponse/<uid>/<order
            // id>. This happens before the status check, so failed transactions are recorded as
            // well.
            HashMap<Object, Object> data = new HashMap<>();
            Set<String> keys = inResponse.keySet();
            for (String key : keys) {
                data.put(key, inResponse.get(key));
            }

            FirebaseDatabase.getInstance ().getReference ().child ( "PaytmResponse" ).child (mUserId)
                    .child (mOrder_Id).setValue ( data );
            // "01" is the only code treated as success; any other code shows "Transaction Failed!"
            // and finishes the activity.
            if(inResponse.get("RESPCODE").equals("01"))
            {
                String txid = inResponse.getString("TXNID");
                // Without a TXNID the dialog is dismissed, but the activity stays open and no
                // wallet credit is posted.
                if(txid!=null) {
                    PaytmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PaytmActivity.this, "Successful", Toast.LENGTH_LONG).show();
                        }
                    });
                    // This is the same private "id" preference MainActivity reads; it gives ""
                    // when nothing is stored.
                    String id=PaytmActivity.this.getSharedPreferences ( "id", Context.MODE_PRIVATE ).getString ( "id","" );
                    // The amount passed on is the formatted transaction amount, for example
                    // "150.00", not the raw extra.
                    add_wallet(txid,id,mob,paytm.getTxnAmount ());

                }
                else{
                    mProgress.dismiss();
                    PaytmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PaytmActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            else{
                PaytmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PaytmActivity.this, "Transaction Failed!", Toast.LENGTH_LONG).show();
                    }
                });

                mProgress.dismiss();
                finish();
            }
        }

        @Override
        public void networkNotAvailable() {
            Toast.makeText(getApplicationContext(), "Network Problem!", Toast.LENGTH_LONG).show();
            mProgress.dismiss();
            finish();
        }

        @Override
        public void onErrorProceed(String s) {
            // Only logs the message; the dialog stays up and the activity stays open.
            Log.e(TAG, "onErrorProceed: "+s );
        }

        @Override
        public void clientAuthenticationFailed(String inErrorMessage) {
            Toast.makeText(getApplicationContext(), inErrorMessage, Toast.LENGTH_LONG).show();
            mProgress.dismiss();
            finish();
        }

        @Override
        public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
            Toast.makeText(getApplicationContext(),inErrorMessage + inFailingUrl, Toast.LENGTH_LONG).show();
            //Error loading web page
            mProgress.dismiss();
            finish();
        }

        @Override
        public void onBackPressedCancelTransaction() {
            mProgress.dismiss();
            Toast.makeText(getApplicationContext(),"Transaction Cancelled",Toast.LENGTH_LONG).show();;
            finish();
        }

        @Override
        public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
            mProgress.dismiss();
            Toast.makeText(getApplicationContext(), inErrorMessage, Toast.LENGTH_LONG).show();
            finish();
        }
    });
}



    /**
     * Posts a wallet credit for a completed transaction. It stamps the credit with the current
     * date and time, replaces an unusable transaction id, and calls the backend. When the result
     * is "success" it also updates Firebase through UpdateFirebase, and each outcome dismisses the
     * dialog and finishes the activity.
     */
    void   add_wallet(String tid,String id,String mob,String amount){
        try{
            Calendar c = Calendar.getInstance();
            // Locale.US keeps the "yyyy-MM-dd" and "HH:mm" stamps in ASCII digits whatever the
            // device locale is.
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm",Locale.US);
            String date = dt.format(c.getTime());
            String time = tm.format(c.getTime());
            Log.e("asd",date+time);
            Log.e(TAG, "onResponse: "+"\npaytm\n"+tid+"\n"+amount+"\n"+id+"\n"+name+"\n"+mob );
            // A null, empty or any-case "null" id, such as "NULL", is replaced by the current time
            // in epoch milliseconds, so the credit message always carries some id.
            if(tid==null||tid.isEmpty()||tid.toLowerCase().matches("null"))
                tid=String.valueOf(c.getTime().getTime());
            String msg="Credited on Transaction Id:"+tid;
            NetworkInterface apiService = APIClient.getClient (this, "reg.php").create ( NetworkInterface.class );
            // add_Wallet takes its arguments by position, so their order must follow the
            // NetworkInterface method signature.
            Call<Add_wallet_Amount> call = apiService.add_Wallet(date,id,name,mob,amount,time,msg,tid,"","paytm","u");
            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {

                    if (response.body () == null){  // response empty
                        mProgress.dismiss ();
                        finish();
                        Toast.makeText(PaytmActivity.this, "response not found.", Toast.LENGTH_SHORT).show();
                    }else {
                        Log.e(TAG, "onResponse: "+ response.body().getMsg() );
                        // Only a "success" result updates Firebase with the amount. Both outcomes
                        // show the server's message and then close the flow.
                        if(response.body ().getResult ().equals("success")) {
                            new UpdateFirebase(PaytmActivity.this,"PaytmActivity").updateAdd (amount);
                            Toast.makeText(PaytmActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(PaytmActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        mProgress.dismiss ();
                        finish();
                    }

                }
                @Override
                public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                    mProgress.dismiss ();
                    finish();
                    Toast.makeText(PaytmActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();


                }
            }); }
        catch (Exception e){ e.printStackTrace();
            mProgress.dismiss ();
            finish();
            Toast.makeText ( this, ""+e.toString (), Toast.LENGTH_SHORT ).show ();}

    }

    private String generateString()
    {
        // A random UUID is 36 characters; removing its four hyphens leaves a 32-character hex
        // string.
        return UUID.randomUUID().toString().replaceAll("-","");
    }







}
