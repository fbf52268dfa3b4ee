package com.RalraVex.Shiv;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends one HTTP request and reads its body as a JSON object.
 */
public class JSONParser {

	/**
	 * Sends method to url with params URL-encoded as its query; returns null when the request or
	 * the parse fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				// The first pair opens the query with "?" and later ones join with "&"; an empty
				// list leaves url unchanged.
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(param.getName(), "UTF-8")).append("=")
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			// Params always travel in the URL, even for POST; no request body is written.
			HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
			connection.setRequestMethod(method);
			// "\A" matches only at the input's start, so one token is the whole body; an empty
			// body gives "", which JSONObject rejects, so null is returned.
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			String body = scanner.hasNext() ? scanner.next() : "";
			connection.disconnect();
			return new JSONObject(body);
		} catch (Exception e) {
			Log.i("TAG", "Request failed : " + e);
			return null;
		}
	}
}
