/*
 * Tests HttpConnection against the game's server and against a local socket that closes every
 * connection it accepts. One test sends a request that waits for no reply, then one that does. The
 * reply read for the second request must be its own, and its error code must become a
 * GameException carrying the errcode table's message. Another test accepts and closes sockets on a
 * daemon thread, and checks that each failing send is a network error that marks the connection
 * for reconnecting. The last test parses a server-location body directly.
 */
package com.branelia.kingdoms2.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.net.EmptyResponse;
import com.branelia.kingdoms2.net.HeartbeatRequest;
import com.branelia.kingdoms2.net.LogoutRequest;
import com.branelia.kingdoms2.net.QueryServerResponse;

/**
 * The connection's promises to its callers: the reply to a request sent without waiting is
 * skipped, an error code turns into the errcode table's text, and a dropped socket is a network
 * error whose cause is the IOException (ServerApi looks for a timeout there), after which the next
 * request opens a new socket.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {

    @Test
    public void anErrorCodeAfterASkippedReplyReadsAsTheErrcodeText() throws Exception {
        StandIn.enterGame();
        // a new socket: the stand-in answers the logout with nothing and, without a login, the
        // heartbeat with 149
        HttpConnection connection = HttpConnection.create();
        // This is sent without a response object, so the client does not wait for the logout's
        // reply and must skip it when reading the next one.
        connection.send(new LogoutRequest(GameState.session));
        try {
            // The heartbeat's reply is the one read here, and its error 149 becomes a
            // GameException carrying that code.
            connection.send(new HeartbeatRequest(new ArrayList<Integer>()), new EmptyResponse());
            fail();
        } catch (GameException e) {
            assertEquals(149, e.getCode());
            assertEquals("登录已失效，请重新登录", e.getMessage());
        } finally {
            connection.disconnect();
        }
        // A code with no errcode entry falls back to a generic message.
        assertEquals("未知错误", new GameException(0, (short) 9999, null).getMessage());
    }

    @Test
    public void aDroppedSocketIsANetworkErrorAndTheNextSendReconnects() throws Exception {
        // Only GameContext is initialised here; the game is not entered. The AES key and IV are
        // swapped for this test and restored in finally.
        GameContext.init(RuntimeEnvironment.getApplication());
        SecretKeySpec key = GameContext.aesKey;
        IvParameterSpec iv = GameContext.aesIv;
        GameContext.aesKey = new SecretKeySpec(new byte[16], "AES");
        GameContext.aesIv = new IvParameterSpec(new byte[16]);
        BlockingQueue<Socket> accepted = new LinkedBlockingQueue<Socket>();
        // Port 0 picks any free port, and the socket is bound to loopback only. Closing the server
        // at the end of try-with-resources makes the blocked accept throw, which ends the loop.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread dropper = new Thread(() -> {
                try {
                    while (true) {
                        // Each accepted socket is closed at once and then queued, so the test can
                        // count connections.
                        Socket s = server.accept();
                        s.close();
                        accepted.add(s);
                    }
                } catch (IOException closed) {
                }
            });
            // Made a daemon thread, so it never holds the JVM open.
            dropper.setDaemon(true);
            dropper.start();
            HttpConnection connection = HttpConnection.create();
            connection.connect(InetAddress.getLoopbackAddress(), server.getLocalPort());
            // Two rounds are run. The second send reaches the server only if the failed first send
            // led to a new connect, and the second poll proves that it did.
            for (int i = 0; i < 2; i++) {
                try {
                    connection.send(new HeartbeatRequest(new ArrayList<Integer>()), new EmptyResponse());
                    fail();
                } catch (GameException e) {
                    // The IOException is kept as the cause, so callers can tell which kind of
                    // failure it was.
                    assertTrue(e.getCause() instanceof IOException);
                    assertEquals("网络异常，请检查网络后重试", e.getMessage());
                }
                // After the failure, the connection reports that it must connect again.
                assertTrue(connection.needsConnect());
                assertNotNull(accepted.poll(5, TimeUnit.SECONDS));
            }
        } finally {
            GameContext.aesKey = key;
            GameContext.aesIv = iv;
        }
    }

    @Test
    public void theServerWhereReplyReadsAPortAbove32767() throws Exception {
        // the body: no host (the loopback address), then the port 40000, little-endian
        QueryServerResponse where = new QueryServerResponse();
        where.readBody(new byte[] {(byte) 40000, (byte) (40000 >> 8)});
        // 40000 is 0x9C40, given little-endian as 0x40 then 0x9C. Read as a signed short it would
        // be -25536, so this checks that the port is read unsigned.
        assertEquals(40000, where.getPort());
    }
}
