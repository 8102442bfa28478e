package cz.ixriro.ytr.ui.helpus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.log.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpUsActivityTest {

    private HelpUsActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(HelpUsActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void emailCarriesTheRecentLog() {
        Logger.error("HelpTest", "Feed searching failed.", new IllegalStateException("no network"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("HelpTest").get(0).type);

        Intent chooser = click(R.id.helpus_send_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("HelpTest: Feed searching failed. - no network\n"));
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNone() {
        Intent store = click(R.id.helpus_rate_google_play);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=cz.ixriro.ytr", store.getDataString());

        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.helpus_rate_google_play);
        assertEquals("There is no store app installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersAChooserAndCloseFinishes() {
        Intent chooser = click(R.id.helpus_social);
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(R.id.helpus_close);
        assertTrue(activity.isFinishing());
    }
}
