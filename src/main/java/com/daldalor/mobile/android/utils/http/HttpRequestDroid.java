/*
 * Runs the shared HttpRequest settings through Apache HttpClient. Each execute builds a fresh
 * client with the configured timeouts, sends a GET or POST with the set headers, and converts the
 * answer into the shared HttpResponse type. Requests ask for gzip, and a response interceptor
 * replaces a gzip-encoded body with a decompressing wrapper, so callers get plain bytes. Statuses
 * 301 and 302 are followed by calling execute again on the Location URL. The request last sent is
 * kept so that abort can cancel it.
 */
package com.daldalor.mobile.android.utils.http;

import com.daldalor.mobile.utils.http.HttpException;
import com.daldalor.mobile.utils.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpRequestDroid extends HttpRequest {
	
	/**
	 * Wraps an entity so its content is read through a GZIPInputStream. Each getContent call opens
	 * a new one over the wrapped entity's stream.
	 */
	private static class GzipDecompressingEntity extends HttpEntityWrapper {

        public GzipDecompressingEntity(final HttpEntity entity) {
            super(entity);
        }

        public InputStream getContent()
            throws IOException, IllegalStateException {

            // the wrapped entity's getContent() decides about repeatability
            InputStream wrappedin = wrappedEntity.getContent();

            return new GZIPInputStream(wrappedin);
        }

        /**
         * -1 marks the length as unknown, because the received Content-Length counts compressed
         * bytes, not decompressed ones.
         */
        public long getContentLength() {
            // length of ungzipped content is not known
            return -1;
        }

    }

    /**
     * Shared by every client and holds no state. It checks each element of Content-Encoding,
     * ignoring case, so "gzip" in "GZIP" or "gzip, identity" matches, and it wraps the entity once
     * at the first match.
     */
    private static HttpResponseInterceptor GZIPResponseInterceptor = new HttpResponseInterceptor() {

        public void process(
                final HttpResponse response,
                final HttpContext context) throws HttpException, IOException {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
            	Header ceheader = entity.getContentEncoding();
	            if (ceheader != null) {
		            HeaderElement[] codecs = ceheader.getElements();
		            for (int i = 0; i < codecs.length; i++) {
		                if (codecs[i].getName().equalsIgnoreCase("gzip")) {
		                    response.setEntity(
		                            new GzipDecompressingEntity(response.getEntity())); 
		                    return;
		                }
		            }
	            }
            }
        }

    };
    
	private HttpRequestBase lastReq = null;
	
	public com.daldalor.mobile.utils.http.HttpResponse execute(String url) throws HttpException {
		com.daldalor.mobile.utils.http.HttpResponse hr = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// A timeout of zero or less leaves HttpClient's default in place.
			if (getConnectionTimeout() > 0) 
				HttpConnectionParams.setConnectionTimeout(httpParameters, getConnectionTimeout());
			if (getSocketTimeout() > 0) 
				HttpConnectionParams.setSoTimeout(httpParameters, getSocketTimeout());
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);
			client.addResponseInterceptor(GZIPResponseInterceptor);
			
			HttpRequestBase request;
			if (isPost()) {
				request = new HttpPost(url);
				if (getPostData() != null) {
					ByteArrayEntity entity = new ByteArrayEntity(getPostData());
					entity.setContentType(getPostContentType());
					((HttpPost) request).setEntity(entity);
				}
			} else {
				request = new HttpGet(url);
			}
			// Pairs with the interceptor added above. Caller headers are added after this one, so
			// a caller's Accept-Encoding becomes a second header rather than a replacement.
			request.addHeader("Accept-Encoding", "gzip");
			for (Enumeration e = getHeaders().keys(); e.hasMoreElements(); ) {
				String key = (String) e.nextElement();
				request.addHeader(key, getHeader(key));
			}
			
			// Set before sending so that abort can reach a request still in progress. A redirect
			// overwrites it with the new request.
			lastReq = request;
			HttpResponse r = client.execute(request);
			int statusCode = r.getStatusLine().getStatusCode();
			// Redirections are followed manually
			if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				// With no Location header, getFirstHeader gives null, and the NullPointerException
				// passes out through the RuntimeException catch.
				String newUrl = r.getFirstHeader("Location").getValue();
				hr = execute(newUrl);
			} else {
				byte[] b = null;
				// A 304, and any answer without a body such as a 204, carries null bytes.
				if (statusCode != HttpURLConnection.HTTP_NOT_MODIFIED && r.getEntity() != null) {
					b = EntityUtils.toByteArray(r.getEntity());
				}
				hr = new com.daldalor.mobile.utils.http.HttpResponse(r.getStatusLine().getStatusCode(), b);
				// Every response header is copied, so repeated names appear as separate entries.
				Header[] headers = r.getAllHeaders();
				for (int i=0; i<headers.length; i++) {
					Header h = headers[i];
					hr.addHeader(h.getName(), h.getValue());
				}
			}
			// Releases this request's connection, a redirect's unread answer included.
			client.getConnectionManager().shutdown();
		} catch (RuntimeException re) {
			// Runtime exceptions pass through unchanged. Any other failure, such as an
			// IOException, is wrapped with the URL in the message.
			throw re;
		} catch (Throwable t) {
			throw new RuntimeException("Erreur lors de la recuperation de "+url+".", t);
		}
		return hr;
	}
	
	public void abort() {
		// Acts on the request from the most recent execute, which may already be finished. It does
		// nothing before the first execute.
		if (lastReq != null) lastReq.abort();
	}
}
