/*
 * Tests, run under Robolectric, for small standalone pieces: list iterators, a single-worker
 * executor, a consent form listener delegate, a Binder stub for trusted web activity calls, a
 * reward-reporting task, theme colour helpers and a tag logger. Each test builds its subject
 * directly and checks what it returns or records. The Binder test sends hand-written parcels
 * through transact. The call and resultOf helpers write the interface token and the AIDL
 * present-marker, and they read back the status header and the bundle result. The reward test
 * subclasses z_2 so that its request step is answered at once with a prepared JSON object.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.applovin.impl.sdk.b.c_2;
import com.applovin.impl.sdk.e.z_2;
import com.applovin.impl.sdk.network.b_2;
import com.applovin.impl.sdk.o_2;
import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.google.android.gms.internal.consent_sdk.zzdd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.consent.ConsentExecutor;
import app.consent.ConsentFormListenerDelegate;
import app.consent.IndexedListIterator;
import app.consent.SingletonIterator;
import app.logging.TagLogger;
import customtabs.trusted.TrustedWebActivityService;
import theme.color.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Interface token that call() writes before every request and that the stub returns for
     * INTERFACE_TRANSACTION, so both sides must agree on it.
     */
    private static final String DESCRIPTOR = "android.support.customtabs.trusted.ITrustedWebActivityService";

    @Test
    public void indexedListIteratorWalksBothWaysAndStopsAtTheEnds() {
        // Starting at index 1 of a two-element list, the first next() returns the second element
        // and leaves the cursor at the end.
        IndexedListIterator iterator = new IndexedListIterator(new zzdd("a", "b"), 1);
        assertEquals("b", iterator.next());
        assertThrows(NoSuchElementException.class, iterator::next);
        // previous() walks back over the same element, so after two steps the cursor is at 0 and
        // previousIndex() is -1.
        assertEquals("b", iterator.previous());
        assertEquals("a", iterator.previous());
        assertEquals(-1, iterator.previousIndex());
        assertThrows(NoSuchElementException.class, iterator::previous);

        // A start index may run from 0 to the list size; 2 on a one-element list and -1 are both
        // refused when the iterator is built.
        assertThrows(IndexOutOfBoundsException.class, () -> new IndexedListIterator(new zzdd("a"), 2));
        assertThrows(IndexOutOfBoundsException.class, () -> new IndexedListIterator(new zzdd("a"), -1));
    }

    @Test
    public void singletonIteratorYieldsItsValueOnce() {
        // A null value still counts as the one element, so hasNext() is true before the first
        // next().
        SingletonIterator iterator = new SingletonIterator(null);
        assertTrue(iterator.hasNext());
        assertNull(iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
    }

    @Test
    public void consentExecutorRunsTasksInOrderOnOneWorker() throws Exception {
        ConsentExecutor executor = new ConsentExecutor();
        // Synchronized because tasks add to it from the worker thread while the test thread reads
        // it afterwards.
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        // Records which thread ran each task; the reads after await() see these writes because the
        // count-down happens after them.
        Thread[] threads = new Thread[2];
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            threads[0] = Thread.currentThread();
            order.add("first");
        });
        executor.execute(() -> {
            threads[1] = Thread.currentThread();
            // Submitted from the worker, this runs at once, before the rest of this task.
            executor.execute(() -> order.add("inner"));
            order.add("second");
            done.countDown();
        });
        // Only the second task counts down; the first has finished by then, since one worker runs
        // tasks in submission order.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("first", "inner", "second"), order);
        // Both tasks ran on the same thread, and that thread is not the caller's.
        assertSame(threads[0], threads[1]);
        assertNotSame(Thread.currentThread(), threads[0]);
    }

    @Test
    public void formListenerDelegateSendsEachCallbackToItsOwnListener() {
        List<ConsentForm> loaded = new ArrayList<>();
        List<FormError> failed = new ArrayList<>();
        // Method references route load successes into loaded and failures into failed.
        ConsentFormListenerDelegate delegate = new ConsentFormListenerDelegate(loaded::add, failed::add);
        ConsentForm form = new ConsentForm();
        FormError error = new FormError();
        delegate.onConsentFormLoadSuccess(form);
        delegate.onConsentFormLoadFailure(error);
        assertEquals(Collections.singletonList(form), loaded);
        assertEquals(Collections.singletonList(error), failed);
    }

    @Test
    public void trustedWebActivityStubDispatchesEachCode() throws Exception {
        List<String> calls = new ArrayList<>();
        IBinder callback = new Binder();
        // Anonymous stub whose methods only echo their argument or record the call, so each reply
        // shows which method a code reached.
        TrustedWebActivityService.Stub stub = new TrustedWebActivityService.Stub() {
            public void registerCallback(IBinder binder) {
                calls.add("register " + (binder == callback));
            }

            public int getSmallIconId() {
                return 42;
            }

            public Bundle getSmallIconBitmap() {
                return bundle("bitmap");
            }

            public Bundle getNotificationChannel(Bundle args) {
                return bundle("channel " + args.getString("v"));
            }

            public Bundle areNotificationsEnabled(Bundle args) {
                return bundle("enabled " + args.getString("v"));
            }

            public void cancelNotification(Bundle args) {
                calls.add("cancel " + args.getString("v"));
            }

            public Bundle getActiveNotifications() {
                return bundle("active");
            }
        };
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token; the reply carries the descriptor string.
        stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals(DESCRIPTOR, reply.readString());

        // Arguments for the bundle-taking calls: a 1 marks a present parcelable, as in AIDL
        // marshalling, followed by a bundle with v = x.
        Consumer<Parcel> withArgs = data -> {
            data.writeInt(1);
            bundle("x").writeToParcel(data, 0);
        };
        // The checks map codes to methods: 2 areNotificationsEnabled, 3 cancelNotification, 4
        // getSmallIconId, 5 getActiveNotifications, 6 getNotificationChannel, 7
        // getSmallIconBitmap.
        assertEquals("enabled x", resultOf(call(stub, 2, withArgs)));
        call(stub, 3, withArgs);
        assertEquals(42, call(stub, 4, data -> { }).readInt());
        assertEquals("active", resultOf(call(stub, 5, data -> { })));
        assertEquals("channel x", resultOf(call(stub, 6, withArgs)));
        assertEquals("bitmap", resultOf(call(stub, 7, data -> { })));
        // Code 9 takes a string, a 0 for a missing bundle and then the binder; the test expects
        // registerCallback to get that same binder and the reply to hold 0.
        Parcel registered = call(stub, 9, data -> {
            data.writeString("command");
            data.writeInt(0);
            data.writeStrongBinder(callback);
        });
        assertEquals(0, registered.readInt());
        // Only the two void methods record calls, in the order their codes were sent.
        assertEquals(Arrays.asList("cancel x", "register true"), calls);
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("v", value);
        return bundle;
    }

    /**
     * Sends one transaction with the token first and then the code's arguments; transact must
     * return true, meaning the code was handled.
     */
    private static Parcel call(Binder stub, int code, Consumer<Parcel> args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        args.accept(data);
        assertTrue(stub.transact(code, data, reply, 0));
        // Consumes the status header the stub writes before any result, rethrowing a remote
        // exception, so the caller's next read starts at the result.
        reply.readException();
        return reply;
    }

    private static String resultOf(Parcel reply) {
        // A leading 1 says a bundle follows; 0 would mean the method returned null.
        assertEquals(1, reply.readInt());
        return Bundle.CREATOR.createFromParcel(reply).getString("v");
    }

    @Test
    public void rewardReportSendsTheRewardOrCallsC() throws Exception {
        JSONObject answer = new JSONObject();
        // A reward with result accepted and one parameter, amount 5.
        RewardReport report = new RewardReport(new c_2("accepted", Collections.singletonMap("amount", "5")), answer);
        // run() completes before the asserts because a() below answers the callback on the same
        // thread.
        report.run();
        assertEquals("accepted", report.sent.getString("result"));
        assertEquals("5", report.sent.getJSONObject("params").getString("amount"));
        assertSame(answer, report.response);
        assertFalse(report.noReward);

        // With b() returning null, the test expects run() to send nothing and to call c() instead.
        RewardReport none = new RewardReport(null, answer);
        none.run();
        assertNull(none.sent);
        assertTrue(none.noReward);
    }

    // The test plays the server: every request is answered with answer.
    static class RewardReport extends z_2 {
        /**
         * Handed out by b(); when it is null the test expects run() to take the c() path.
         */
        final c_2 reward;
        final JSONObject answer;
        /**
         * Set by a() to the body that run() sent; it stays null if nothing was sent.
         */
        JSONObject sent;
        /**
         * Set when the answer is passed to b(JSONObject); noReward is set only by c().
         */
        JSONObject response;
        boolean noReward;

        RewardReport(c_2 reward, JSONObject answer) {
            super("RewardReport", new o_2());
            this.reward = reward;
            this.answer = answer;
        }

        @Override
        public c_2 b() {
            return reward;
        }

        @Override
        public void b(JSONObject response) {
            this.response = response;
        }

        @Override
        public void c() {
            noReward = true;
        }

        @Override
        protected void a(JSONObject body, b_2.d<JSONObject> callback) {
            // Records the body and answers the callback at once, on the calling thread, with the
            // prepared answer and status 200.
            sent = body;
            callback.a(answer, 200);
        }
    }

    @Test
    public void themeColorsBlendAndResolve() {
        // Black at half its alpha over white is mid grey.
        assertEquals(Color.rgb(127, 127, 127), ThemeColors.blendAlpha(0.5f, Color.WHITE, Color.BLACK));

        // A themed context makes R.attr.colorPrimary resolve through AppTheme, which the test
        // expects to lead to R.color.colorPrimary.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals(themed.getColor(R.color.colorPrimary),
                ThemeColors.resolveThemeColor(R.attr.colorPrimary, new View(themed)));
    }

    @Test
    public void tagLoggerPrefixesTagsAndLogsOnlyWhenLoggable() {
        // Tags get the TRuntime. prefix.
        assertEquals("TRuntime.Uploader", TagLogger.buildTag("Uploader"));
        // Without setLoggable the tag is not loggable at DEBUG, so logDebug writes nothing.
        TagLogger.logDebug("Uploader", "sent %d", 3);
        assertTrue(ShadowLog.getLogsForTag("TRuntime.Uploader").isEmpty());

        ShadowLog.setLoggable("TRuntime.Uploader", Log.DEBUG);
        // Once the tag is loggable, the arguments are formatted into the message: sent %d with 3
        // gives sent 3.
        TagLogger.logDebug("Uploader", "sent %d", 3);
        assertEquals("sent 3", ShadowLog.getLogsForTag("TRuntime.Uploader").get(0).msg);
    }
}
