/*
 * Robolectric tests of ApiClient, HttpClient's signed form body and DataCallback against the
 * shared test server. Requests answer through a CommonResult off the test thread; Results queues
 * each GardaTroResult so a test can block for the answers in call order. setUp puts back the game
 * id, the server's channel id, an empty current user and ApiClient's context, because SdkConfig is
 * static and some tests change it.
 */
package com.gardatro.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.TestServer;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Hands each result over to the test thread. */
    static class Results extends CommonResult {
        /**
         * Capacity 4: add throws IllegalStateException if a fifth result arrives while four are
         * still unread.
         */
        final BlockingQueue<GardaTroResult> queue = new ArrayBlockingQueue<GardaTroResult>(4);

        @Override
        public void onResult(GardaTroResult result, Bundle extras) {
            queue.add(result);
        }

        GardaTroResult next() throws InterruptedException {
            // Waits at most 10 s, so a missing answer fails the test rather than hanging it.
            GardaTroResult result = queue.poll(10, TimeUnit.SECONDS);
            if (result == null) throw new AssertionError("no result");
            return result;
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
        SdkConfig.gameId = "1001";
        SdkConfig.channelId = "YOUR_SIGN_KEY";
        SdkConfig.currentUser.clear();
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signedFormSortsKeysAndSignsTheEncodedPairsWithTheChannelId() throws Exception {
        Bundle form = new Bundle();
        form.putString("b", "x y");
        form.putString("A", "1");
        form.putString("a", "&");
        // Keys are sorted in case-sensitive String order, so "A" comes before "a" and "a" before
        // "b"; "B" is the multipart boundary.
        String body = HttpClient.buildSignedBody(form, "B", "");

        // The expected sign: the sorted pairs URL-encoded ("&" becomes %26, the space becomes +),
        // joined with "&", the channel id appended, hashed with MD5 and written as 32 uppercase
        // hex digits; %032X keeps the leading zeros that BigInteger drops.
        String expected = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("A=1&a=%26&b=x+y".concat("YOUR_SIGN_KEY").getBytes("utf-8"))));
        assertTrue(body.indexOf("name=\"A\"") < body.indexOf("name=\"a\""));
        assertTrue(body.indexOf("name=\"a\"") < body.indexOf("name=\"b\""));
        // The sign field's value must be exactly that hash, followed at once by the next --B
        // boundary line.
        assertTrue(body, body.contains("name=\"sign\"\r\n\r\n" + expected + "\r\n--B\r\n"));
    }

    @Test
    public void registerThenLoginStoresTheUserAndAWrongPasswordCarriesErrmsg() throws Exception {
        // Nanoseconds mod 1,000,000 give a name that is unlikely to be taken already on a server
        // that stays up for the whole JVM.
        String name = "user" + System.nanoTime() % 1000000;
        Results results = new Results();
        ApiClient.getInstance().registerByName(name, "secret1", results);
        // 1000 is the code for success here; a wrong password gives 1002 below.
        assertEquals(1000, results.next().getCode());

        // Cleared so that uid, token and username are filled by the login, not left over from the
        // registration.
        SdkConfig.currentUser.clear();
        ApiClient.getInstance().loginHashed(name, "secret1", results);
        assertTrue(results.next().isSuccess());
        assertFalse(SdkConfig.currentUser.getUid().isEmpty());
        assertFalse(SdkConfig.currentUser.getToken().isEmpty());
        assertEquals(name, SdkConfig.currentUser.getUsername());

        ApiClient.getInstance().loginHashed(name, "wrong12", results);
        GardaTroResult wrong = results.next();
        // A wrong password gives 1002 with a non-empty message, which carries the server's error
        // text.
        assertEquals(1002, wrong.getCode());
        assertFalse(wrong.getMessage().isEmpty());
    }

    @Test
    public void aSignWithAnotherChannelIdIsRefused() throws Exception {
        // A sign made with a channel id the server does not hold is refused with 1003.
        SdkConfig.channelId = "OTHER_KEY";
        Results results = new Results();
        ApiClient.getInstance().fetchConfig(results);
        assertEquals(1003, results.next().getCode());
    }

    @Test
    public void aBodyThatIsNotJsonGivesBadData() throws Exception {
        Results results = new Results();
        // DataCallback is fed a response directly, with no request: status 200 with an HTML body
        // gives -990001 and the same message that a new GardaTroResult(-990001) carries.
        new DataCallback(ApiClient.getInstance(), results)
                .handleResponse(new HttpResponse(200, null, "<html>".getBytes()));
        GardaTroResult result = results.next();
        assertEquals(-990001, result.getCode());
        assertEquals(new GardaTroResult(-990001).getMessage(), result.getMessage());

        // A JSON array is JSON, but not the object that an answer is.
        new DataCallback(ApiClient.getInstance(), results)
                .handleResponse(new HttpResponse(200, null, "[1]".getBytes()));
        assertEquals(-990001, results.next().getCode());
    }

    @Test
    public void verifyAccountSendsTheSmsCodeOfTheNamedAccount() throws Exception {
        String name = "user" + System.nanoTime() % 1000000;
        // Eleven digits: 138 then the clock's last eight digits, zero-padded by %08d.
        String phone = "138" + String.format("%08d", System.nanoTime() % 100000000);
        Results results = new Results();
        ApiClient.getInstance().register(name, phone, "PW", results);
        assertTrue(results.next().isSuccess());
        // No phone, only the account name, with type 2: the code goes to the phone registered for
        // that name, which is why lastCode(phone) finds it below.
        ApiClient.getInstance().sendCode(null, name, 2, results);
        assertTrue(results.next().isSuccess());

        // An 18-character id number with the code the server last recorded for that phone.
        ApiClient.getInstance().verifyAccount(null, name, "110101199001011234",
                TestServer.start().lastCode(phone), results);
        assertEquals(1000, results.next().getCode());
    }

    @Test
    public void noServerGivesTheNetworkError() throws Exception {
        // Port 1 on localhost gives a failed connection, which maps to -990004 and its fixed
        // message.
        ApiUrls.setServer("http://localhost:1");
        Results results = new Results();
        ApiClient.getInstance().fetchConfig(results);
        GardaTroResult result = results.next();
        assertEquals(-990004, result.getCode());
        assertEquals("数据获取失败,请稍后重试", result.getMessage());
    }
}
