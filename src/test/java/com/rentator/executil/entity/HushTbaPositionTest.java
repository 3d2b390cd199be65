/*
 * Tests the upload queue of one TBA position, ADMOB, against local servers: a collector that
 * records bodies, an unreachable port, a socket that never answers and an HTTP server that answers
 * 500. Each entry is tagged by a mark number in its JSON, so the checks read marks from the queued
 * cache string and from the received batch bodies. Each test points hush.tba_url at its own server
 * and starts from the empty queue set in @Before. Waits poll real time because uploads run on
 * other threads.
 */
package com.rentator.executil.entity;

import static org.junit.Assert.*;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.TbaCollector;

// Earlier tests' upload loops still run on this storage: the checks allow for them.
@RunWith(RobolectricTestRunner.class)
public class HushTbaPositionTest {
    private static final HushTbaPosition POSITION = HushTbaPosition.ADMOB;
    private static final long DAY = 24 * 3600_000L;

    @Before
    public void emptyQueue() {
        POSITION.setTbaCaches("");
    }

    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // done is checked before each 50 ms sleep, so a condition already true returns at once;
        // false means the deadline passed first.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
    }

    private static Set<Integer> marks(String json) {
        Set<Integer> marks = new TreeSet<>();
        // The pattern accepts both mark": and mark\":, so marks are found in plain bodies and in
        // the escaped JSON of the stored cache string; for example {\"mark\":3} gives 3, and the
        // TreeSet drops repeats.
        for (Matcher m = Pattern.compile("mark\\\\?\":(\\d+)").matcher(json); m.find(); ) marks.add(Integer.valueOf(m.group(1)));
        return marks;
    }

    private static Set<Integer> queued() {
        return marks(POSITION.getTbaCaches());
    }

    private static List<Set<Integer>> batches(TbaCollector tba) {
        List<Set<Integer>> batches = new ArrayList<>();
        // Only array bodies count as batches, so single uploads and bodies with no marks are left
        // out.
        for (String body : tba.received) if (body.startsWith("[") && !marks(body).isEmpty()) batches.add(marks(body));
        return batches;
    }

    private static void queue(int from, int to, long age) {
        ArrayList<HushTbaCache> caches = new ArrayList<>();
        // Subtracting i makes each entry i ms older than the given age, so timestamps differ; for
        // example age 0 and i 2 stamps the entry 2 ms before now.
        for (int i = from; i < to; i++) caches.add(new HushTbaCache("{\"mark\":" + i + "}", System.currentTimeMillis() - age - i));
        POSITION.putCaches(caches);
    }

    @Test
    public void aFailedUploadIsRetriedOnceAfterTenSecondsThenQueued() throws Exception {
        // Nothing answers on port 9 of the loopback address here, so the upload fails.
        System.setProperty("hush.tba_url", "http://127.0.0.1:9/tba");
        long start = System.currentTimeMillis();
        POSITION.uploadData(JsonParser.parseString("{\"mark\":1}").getAsJsonObject(), true);
        assertTrue(waitFor(() -> queued().contains(1), 14000));
        // The 14-second wait and the 9.5-second floor bracket the ten-second retry, with slack for
        // timing.
        assertTrue(System.currentTimeMillis() - start >= 9500);
    }

    @Test
    public void checkLocalCacheSendsAtMost25EntriesUnderThreeDaysOld() throws Exception {
        TbaCollector tba = new TbaCollector();
        System.setProperty("hush.tba_url", tba.url());
        // Marks 0 and 1 are three days plus i ms old, just past the limit; marks 2 to 31, thirty
        // entries, are an hour younger and stay valid.
        queue(0, 2, 3 * DAY);
        queue(2, 32, 3 * DAY - 3600_000L);
        POSITION.checkLocalCache();
        assertTrue(waitFor(() -> !batches(tba).isEmpty(), 5000));
        // Entries still queued are counted together with those sent, since a send may not have
        // finished; all thirty valid marks must appear and no batch may exceed 25.
        Set<Integer> sent = new TreeSet<>(queued());
        for (Set<Integer> batch : batches(tba)) {
            assertTrue(batch.size() <= 25);
            sent.addAll(batch);
        }
        assertEquals(25, batches(tba).stream().mapToInt(Set::size).max().getAsInt());
        assertEquals(30, sent.size());
        assertFalse(sent.contains(0) || sent.contains(1));

        // When every entry has expired, none is sent and the queue is emptied.
        POSITION.setTbaCaches("");
        queue(40, 42, 4 * DAY);
        tba.received.clear();
        POSITION.checkLocalCache();
        Thread.sleep(1000);
        assertTrue(batches(tba).isEmpty());
        assertTrue(queued().isEmpty());
        tba.stop();
    }

    @Test
    public void aBatchIsRemovedWhileItIsSentAndPutBackWhenTheUploadFails() throws Exception {
        // A server that never answers holds the upload until it is closed.
        ServerSocket silent = new ServerSocket(0);
        System.setProperty("hush.tba_url", "http://127.0.0.1:" + silent.getLocalPort() + "/tba");
        queue(0, 3, 0);
        POSITION.checkLocalCache();
        // The batch leaves the queue at once, while its upload still hangs on the silent socket.
        assertTrue(queued().isEmpty());
        Thread.sleep(500);
        // Closing the socket fails the pending upload, which must put all three entries back.
        silent.close();
        assertTrue(waitFor(() -> queued().size() == 3, 5000));
    }

    @Test
    public void anUploadAnsweredWithAnErrorIsRetriedAndQueuedLikeAFailedOne() throws Exception {
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // A 500 status with no body counts as a failed upload.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        System.setProperty("hush.tba_url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/tba");
        queue(0, 3, 0);
        POSITION.checkLocalCache();
        assertTrue(waitFor(() -> queued().size() == 3, 5000));
        // A single upload to the same server must also end up in the queue after its retry.
        POSITION.uploadData(JsonParser.parseString("{\"mark\":7}").getAsJsonObject(), true);
        assertTrue(waitFor(() -> queued().contains(7), 14000));
        refusing.stop(0);
    }
}
