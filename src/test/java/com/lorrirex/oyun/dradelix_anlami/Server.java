/*
 * Shared test helper. start binds the GameServer on ayrUygUrl's port with its data file; register
 * posts a member request to it the way the app does; idleUntil keeps the paused main looper
 * turning while replies arrive on other threads. Tests call start before register and stop the
 * returned server themselves.
 */
package com.lorrirex.oyun.dradelix_anlami;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Starts the server stand-in on the port of ayrUygUrl, registers members with it, and runs the
 * main looper, its clock going on a little each round, until a condition holds (Volley answers
 * arrive there).
 */
public final class Server {

    public static GameServer start() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.ayrUygUrl);
        // The port comes from the app's own URL resource, so requests the app builds from
        // ayrUygUrl reach this server.
        return GameServer.start(Uri.parse(url).getPort(), "stubs/server/data.tsv");
    }

    /**
     * Registers a new member with the running server, as ActSplash does, and returns its data.
     */
    public static JSONObject register() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        URL url = new URL(app.getString(R.string.ayrUygUrl) + app.getString(R.string.mtdUyeReferansAl));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        // Enabling output makes HttpURLConnection send a POST, with ref set to ayrUygRef as its
        // body.
        c.getOutputStream().write(("ref=" + app.getString(R.string.ayrUygRef)).getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The new member is the first element of the reply's data array.
        return new JSONObject(body).getJSONArray("data").getJSONObject(0);
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the looper clock 10 ms and sleeping 20 ms of real time
        // for network threads. After about 10 s it returns even if the condition is still false,
        // and the caller's asserts report that.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final round posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
