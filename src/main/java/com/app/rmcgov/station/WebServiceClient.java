package com.app.rmcgov.station;

import android.util.Log;

import j.a.b.p0.h.k;
import j.a.b.s;

import java.net.SocketTimeoutException;

public class WebServiceClient {
	
	/**
	 * Both fields are static and shared by every call. Until some call succeeds, lastResponse is
	 * null, so the read below throws, is caught, and "" is returned.
	 */
	static String cachedText = "";
	static s lastResponse;
	public static String fetchText(String resourceUrl)
	{

        try 
        {

    		k xhttp=new k(); 
            j.a.b.j0.t.f_2 r=new j.a.b.j0.t.f_2(resourceUrl.trim());
            lastResponse=xhttp.a(r);
			
			}
		catch (j.a.b.m0.f_2 ht) 
		{
			Log.e("webserive error", ht.getMessage());
		}
		catch (SocketTimeoutException st) 
		{
			Log.e("webserive error", st.getMessage());
		}
		catch (Exception hr) 
		{
			Log.e("webserive error", hr.getMessage());
		}
        try
        {
            // On failure the text of the last successful call is returned.
            cachedText=j.a.b.v0.g_2.c(lastResponse.d(),"UTF-8").toString();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
		return cachedText.toString();		
	}
	
}
