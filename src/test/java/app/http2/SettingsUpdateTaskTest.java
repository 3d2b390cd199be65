package app.http2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SettingsUpdateTaskTest {
    @Test
    public void mergesTheSettingsResizesStreamWindowsAcksAndTellsTheListener() throws InterruptedException {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        AtomicReference<ConnectionSettings> told = new AtomicReference<>();
        CountDownLatch listened = new CountDownLatch(1);
        Connection connection = new Connection("peer", sink, (c, settings) -> {
            told.set(settings);
            listened.countDown();
        });
        connection.getPeerSettings().set(3, 100);
        ConnectionStream stream = new ConnectionStream(1, 1000L);
        connection.getStreams().put(1, stream);
        ConnectionSettings update = new ConnectionSettings()
                .set(ConnectionSettings.INITIAL_WINDOW_SIZE, 131070)
                .set(ConnectionSettings.MAX_FRAME_SIZE, 32768);
        assertEquals(-1L, new SettingsUpdateTask("peer settings", connection.new Reader(), update).runOnce());
        ConnectionSettings merged = connection.getPeerSettings();
        assertEquals(100, merged.get(3));
        assertEquals(131070, merged.initialWindowSize());
        assertEquals(1000L + 65535, stream.getWriteWindow());
        assertEquals(32768, connection.getWriter().getMaxFrameSize());
        assertArrayEquals(new byte[] {0, 0, 0, 4, 1, 0, 0, 0, 0}, sink.toByteArray());
        assertTrue(listened.await(5, TimeUnit.SECONDS));
        assertSame(merged, told.get());
        // A smaller window shrinks the streams by the difference.
        new SettingsUpdateTask("peer settings", connection.new Reader(),
                new ConnectionSettings().set(ConnectionSettings.INITIAL_WINDOW_SIZE, 65535)).runOnce();
        assertEquals(1000L, stream.getWriteWindow());
        // An ack that cannot be written fails the connection.
        Connection broken = new Connection("broken", new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("closed");
            }
        }, (c, settings) -> { });
        new SettingsUpdateTask("broken settings", broken.new Reader(), update).runOnce();
        assertNotNull(broken.getFailure());
    }
}
