/*
 * Declares the Retrofit API for the app's PHP backend. Each method maps to one script path,
 * relative to the Retrofit base URL, and returns a Call that the caller runs with execute or
 * enqueue, once per Call unless it is cloned. Methods with no parameters use GET; every other
 * method is a form-url-encoded POST whose @Field keys are the names the server reads, and these
 * often differ from the Java parameter names. Responses are mapped into model classes, except for
 * the ResponseBody methods, which return the raw body, and delete, which returns a Gson
 * JsonObject.
 */
package ixveria.aplijyv.network;

import com.google.gson.JsonObject;

import ixveria.aplijyv.model.Add_wallet_Amount;
import ixveria.aplijyv.model.ChangePasswordModule;
import ixveria.aplijyv.model.CheckWinWalletModule;
import ixveria.aplijyv.model.Check_Setting_Module;
import ixveria.aplijyv.model.Commission_data;
import ixveria.aplijyv.model.Current_Date_Time;
import ixveria.aplijyv.model.Home_result_res;
import ixveria.aplijyv.model.Latest_result;
import ixveria.aplijyv.model.Message_data;
import ixveria.aplijyv.model.My_play_game_res;
import ixveria.aplijyv.model.NewVersion;
import ixveria.aplijyv.model.Play_game_result;
import ixveria.aplijyv.model.PoketModel;
import ixveria.aplijyv.model.Profile_data;
import ixveria.aplijyv.model.QrModule;
import ixveria.aplijyv.model.QrpayModel;
import ixveria.aplijyv.model.Reffer_model;
import ixveria.aplijyv.model.Register_Result;
import ixveria.aplijyv.model.Upi_data;
import ixveria.aplijyv.model.Video_res;
import ixveria.aplijyv.model.Video_res_wallet;
import ixveria.aplijyv.model.Wallet_History;
import ixveria.aplijyv.model.Wallet_balance;
import ixveria.aplijyv.model.game_history_res;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NetworkInterface {

    /**
     * Each GET here sends no parameters, and the response JSON is converted into the declared
     * model type.
     */
    @GET("home_result.php")
    Call<Home_result_res> Home_result();

    @GET("video.php")
    Call<Video_res> Video();

    @GET("message.php")
    Call<Message_data> message();

    @GET("current_time.php")
    Call<Current_Date_Time> current_date_time();

    @GET("apk_version.php")
    Call<NewVersion> new_version();

    @GET("qr_code.php")
    Call<QrModule> Qr_image();

    /**
     * The argument goes out under the key f_id.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<Register_Result> login(@Field("f_id") String f_id);

    /**
     * ResponseBody skips conversion, so the caller gets the raw bytes and must read or close the
     * body itself.
     */
    @FormUrlEncoded
    @POST("apk_file_update.php")
    Call<ResponseBody> check_update(@Field("check")String check);

    /**
     * This four-argument overload posts to reg.php; passing a password as a fifth argument selects
     * the overload below, which posts to reg_new2.php instead.
     */
    @FormUrlEncoded
    @POST("reg.php")
    Call<Register_Result> register(
            @Field("p_f_name") String p_f_name,
            @Field("p_mobile") String p_mobile,
            @Field("c_rate") String c_rate,
            @Field("f_id") String f_id);

    @FormUrlEncoded
    @POST("reg_new2.php")
    Call<Register_Result> register(
            @Field("p_f_name") String p_f_name,
            @Field("p_mobile") String p_mobile,
            @Field("c_rate") String c_rate,
            @Field("f_id") String f_id,
            @Field("password")String password
            );


    /**
     * qrpay, poket and add_Wallet send the same eleven keys in the same order to different
     * scripts. Every argument is a String, so swapped values still compile, and callers must keep
     * this order.
     */
    @FormUrlEncoded
    @POST("qrpay.php")
    Call<QrpayModel> qrpay(

            @Field("date") String date,
            @Field("p_id") String p_id,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("time") String time,
            @Field("log_text") String log_text,
            @Field("transaction_id") String transaction_id,
            @Field("upi_id") String upi_id,
            @Field("gateway_id") String gateway_id,
            @Field("by_which") String by_which
    );
    /**
     * Takes the same fields as qrpay, posts them to newscanner.php and parses the reply as
     * PoketModel.
     */
    @FormUrlEncoded
    @POST("newscanner.php")
    Call<PoketModel> poket(

            @Field("date") String date,
            @Field("p_id") String p_id,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("time") String time,
            @Field("log_text") String log_text,
            @Field("transaction_id") String transaction_id,
            @Field("upi_id") String upi_id,
            @Field("gateway_id") String gateway_id,
            @Field("by_which") String by_which
    );

    /**
     * Shares the eleven-field layout of qrpay. The result type Add_wallet_Amount is reused by
     * playgame, withdrawal and profile_edit.
     */
    @FormUrlEncoded
    @POST("add_money.php")
    Call<Add_wallet_Amount> add_Wallet(
            @Field("date") String date,
            @Field("p_id") String p_id,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("time") String time,
            @Field("log_text") String log_text,
            @Field("transaction_id") String transaction_id,
            @Field("upi_id") String upi_id,
            @Field("gateway_id") String gateway_id,
            @Field("by_which") String by_which
    );

    /**
     * Sends one pre-built string under the key data; the caller decides its format, not this
     * interface.
     */
    @FormUrlEncoded
    @POST("play_game.php")
    Call<Add_wallet_Amount> playgame(
            @Field("data") String data
    );

    /**
     * The field order differs from add_Wallet: log_text comes fourth here, and the parameter mode
     * goes out under the key wmode.
     */
    @FormUrlEncoded
    @POST("withdrawal.php")
    Call<Add_wallet_Amount> withdrawal(
            @Field("date") String date,
            @Field("p_id") String p_id,
            @Field("name") String name,
            @Field("log_text") String log_text,
            @Field("mobile") String mobile,
            @Field("amount") String amount,
            @Field("acc_no") String acc_no,
            @Field("ifsc") String ifsc,
            @Field("holder_name") String holder_name,
            @Field("wmode") String mode
            );


    /**
     * The argument is named p_id but is posted under the key upi.
     */
    @FormUrlEncoded
    @POST("upi.php")
    Call<Upi_data> upi(@Field("upi")String p_id);

    @FormUrlEncoded
    @POST("change_pwd.php")
    Call<ChangePasswordModule> change_password(
            @Field("user_id")String user_id,
             @Field("pwd") String pwd
             );


    /**
     * The path commssion.php is sent as written, so it must match the server script name exactly.
     */
    @FormUrlEncoded
    @POST("commssion.php")
    Call<Commission_data> commssion(@Field("user_id")String p_id);


    @FormUrlEncoded
    @POST("profile_view.php")
    Call<Profile_data> profile_view(@Field("user_id")String p_id);

    @FormUrlEncoded
    @POST("profile_edit.php")
    Call<Add_wallet_Amount> profile_edit(
            @Field("user_id")String user_id,
            @Field("fname")String fname,
            @Field("lname")String lname);

    /**
     * Balance checks identify the user by the key p_id, while history and profile calls use
     * user_id; each key must match what its script reads.
     */
    @FormUrlEncoded
    @POST("wallet_check.php")
    Call<Wallet_balance> wallet_check(@Field("p_id")String p_id);


    @FormUrlEncoded
    @POST("wallet_history.php")
    Call<Wallet_History> wallet_history(@Field("user_id")String user_id);

    @FormUrlEncoded
    @POST("add_withdrawal_history.php")
    Call<Wallet_History> add_withdrawal_history(@Field("user_id")String user_id);

    @FormUrlEncoded
    @POST("setting.php")
    Call<Check_Setting_Module> check_game(@Field("game_id")String game_id);

    @FormUrlEncoded
    @POST("wallet_check_withdrawal.php")
    Call<CheckWinWalletModule> check_win_wallet(@Field("p_id")String p_id);

    /**
     * Posts to the same reg.php as the four-argument register, but carries only ref_id and parses
     * the reply as Reffer_model.
     */
    @FormUrlEncoded
    @POST("reg.php")
    Call<Reffer_model> check_refferid(@Field("ref_id")String ref_id);

    @FormUrlEncoded
    @POST("payment_preference.php")
    Call<ResponseBody> payment_preference(
            @Field("add_amount")String add_amount
    );

    /**
     * The argument is sent under the key game, whereas check_game sends its id under game_id.
     */
    @FormUrlEncoded
    @POST("game.php")
    Call<Play_game_result> game(@Field("game")String game_id);

    @FormUrlEncoded
    @POST("r_history.php")
    Call<game_history_res> r_history(
            @Field("year") String year,
            @Field("month") String month
    );
    /**
     * sDate goes out under the key datee.
     */
    @FormUrlEncoded
    @POST("play_game_history.php")
    Call<My_play_game_res> play_game_history(
            @Field("user_id") String user_id,
            @Field("datee") String sDate,
            @Field("g_id") String g_id
    );
    @FormUrlEncoded
    @POST("video_wallet.php")
    Call<Video_res_wallet> videoWallet(@Field("type") String type);


    @GET("latest_result.php")
    Call<Latest_result> latest_result();

    /**
     * Returns a Gson JsonObject, so the caller reads reply fields by name instead of through a
     * model class.
     */
    @FormUrlEncoded
    @POST("delete_bid.php")
    Call<JsonObject> delete(@Field("data")String data);



}
