/*
 * Sends synchronous HTTP requests with Apache HttpClient, so calls belong on a background thread.
 * Each request method takes a new client from getHttpClient and runs a GET or a UTF-8 form-encoded
 * POST. It returns the body as UTF-8 text on 200, or null on 204, and shuts the client's
 * connection manager down in finally. Failures surface as HugeError carrying text from the app's
 * string resources. The POST overloads differ only in the name-value pairs they send.
 */
package com.braratra.business.util.common;

import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.HugeError;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 通信请求HTTP
 * 
 */
public class HttpUtil {
	
	/**
	 * Holds the client from the latest getHttpClient call. Request methods shut its connection
	 * manager down when they finish, so it cannot serve a new request afterward.
	 */
	public static HttpClient httpClient = null;

	/**
	 * Builds a new DefaultHttpClient with 10,000 ms connect and socket-read timeouts. It also
	 * stores the client in httpClient, replacing any earlier one.
	 */
	public static HttpClient getHttpClient() {
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 10*1000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				10*1000);
		httpClient = client;
		return client;
	}

	public static String getRequest(String url) throws HugeError {
		String result = null;
		HttpGet httpRequest = new HttpGet(url);
		// Each call gets its own client, so no connections carry over between requests.
		HttpClient client = getHttpClient();
		try {
			HttpResponse httpResponse = client.execute(httpRequest);
			// The status decides the result: 200 reads the whole entity as UTF-8 text, 204 gives
			// null, and any other code is treated as a failure.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			// Any Exception raised while executing or reading the response is rethrown as a
			// HugeError with the service_connection_timeout text, whatever its cause. The original
			// exception is not attached.
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			// Runs on success and failure alike, closing the connections this call's client
			// opened.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * Same flow as getRequest, sent as a POST.
	 */
	public static String getPostRequest(String url) throws HugeError {
		String result = null;
		HttpPost httpRequest = new HttpPost(url);
		HttpClient client = getHttpClient();
		try {
			// An empty form, so the request still carries the form content type but no fields.
			httpRequest.setEntity(new UrlEncodedFormEntity(new ArrayList<NameValuePair>(), HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Posts namesAndValues as name, value pairs in order.
	 */
	public static String getPostRequest(String url, String[] namesAndValues) throws HugeError {
		String result = null;
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Reads pairs at i and i+1. An odd-length array drops its last element, so {"a","1","b"}
		// sends only a=1. An empty array sends an empty form, and a null one throws
		// NullPointerException before any client is made.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			nameValuePairs.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		HttpClient client = getHttpClient();
		try {
			// Pairs are joined as name=value with &, with both parts percent-encoded in UTF-8; a
			// pair (q, a b) becomes q=a+b.
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	public static String getPostRequest(String url, String entityParams, String entityJson) throws HugeError {
		String result = null;
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// A single pair with entityParams as the name and entityJson as its value, so the JSON
		// travels form-encoded rather than as a raw body.
		nameValuePairs.add(new BasicNameValuePair(entityParams, entityJson));
		HttpClient client = getHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	public static String getPostRequest(String url, String onlyParams, String onlyJson, String entityParams, String entityJson) throws HugeError {
		String result = null;
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Pairs are sent in this order: onlyParams first, then entityParams.
		nameValuePairs.add(new BasicNameValuePair(onlyParams, onlyJson));
		nameValuePairs.add(new BasicNameValuePair(entityParams, entityJson));
		HttpClient client = getHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	public static String getPostRequest(String url, String onlyParams, String onlyJson, 
			String waterLevelParams, String waterLevel, String rownumParams, String rownum) throws HugeError {
		String result = null;
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Three pairs in order: the onlyParams value, then waterLevel and rownum under their given
		// names.
		nameValuePairs.add(new BasicNameValuePair(onlyParams, onlyJson));
		nameValuePairs.add(new BasicNameValuePair(waterLevelParams, waterLevel));
		nameValuePairs.add(new BasicNameValuePair(rownumParams, rownum));

		
		HttpClient client = getHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	public static String getPostRequest(String url, String onlyParams, String onlyJson, String entityParams, String entityJson,String beginParams, String begin, String endParams,String end) throws HugeError {
		String result = null;
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Four pairs in order: the two data fields, then the begin and end values under their
		// given names.
		nameValuePairs.add(new BasicNameValuePair(onlyParams, onlyJson));
		nameValuePairs.add(new BasicNameValuePair(entityParams, entityJson));
		nameValuePairs.add(new BasicNameValuePair(beginParams, begin));
		nameValuePairs.add(new BasicNameValuePair(endParams, end));
		HttpClient client = getHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT){
				result = null;
			} else {
				throw new HugeError(HugeApplication.getInstance().getString(R.string.service_request_error));
			}
		} catch (Exception e) {
			throw new HugeError(HugeApplication.getInstance().getString(R.string.service_connection_timeout));
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
