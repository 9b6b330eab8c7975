package com.melbeza.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What a user does on both apps' screens: types into a field, finds a button by its text and taps it. */
public class Screens {

	/**
	 * A button text that is not found gives a NullPointerException; the idle runs what the click
	 * posted.
	 */
	public static void click(Activity a, String text) {
		find(a.getWindow().getDecorView(), text).performClick();
		// Lets the click's posted work, such as a toast or started screen, happen before the test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Depth-first; the first Button whose text equals this exactly, or null.
	 */
	public static View find(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** The phone's media store: answers the scan Android runs on a camera intent's file:// output for old apps. */
	/** Answers every request on the server address with the given body, in place of the stand-in server. */
	public static HttpServer answering(String serverUrl, String body) throws IOException {
		URL home = new URL(serverUrl);
		// Binds the very host and port of server_url, so it cannot run while the sync server does;
		// backlog 0 takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(home.getHost(), home.getPort()), 0);
		server.createContext("/", x -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is given up front, so the reply is exactly these bytes.
			x.sendResponseHeaders(200, bytes.length);
			x.getResponseBody().write(bytes);
			x.close();
		});
		server.start();
		return server;
	}

	public static class MediaScan extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Every call answers the same content uri, whatever the method or file.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}
		/**
		 * The other operations answer nothing.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
