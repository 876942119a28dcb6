/*
 * Wraps one HTTP exchange for HttpClient. The constructor resolves the URL through the client,
 * opens the connection and sets the method, body mode and headers. run() sends the body and
 * gathers the status, headers and response bytes. It then disconnects and passes everything to
 * client.dispatchCallback under the stored callbackId.
 */
package com.microsoft.cognitiveservices.speech.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

/**
 * Runs one HTTP request and always reports back through dispatchCallback with the stored callback
 * id, except when a non-Exception Throwable escapes.
 */
class HttpRequestTask implements Runnable {

	/**
	 * Serves both as the URL factory and as the receiver of the result.
	 */
	private final HttpClient client;
	private HttpURLConnection connection;
	private byte[] body;
	private String callbackId;

	HttpRequestTask(HttpClient client, String url, String method, byte[] body, String callbackId, int[] headerLengths, byte[] headers) throws IOException {
		this.client = client;
		// An IOException from newUrl or openConnection leaves the constructor, so no task exists
		// and no callback is sent.
		URL urlo = client.newUrl(url);
		
		this.connection = (HttpURLConnection)urlo.openConnection();
		// An unknown method name throws ProtocolException, an IOException, from here.
		this.connection.setRequestMethod(method);
		this.body = body;
		// The body must be non-null. Only a non-empty body enables output, with its exact length
		// fixed up front.
		if (this.body.length > 0) {
			// With fixed-length streaming, exactly body.length bytes have to be written before the
			// response can be read.
			this.connection.setFixedLengthStreamingMode(this.body.length);
			this.connection.setDoOutput(true);
		}
			
		this.callbackId = callbackId;
		int headerOffset = 0;
		int headerIndex = 0;
		// headers holds alternating key and value bytes, with their lengths in headerLengths
		while (headerIndex+1 < headerLengths.length) {
			// Lengths are consumed in key/value pairs, and a trailing unpaired length is ignored.
			// For example, lengths {4, 10} read bytes 0-3 as the key and bytes 4-13 as the value.
			String key = new String(headers, headerOffset, headerLengths[headerIndex++], StandardCharsets.UTF_8);
			headerOffset += headerLengths[headerIndex-1];
			String value = new String(headers, headerOffset, headerLengths[headerIndex++], StandardCharsets.UTF_8);
			headerOffset += headerLengths[headerIndex-1];
			this.connection.setRequestProperty(key, value);
		}
	}

	@Override
	public void run() {
		// These defaults are what the callback reports if a step fails before they are replaced.
		int resultCode = 0;
		String[] responseHeaders = new String[]{};
		byte[] result = new byte[]{};
		try {
			// send request
			if (this.body.length > 0) {
				OutputStream writer = this.connection.getOutputStream();
				writer.write(this.body);
			}

			// Reading the status code sends the request if it has not been sent yet, then waits
			// for the response.
			resultCode = this.connection.getResponseCode();
        	Map<String, List<String>> headers = this.connection.getHeaderFields();
        	Vector<String> headerList = new Vector<String>();
        	// HttpURLConnection lists the status line under a null key, which is why null keys are
        	// skipped below.
        	for (Entry<String, List<String>> entry : headers.entrySet())
        		// entries with a null key are skipped
        		if (entry.getKey() != null)
	        		for (String s : entry.getValue()) {
	        			headerList.add(entry.getKey());
	        			headerList.add(s);
	        		}
        	// Flattened as key, value, key, value. A header with several values yields one pair
        	// per value.
        	responseHeaders = headerList.toArray(responseHeaders);

        	BufferedInputStream reader = null;
			// Codes below 300 are read from the normal stream. Codes such as 404 or 500 are read
			// from the error stream instead.
			if (resultCode < 300)
				reader = new BufferedInputStream(this.connection.getInputStream());
			else
				reader = new BufferedInputStream(this.connection.getErrorStream());
			
			final int bufSize = 1024;
			byte[] buffer = new byte[bufSize];
			Vector<byte[]> buffers = new Vector<byte[]>();
			int size = 0;
			int len = 0;
			// Each chunk is copied because the buffer is reused. Reading stops only at end of
			// stream (-1).
			while ((len = reader.read(buffer, 0, bufSize)) >= 0)
				if (len > 0) {
					buffers.add(Arrays.copyOfRange(buffer, 0, len));
					size += len;
				}

			// Sized to the total bytes read, then filled chunk by chunk in arrival order.
			result = new byte[size];
			size = 0;
			
			for (byte[] b : buffers) 
				for (byte c : b)
					result[size++] = c;
			
		} catch (Exception e) {
			// On failure the callback still fires with whatever was set before it, e.g. code 0 and
			// empty arrays if connecting failed.
			this.connection.disconnect();
			this.client.dispatchCallback(this.callbackId, resultCode, responseHeaders, result);
			return;
		} catch (Throwable t) {
			// Errors close the connection and propagate without a callback.
			this.connection.disconnect();
			throw t;
		}
		// As on the failure path, the connection is disconnected before the callback fires.
		this.connection.disconnect();
		this.client.dispatchCallback(this.callbackId, resultCode, responseHeaders, result);
	}
}
