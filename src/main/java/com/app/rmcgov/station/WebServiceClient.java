package com.app.rmcgov.station;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.net.SocketTimeoutException;

public class WebServiceClient {
	
	/**
	 * Both fields are static and shared by every call. Each call clears them first, so when its
	 * request fails, the read below throws, is caught, and "" is returned.
	 */
	static String cachedText = "";
	static HttpResponse lastResponse;
	public static String fetchText(String resourceUrl)
	{

        lastResponse=null;
        cachedText="";
        try 
        {

    		DefaultHttpClient httpClient=new DefaultHttpClient(); 
            HttpGet request=new HttpGet(resourceUrl.trim());
            lastResponse=httpClient.execute(request);
			
			}
		catch (ClientProtocolException e) 
		{
			Log.e("webserive error", e.getMessage());
		}
		catch (SocketTimeoutException e) 
		{
			Log.e("webserive error", e.getMessage());
		}
		catch (Exception e) 
		{
			Log.e("webserive error", e.getMessage());
		}
        try
        {
            // When the request failed, lastResponse is null and "" is returned.
            cachedText=EntityUtils.toString(lastResponse.getEntity(),"UTF-8").toString();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
		return cachedText;		
	}
	
}
