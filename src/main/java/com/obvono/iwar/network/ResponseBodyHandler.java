/*
 * Reads an HTTP response body as a string, trims it, and sends it under the key "result" to the
 * owning HttpRequestThread's result handler.
 */
package com.obvono.iwar.network;

import android.os.Bundle;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * response handler that sends the trimmed response body to the request's
 * result handler and returns null.
 * 
 */
class ResponseBodyHandler implements ResponseHandler {
	
	private HttpRequestThread request;
	
	ResponseBodyHandler(HttpRequestThread request) {
		this.request = request;
	}
	
	public String readBody(HttpResponse response) throws IOException {
		
		String result = EntityUtils.toString(response.getEntity()).trim();
		
		// With no result handler, the body is read and then discarded.
		if (request.resultHandler != null) {
			Message msg = request.resultHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			request.resultHandler.sendMessage(msg);
		}
		// Always returns null. HttpRequestThread ignores what execute returns, so results travel
		// only by message.
		return null;
	}
	
	@Override
	public Object handleResponse(HttpResponse response) throws IOException {
		return readBody(response);
	}
}
