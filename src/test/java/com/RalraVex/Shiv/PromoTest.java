/*
 * Robolectric tests of the home page's promoted item, which is fetched over HTTP when the page
 * starts. serve starts a local server that answers each path with the file of that name under a
 * folder and counts the requests. stop shuts the server after each test so the port is free for
 * the next one. The tests check that a good answer shows the item and opens it, and that no
 * server, a partial answer or no network keeps it hidden. With no network, no request is sent at
 * all.
 */
package com.RalraVex.Shiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

	HttpServer server;
	int requests;

	/** Serves the files under root on this machine, where AdURL points. */
	void serve(Path root) throws Exception {
		// The address and port must be the ones AdURL names, or HomePage would never reach this
		// server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
		server.createContext("/", exchange -> {
			requests++;
			// The request path without its leading slash is resolved under root; a missing file
			// throws before any headers are sent.
			byte[] body = Files.readAllBytes(root.resolve(exchange.getRequestURI().getPath().substring(1)));
			// A plain stream to the JDK under Robolectric, as every type is to Android's
			// URLConnection.getContent().
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			// The content length is declared up front, so the whole body must be written before
			// close.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	static void assertShown(HomePage home, int visibility) {
		assertEquals(visibility, home.findViewById(R.id.imgViewNative).getVisibility());
		assertEquals(visibility, home.findViewById(R.id.imgAd).getVisibility());
		assertEquals(visibility, home.findViewById(R.id.lblNative).getVisibility());
	}

	@Test
	public void showsThePromotedItemAndOpensIt() throws Exception {
		serve(Paths.get("stubs/promo"));
		HomePage home = HomePageTest.launch();
		assertShown(home, View.VISIBLE);
		assertEquals("Sai Baba Ringtones - Aarti, Mantra and Ringtones",
				((TextView) home.findViewById(R.id.lblNative)).getText().toString());
		// The whole row is the tap target, not just its image or its label.
		home.findViewById(R.id.linearNative).performClick();
		assertEquals("market://details?id=com.example.saibaba", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void staysHiddenWhenTheItemCannotLoad() throws Exception {
		HomePage home = HomePageTest.launch();
		assertShown(home, View.GONE);
		home.findViewById(R.id.linearNative).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());

		Path root = Files.createTempDirectory("promo");
		// Served with only these two fields, the item must still stay hidden, so a partial answer
		// is never shown.
		Files.write(root.resolve("native.json"), "{\"CampaignURL\": \"market://details?id=x\", \"CampaignDesc\": \"x\"}".getBytes());
		serve(root);
		assertShown(HomePageTest.launch(), View.GONE);

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the page must skip the fetch entirely, so the server counts no
		// request.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Reset here because the launch just above did reach the server.
		requests = 0;
		HomePageTest.launch();
		assertEquals(0, requests);
	}
}
