/*
 * Drives MainActivity under Robolectric to check the language-choice dialog, the saved history
 * list and the long-press popup on its rows. Each test builds the activity, then either taps views
 * or posts to MessageBus channels ("transData", "originalLang", "targetLang", "clearShare"). It
 * runs the main looper with idle() before every lookup, because dialogs, list changes and stored
 * data all arrive through posted work. Results are read back from view text and from the
 * "voic_language" and "voic_data" preference files through SpUtils. The last test sends
 * translation requests to a MockWebServer through a system property, so it can delete a row while
 * that row's answer is still outstanding.
 */
package com.dalvotor.voicetranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvotor.voicetranslate.adapter.MainAdapter;
import com.dalvotor.voicetranslate.model.OcrStatus;
import com.dalvotor.voicetranslate.model.TransLateBean;
import com.dalvotor.voicetranslate.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bus.MessageBus;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import util.SpUtils;

/** Language choice on the main screen and the history list (restore, copy, delete, clear). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // tall enough that the dialog shows all seven rows
public class LanguageAndHistoryTest {

    /**
     * Runs every task already queued on the main looper, so bus events, fragment transactions and
     * list layouts are finished before an assertion reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a value through SpUtils from the named preference file, with "" as the default, and
     * casts it to String.
     */
    private static String pref(String name, String key) {
        return (String) SpUtils.get(RuntimeEnvironment.getApplication(), name, key, "");
    }

    /**
     * Builds a history row that goes from "zh" to "en" with the given translation and status; a
     * null translation leaves the row waiting, as the last test needs.
     */
    private static TransLateBean row(String original, String trans, OcrStatus status) {
        TransLateBean bean = new TransLateBean(original, "zh", "en");
        bean.setTrans(trans);
        bean.setStatus(status);
        return bean;
    }

    /** Rows as the word-input screen hands them over; the last one ends up on top. */
    private static void addRows(TransLateBean... rows) {
        // One post per row, in argument order; with rows A then B the list shows B above A.
        for (TransLateBean r : rows) {
            MessageBus.<TransLateBean>get("transData").post(r);
        }
        // A single idle after all posts lets the screen handle every row before the caller reads
        // the list.
        idle();
    }

    /**
     * Reads only the attached children, in layout order, so rows that were never laid out are
     * missed; that is why the class asks for a tall screen.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void pickingLanguageChangesItsOwnSideAndCloseChangesNothing() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The tap opens the dialog under the tag "chooseLanguageDialog", and the idle lets the
        // fragment commit before findFragmentByTag.
        activity.findViewById(R.id.leftLangLayout).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("chooseLanguageDialog");
        // The dialog's window must sit at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        // the left side has Chinese: the other seven are listed
        assertEquals(Arrays.asList("English", "Korean", "Japanese", "French", "German", "Spanish", "Russian"),
                texts(list, R.id.title_tv));

        // Index 1 is Korean only because Chinese, the left side's own language, is left out of
        // this list.
        list.getChildAt(1).performClick(); // Korean
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chooseLanguageDialog"));
        // the left side's label, flag and stored code change; the right side keeps English
        assertEquals("Korean", ((TextView) activity.findViewById(R.id.leftLangText)).getText().toString());
        assertEquals(R.drawable.country_hanguo, shadowOf(((ImageView) activity.findViewById(R.id.leftFlag))
                .getDrawable()).getCreatedFromResId());
        // The stored code is kept under the key spelled leftLanguaeType.
        assertEquals("kor", pref("voic_language", "leftLanguaeType"));
        assertEquals("English", ((TextView) activity.findViewById(R.id.rightLangText)).getText().toString());
        assertEquals("en", pref("voic_language", "rightLanguaeType"));

        // the right dialog leaves out the right side's language and picks for the right side
        activity.findViewById(R.id.rightLangLayout).performClick();
        idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chooseLanguageDialog");
        list = dialog.requireView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Chinese", "Korean", "Japanese", "French", "German", "Spanish", "Russian"),
                texts(list, R.id.title_tv));
        // In the right-side list (Chinese, Korean, Japanese, French, German, …), index 4 is
        // German.
        list.getChildAt(4).performClick(); // German
        idle();
        assertEquals("German", ((TextView) activity.findViewById(R.id.rightLangText)).getText().toString());
        assertEquals("de", pref("voic_language", "rightLanguaeType"));
        assertEquals("Korean", ((TextView) activity.findViewById(R.id.leftLangText)).getText().toString());

        // its close icon changes nothing
        activity.findViewById(R.id.rightLangLayout).performClick();
        idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chooseLanguageDialog");
        dialog.requireView().findViewById(R.id.close_icon).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chooseLanguageDialog"));
        assertEquals("Korean", ((TextView) activity.findViewById(R.id.leftLangText)).getText().toString());
        assertEquals("German", ((TextView) activity.findViewById(R.id.rightLangText)).getText().toString());

        // language events: label and stored code follow the event's code
        MessageBus.<String>get("originalLang").post("jp");
        MessageBus.<String>get("targetLang").post("fra");
        idle();
        assertEquals("Japanese", ((TextView) activity.findViewById(R.id.leftLangText)).getText().toString());
        assertEquals("jp", pref("voic_language", "leftLanguaeType"));
        assertEquals("fra", pref("voic_language", "rightLanguaeType"));

        // a dialog open while the screen is recreated (rotation) closes instead of crashing
        activity.findViewById(R.id.leftLangLayout).performClick();
        idle();
        // Recreating with the dialog still open must leave no dialog fragment in the new activity.
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("chooseLanguageDialog"));
    }

    @Test
    public void rowsComeBackInNormalStateAfterRecreationAndClearShareEmptiesTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first row starts as RequestPlay, so the check after recreation proves that stored
        // rows come back as Normal.
        addRows(row("你好", "hello", OcrStatus.RequestPlay), row("谢谢", "thanks", OcrStatus.Normal));
        // Posting a row writes the list to data_arry straight away, before any recreation.
        assertTrue(pref("voic_data", "data_arry").contains("thanks"));

        controller.recreate();
        idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The rebuilt list comes from storage with the newest row first.
        assertEquals(Arrays.asList("谢谢", "你好"), texts(list, R.id.voc_txt_source));
        assertEquals(Arrays.asList("thanks", "hello"), texts(list, R.id.voc_txt_translate));
        for (TransLateBean bean : ((MainAdapter) list.getAdapter()).getData()) {
            assertEquals(OcrStatus.Normal, bean.getStatus());
        }

        // Posting 2 leaves both rows in place; only the value 1 empties the adapter.
        MessageBus.<Integer>get("clearShare").post(2);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        MessageBus.<Integer>get("clearShare").post(1);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressCopiesTheRowsTranslationAndDeletesTheRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        addRows(row("一", "one", OcrStatus.Normal), row("二", "two", OcrStatus.Normal),
                row("三", "three", OcrStatus.Normal));
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The list shows three, two, one, so child 1 is the "two" row; in its popup, tvPlay copies
        // the translation to the clipboard.
        list.getChildAt(1).performLongClick();
        popupView(R.id.tvPlay).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        list.getChildAt(1).performLongClick();
        // The second long press opens a fresh popup, and its tvQuery view deletes the row.
        popupView(R.id.tvQuery).performClick();
        idle();
        assertEquals(Arrays.asList("three", "one"), texts(list, R.id.voc_txt_translate));
        String stored = pref("voic_data", "data_arry");
        // The stored JSON must lose the deleted row as well, not just the adapter.
        assertTrue(stored.contains("three") && stored.contains("one") && !stored.contains("two"));
    }

    @Test
    public void aTranslationArrivingAfterItsRowWasDeletedLeavesTheOtherRows() throws Exception {
        MockWebServer server = new MockWebServer(); // answers only once a response is queued
        // The translation URL is read from this property, so the request reaches the mock server.
        System.setProperty("voicetranslate.translateUrl", server.url("/translate").toString());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TransLateBean pending = row("早上好", null, OcrStatus.Normal);
            addRows(row("晚安", "good night", OcrStatus.Normal), pending);
            // takeRequest blocks until the request has been sent, so the delete below always
            // happens while the answer is still outstanding.
            server.takeRequest(); // the top row waits for its translation
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Child 0 is the pending row, because it was posted last.
            list.getChildAt(0).performLongClick();
            popupView(R.id.tvQuery).performClick(); // delete it; its holder now shows the other row
            idle();
            server.enqueue(new MockResponse().setBody("{\"trans_result\":[{\"src\":\"早上好\",\"dst\":\"good morning\"}]}"));
            // Polls for up to 30 s, idling every 20 ms, until the late answer is written into the
            // deleted bean; the bean stays reachable through the local variable.
            for (long end = System.currentTimeMillis() + 30000; pending.getTrans() == null; Thread.sleep(20)) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle();
            }
            // The late answer must not land on the holder that now shows 晚安, and must not bring
            // the deleted row back into the adapter or into storage.
            assertEquals(Arrays.asList("晚安"), texts(list, R.id.voc_txt_source));
            assertEquals(Arrays.asList("good night"), texts(list, R.id.voc_txt_translate));
            assertEquals(1, list.getAdapter().getItemCount());
            assertFalse(pref("voic_data", "data_arry").contains("早上好"));
        } finally {
            server.shutdown();
        }
    }

    /**
     * Asserts that the most recent popup window is showing before looking up the view, so a long
     * press that opened nothing fails here instead of with a null view.
     */
    private static View popupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }
}
