/*
 * Runs the ad server as a separate JVM process and records each line it prints, so tests can wait
 * for server events and count them. The constructor starts the process and copies its output into
 * a shared list from a background thread. It returns only once the server reports that it is
 * listening. Tests then poll that output with await, and they must call stop so that the next test
 * can start its own server.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import exito.photo.frame.water.MitUtils.LoadMakSekure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The stand-in ad server of stubs/adserver in its own process, on the port MakSekure names. */
class AdServerProcess {
    /**
     * The server receives this URL's port on its command line.
     */
    static final String BASE = new LoadMakSekure(RuntimeEnvironment.getApplication()).ExitoAdsService();
    private final Process process;
    final List<String> lines = new ArrayList<>();

    AdServerProcess(String... adsFile) throws IOException {
        // Runs the server's source file directly with the running JDK's java command; any ads file
        // paths follow the port as extra arguments.
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "stubs/adserver/AdServer.java", String.valueOf(URI.create(BASE).getPort())));
        command.addAll(Arrays.asList(adsFile));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    // The lines list is guarded by its own monitor, which printed and count also
                    // take on the test thread.
                    synchronized (lines) {
                        lines.add(line);
                    }
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        await(() -> printed("ad server listening"));
    }

    boolean printed(String line) {
        synchronized (lines) {
            return lines.stream().anyMatch(l -> l.startsWith(line));
        }
    }

    long count(String prefix) {
        synchronized (lines) {
            return lines.stream().filter(l -> l.startsWith(prefix)).count();
        }
    }

    void stop() throws InterruptedException {
        process.destroy();
        // Waits for the process to exit so that its port is free before a later test starts
        // another server on it.
        process.waitFor();
    }

    /** Runs the main looper, where Volley delivers, until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            settle(20);
        }
    }

    /** Lets real and main-looper time pass: ImageLoader batches its responses by 100 ms. */
    static void settle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
