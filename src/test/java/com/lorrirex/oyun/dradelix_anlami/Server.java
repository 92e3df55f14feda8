package com.lorrirex.oyun.dradelix_anlami;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Starts the server stand-in on the port of ayrUygUrl, and runs the main looper until a
 * condition holds (Volley answers arrive there).
 */
public final class Server {

    public static GameServer start() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.ayrUygUrl);
        return GameServer.start(Uri.parse(url).getPort(), "stubs/server/data.tsv");
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
