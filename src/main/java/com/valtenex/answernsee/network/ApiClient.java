package com.valtenex.answernsee.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valtenex.answernsee.application.Application;
import com.valtenex.onthefly.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one JSON request, can show a progress dialog while it runs, and turns the server's
 * responseCode into a Message posted to handler.
 */
public final class ApiClient {

	private ProgressDialog progressDialog;

	private JSONObject requestParams;

	public String progressMessage;
	
	public Handler handler;

	boolean cancelled=false;

	/**
	 * Does nothing when no dialog was created or it is already hidden. Errors are logged, not
	 * thrown, so the listeners that call this always carry on.
	 */
	final void dismissDialog(){

		try{
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		catch(Exception e){
			Log.e("HTTPClient",e.getMessage(),e);
		}
	}



	public final void sendRequest(final String url, final JSONObject params, final Context context){

		this.requestParams=params;

		try{
			// A dialog is shown only when progressMessage is set. Leaving it null sends the
			// request with no visible progress.
			if(progressMessage!=null){

				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(progressMessage);
				progressDialog.setCanceledOnTouchOutside(false);
				// Cancelling the dialog only sets the cancelled flag. The request itself stays
				// queued.
				progressDialog.setOnCancelListener(new DialogCancelListener(this));

				progressDialog.show();
			}
		}
		catch(Exception e){
			Log.e("HTTPClient",e.getMessage(),e);
		}

		try{

            CookieJsonRequest req = new CookieJsonRequest(url, requestParams, new ApiResponseListener(this), new ApiErrorListener(this, context));

			RequestManager.getInstance(context).addToRequestQueue(req);
			
		}
		catch(Exception e){
			// If building or queueing the request fails, no listener will ever run, so the dialog
			// is dismissed here.
			Log.e("HTTPClient",e.getMessage(),e);
			dismissDialog();
		}
	}

	/**
	 * Set by ApiResponseListener or ApiErrorListener just before they call handleResponse.
	 */
	JSONObject response=null;

	/**
	 * Several different success codes collapse to what=1, and most field-validation failures
	 * collapse to 0. Handlers can tell them apart only through arg1 or obj. When handler is null
	 * nothing happens, and the dialog is not dismissed either.
	 */
	static void handleResponse(ApiClient apiClient){

		Handler handler=apiClient.handler;
		try{

			if(handler!=null){

				Message message=null;

				message=handler.obtainMessage();

				// A missing or non-integer responseCode throws JSONException. The catch below then
				// dismisses the dialog, and no message is sent.
				int code=apiClient.response.getInt("responseCode");

				switch (code) {

					case 600 :{	//	Account Ok
						
						message.what=600;

						break;
					}

					case 601 : {	//	Account activation pending

						message.what=601;

						break;
					}

					case 603 : {	//	Wrong device or session

						message.what=603;

						message.obj=apiClient.response.getJSONObject("device");

						break;
					}

					case 604 : {	//	Registration ok

						message.what=1;

						message.arg1=apiClient.response.getInt("user_id");

						break;
					}

					case 605 : {	//	Already Registered

						message.what=1;

						message.arg1=apiClient.response.getInt("user_id");

						break;
					}

					case 606 : {	//	Login ok

						message.what=1;

						message.obj=apiClient.response.getLong("time_in_millis");

						message.arg1=apiClient.response.getInt("id");

						break;
					}

					case 608 : {	//	Friend request sent
						message.what=1;
						message.obj=apiClient.response.getJSONArray("device_list");
						break;
					}

					case 609 : {	//	Request already sent

						message.what=1;

						break;
					}

					case 610 : {	//	Friend request received

						message.what=1;

						message.obj=apiClient.response.getJSONArray("device_list");

						break;
					}

					case 611 : {	//	Friend Requests accepted
						message.what=1;
						message.obj=apiClient.response.getJSONArray("device_list");
						break;
					}

					case 612 : {	//	Friends
						message.what=1;
						message.obj=apiClient.response.getJSONArray("device_list");
						break;
					}

					case 614 : {	//	Request rejected

						message.what=1;
						
						break;
					}

					case 615 : {	//	Request canceled

						message.what=1;
						
						break;
					}

					case 616 : {	//	Request sent

						message.what=1;
						
						break;
					}

					case 618 : {	//	Regid updated

						message.what=1;
						message.obj=apiClient.response.getString("device");
						break;
					}

					case 619 : {	//	Quiz list
						message.what=619;
						message.obj=apiClient.response.getJSONArray("question_list");
						break;
					}

					case 620 : {	// quiz marked as correct
						message.what=620;
						break;
					}

					case 700 : {	//	NofifyServer and gcm ok

						message.what=700;
						
						break;
					}

					case 701 : {	//	Only gcm ok

						message.what=701;

						break;
					}

					case 702 : {	//	Session closed

						message.what=702;

						// 702, 802 and 803 dismiss the dialog and return before sendMessage. The
						// handler never receives these codes; the user sees only the toast.
						Toast.makeText(Application.getAppContext(), R.string.session_expired, Toast.LENGTH_LONG).show();

						apiClient.dismissDialog();
						return;
					}

					// -1 is not sent by the server. ApiErrorListener puts it into the response
					// when a request fails.
					case -1 : {	//	Could not establish connection

						message.what=-1;

						break;
					}

					case 703 : {	//	userid sessionid empty

						message.what=703;

						break;
					}

					case 704 : {	//	username empty

						message.what=0;

						break;
					}

					case 705 : {	//	email empty

						message.what=0;

						break;
					}

					case 706 : {	//	password empty

						message.what=0;

						break;
					}

					case 708 : {	//	nonce empty

						message.what=0;

						break;
					}

					case 709 : {	//	email not valid

						message.what=0;

						break;
					}

					case 710 : {	//	device id empty

						message.what=0;

						break;
					}

					case 711 : {	//	auth_value empty

						message.what=0;

						break;
					}

					case 712 : {	//	user id empty

						message.what=0;

						break;
					}

					case 714 : {	//	session_id empty

						message.what=0;

						break;
					}

					case 715 : {	//	reg id empty

						message.what=0;

						break;
					}

					case 716 : {	//	request id empty

						message.what=0;

						break;
					}

					case 718 : {	//	device_id_number empty

						message.what=0;

						break;
					}

					case 719 : {	//	image empty

						message.what=719;

						break;
					}

					case 720 : {	//	registration id is not correct

						message.what=720;

						break;
					}

					case 800 : {	//	wrong object token

						message.what=800;

						break;
					}

					case 801 : {	//	App out of date

						message.what=801;

						break;
					}

					case 802 : {	//	The server app is in maintenance mode

						message.what=802;

						Toast.makeText(Application.getAppContext(), R.string.server_in_maintenance, Toast.LENGTH_LONG).show();

						apiClient.dismissDialog();
						return;
					}
					
					case 803 : {	//	JSON has errors
						
						message.what=803;
						
						try{
							Toast.makeText(Application.getAppContext(), apiClient.response.getString("message"), Toast.LENGTH_LONG).show();
						}
						catch(Exception e){
							Log.e("HTTPClient",e.getMessage(),e);
						}

						apiClient.dismissDialog();
						return;
					}

					// Unknown codes are reported as 0, the same value used for validation errors.
					default: {
						message.what=0;
						break;
					}
				}

				apiClient.dismissDialog();

				apiClient.handler.sendMessage(message);

			}

		}
		catch(JSONException e){
			Log.e("HTTPClient",e.getMessage(),e);
			apiClient.dismissDialog();
		}
	}
}
