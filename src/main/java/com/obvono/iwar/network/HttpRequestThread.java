package com.obvono.iwar.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP request thread that reports the response body to a handler
 * 
 */
public class HttpRequestThread extends Thread {

	/** result message handler */
	Handler resultHandler = null;

	/** response handler, which reports to this request's result handler */
	private ResponseHandler responseHandler = new ResponseBodyHandler(this);

	/** HTTP client */
	private HttpClient client = null;

	/** HTTP POST request */
	private HttpPost postRequest = null;

	/** HTTP GET request */
	private HttpGet getRequest = null;

	/** URL of the server */
	private String url = null;

	/** reqeust method (GET, POST ..) */
	private String method = "POST";

	/** parameters to be sent */
	private HashMap params = null;

	/**
	 * Constructor
	 * 
	 * @param url
	 *            URL of the server
	 * @param params
	 *            parameters to be sent
	 */
	public HttpRequestThread(String url, HashMap params) {
		this.url = url;
		this.params = params;
		this.resultHandler = null;
	}

	/**
	 * Constructor
	 * 
	 * @param url
	 *            URL of the server
	 * @param params
	 *            parameters to be sent
	 * @param resultHandler
	 *            result message handler
	 */
	public HttpRequestThread(String url, HashMap params, Handler resultHandler) {
		this.url = url;
		this.params = params;
		this.resultHandler = resultHandler;
	}

	/**
	 * set request method
	 * 
	 * @param method
	 *            request method (GET, POST ...)
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * URL-encode parameters to be sent
	 * 
	 * @param params
	 *            parameters to be sent
	 */
	public void encodeParams(HashMap params) throws UnsupportedEncodingException {
		// Each value is sent as its toString(); keys must be Strings or the cast throws.
		if (params != null) {
			List<NameValuePair> paramList = new ArrayList<NameValuePair>();
			String key;
			for (Iterator iter = params.keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				paramList.add(new BasicNameValuePair(key, params.get(key)
						.toString()));
			}

			// Any method other than exactly "GET" is sent as POST. Example: {a=1, b=x y} gives
			// url?a=1&b=x+y, in HashMap iteration order.
			if (this.method.equals("GET")) {
				getRequest = new HttpGet(url + "?"
						+ URLEncodedUtils.format(paramList, "UTF-8"));
			} else {

				UrlEncodedFormEntity entityRequest;
				entityRequest = new UrlEncodedFormEntity(paramList, "UTF-8");
				// postRequest must already exist; run() creates it before calling this.
				postRequest.setEntity(entityRequest);
			}
		} else {
			Log.e("HttpRequest", "NO PARAM");
		}
	}

	@Override
	public void run() {

			try {

				client = new DefaultHttpClient();
				HttpParams httpParams = client.getParams();
				// Connecting and reading each time out after 5000 ms; timeouts land in the catch
				// below and report "fail".
				HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
				HttpConnectionParams.setSoTimeout(httpParams, 5000);

				// For GET, encodeParams replaces getRequest with one that carries the parameters, so it must run before execute.
				if (this.method.equals("GET")) {
					getRequest = new HttpGet(url);
					encodeParams(params);
					// The response body reaches resultHandler through ResponseBodyHandler, not
					// through execute's return value.
					client.execute(getRequest, responseHandler);

				} else {

					postRequest = new HttpPost(url);
					encodeParams(params);
					client.execute(postRequest, responseHandler);
				}

			} catch (Exception e) {
				// Any exception, including a bad URL or encoding, is reported as the literal
				// result "fail"; with no handler it is dropped silently.
				if (resultHandler != null) {
					Message msg = resultHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("result", "fail");
					msg.setData(bundle);
					resultHandler.sendMessage(msg);
						}
			}
			if (client != null)
				client.getConnectionManager().shutdown();

	}
}
