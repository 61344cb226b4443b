/*
 * One client per address. execute does a blocking GET and stores the whole body, and getResponse
 * returns it afterwards; it is null before any successful call. Because the call blocks, Android
 * requires it to run off the main thread.
 */
package com.talverel.dev.mobilesecretcodes.exit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one address over HTTP and keeps the answer's body as text.
 */
public class RestClient
{
	private final String url;
	private String response;

	public RestClient(String url)
	{
		this.url = url;
	}

	/**
	 * requestMethod 0 is a GET, the only request the app makes. A failed connection or an error
	 * status throws.
	 */
	public void execute(int requestMethod) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			connection.setRequestMethod("GET");
			// With HttpURLConnection, getInputStream throws an IOException for 4xx and 5xx
			// statuses, so response keeps its earlier value.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
			{
				// readLine strips line endings, and '\n' is added back, so the body always ends
				// with a newline and CRLF becomes LF.
				body.append(line).append('\n');
			}
			reader.close();
			response = body.toString();
		}
		finally
		{
			// Runs on failure too, releasing the connection.
			connection.disconnect();
		}
	}

	public String getResponse()
	{
		return response;
	}
}
