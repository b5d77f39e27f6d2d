/*
 * Checks the ad banners, the remove-ads purchase, purchase restore and the review prompt. Each
 * test starts MainActivity, or a screen it launches, under Robolectric and reads the removed-ads
 * state kept in PrefUtils. Purchases are switched on per test with
 * BillingClient.recordPurchaseForTest and wiped in setUp. The install time is set four days back,
 * so the ads threshold is passed unless a test moves it. acknowledged() opens a second billing
 * client to learn whether the app has acknowledged the bought product.
 */
package com.fenbevik.diary

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.views.activities.DI01InputActivity
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.activities.PremiumSettingsActivity
import com.fenbevik.diary.views.widgets.CustomItemSelect
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val pref get() = PrefUtils.getInstance(app)
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
        BillingClient.clearPurchasesForTest()
        // An install older than the ads threshold (3 days).
        pref.putValue("KEY_INSTALL_APP_TIME_TS", System.currentTimeMillis() - 4 * day)
    }

    /**
     * Falls back to NOT_CHECK when no check has stored a state yet.
     */
    private fun state() = pref.getValue("KEY_REMOVED_ADS_STATE", RemovedAdsState.NOT_CHECK.value)

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles so the start-up work that MainActivity posts, such as its purchase check, finishes
        // before the caller asserts.
        ShadowLooper.idleMainLooper()
        return main
    }

    private fun MainActivity.banner() = findViewById<ViewGroup>(R.id.adsViewMain)

    private fun latestDialogText(id: Int) =
        ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    private fun acknowledged(): Boolean {
        // A separate client, so the query sees the purchase as billing holds it, not as the app's
        // own state records it.
        val client = BillingClient.newBuilder(app).enablePendingPurchases().setListener { _, _ -> }.build()
        var acknowledged = false
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                // single() fails unless exactly one in-app purchase exists, so this also checks
                // that nothing else was bought.
                client.queryPurchasesAsync(params) { _, purchases -> acknowledged = purchases.single().isAcknowledged }
            }

            override fun onBillingServiceDisconnected() {}
        })
        // The flag is set only if the connect and query callbacks run while the looper idles;
        // otherwise false is returned.
        ShadowLooper.idleMainLooper()
        return acknowledged
    }

    @Test
    fun removeAdsButtonOpensPremiumWhichBuysOnlyARecordedPurchaseThenTheBannerGoes() {
        val main = startMain()
        // Before any purchase the main banner shows and holds an AdView.
        assertTrue(main.banner().isVisible && main.banner().getChildAt(0) is AdView)
        main.findViewById<View>(R.id.btnRemoveAds).performClick()
        // The remove-ads button's recorded Intent is used to build the premium screen.
        val premium = Robolectric.buildActivity(PremiumSettingsActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        ShadowLooper.idleMainLooper()
        // The price shown comes from the product details that billing returns.
        assertEquals(BillingClient.FORMATTED_PRICE, premium.findViewById<TextView>(R.id.tvDiaryPrice).text.toString())

        val buy = premium.findViewById<View>(R.id.btnPurchase)
        // With nothing recorded, the buy finds no purchase: the state says checked and not bought,
        // and the banner stays.
        buy.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(RemovedAdsState.CHECKED_NOT_PURCHASED.value, state())
        assertTrue(main.banner().isVisible)

        BillingClient.recordPurchaseForTest(app.getString(R.string.product_id_removed_ads))
        buy.performClick()
        ShadowLooper.idleMainLooper()
        // Once a purchase is recorded, the same button stores the purchased state and turns itself
        // off. The main screen hides both its banner and its remove-ads button.
        assertEquals(RemovedAdsState.CHECKED_PURCHASED.value, state())
        assertFalse(buy.isEnabled)
        assertFalse(main.banner().isVisible || main.findViewById<View>(R.id.btnRemoveAds).isVisible)
        // The next start acknowledges the purchase.
        assertFalse(acknowledged())
        // Acknowledgement happens on a later start of MainActivity, not at the moment of buying.
        startMain()
        assertTrue(acknowledged())
    }

    @Test
    fun restoreRowFailsWithNothingBoughtAndRestoresARecordedPurchase() {
        // Each call starts a new MainActivity, switches to the settings tab and taps the restore
        // row's inner container.
        fun restore(): MainActivity {
            val main = startMain()
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_setting
            ShadowLooper.idleMainLooper()
            main.findViewById<CustomItemSelect>(R.id.ctRestorePremium).binding.llContainer.performClick()
            ShadowLooper.idleMainLooper()
            return main
        }
        // With nothing bought, restore shows the failure message and stores the not-purchased
        // state.
        restore()
        assertEquals(app.getString(R.string.restoreIAPFail), latestDialogText(android.R.id.message))
        assertEquals(RemovedAdsState.CHECKED_NOT_PURCHASED.value, state())

        BillingClient.recordPurchaseForTest(app.getString(R.string.product_id_removed_ads))
        // The start-up check finds the purchase restorable; the ads stay until it is restored.
        val main = startMain()
        assertEquals(RemovedAdsState.CHECKED_CAN_RESTORED.value, state())
        assertTrue(main.banner().isVisible)
        // Restoring on a new activity shows the done message, stores the purchased state and hides
        // that activity's banner.
        val restored = restore()
        assertEquals(app.getString(R.string.restoreIAPDone), latestDialogText(android.R.id.message))
        assertEquals(RemovedAdsState.CHECKED_PURCHASED.value, state())
        assertFalse(restored.banner().isVisible)
    }

    @Test
    fun entryViewShowsTheBannerOnlyOnceTheInstallIsOlderThanThreeDays() {
        // Clears the table and inserts one entry. The block then yields 1L as the id opened below,
        // dropping the insert's own result.
        val id = runBlocking {
            AppDatabase.getDatabase(app).diaryDao().run { deleteAll(); insertNewDiary(DiaryEntity(1, "An entry", 0)) }
            1L
        }
        fun entryBanner(): ViewGroup {
            val main = startMain()
            // openInput only records an Intent; the entry screen is built from it.
            main.openInput(id)
            val entry = Robolectric.buildActivity(DI01InputActivity::class.java, shadowOf(main).nextStartedActivity)
                .setup().get()
            // The entry screen sets itself up 100 ms after its creation.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            return entry.findViewById(R.id.AdsViewInputActivity)
        }
        // Installed four days ago: the entry screen shows a banner holding an AdView.
        val banner = entryBanner()
        assertTrue(banner.isVisible && banner.getChildAt(0) is AdView)
        // Installed two days ago, under the three-day threshold: the banner is hidden.
        pref.putValue("KEY_INSTALL_APP_TIME_TS", System.currentTimeMillis() - 2 * day)
        assertFalse(entryBanner().isVisible)
    }

    @Test
    fun fifthLaunchAfterADayAsksForAReviewAndSendsTheFanToTheStorePage() {
        // A stored count of 4 makes this start the fifth; the install time from setUp is already
        // days old.
        pref.putValue("KEY_OPEN_APP_COUNT", 4)
        val main = startMain()
        assertEquals("Are you enjoying this diary app?", latestDialogText(R.id.tvMessageStep1Dialog))
        // The positive answer in the first step sets the review flag and opens the second step.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv01Step1Dialog).performClick()
        assertTrue(pref.getValue("KEY_IS_GOTO_ANDROID_REVIEW_DIALOG", false))
        // The positive answer in the second step starts a VIEW Intent for the store page of this
        // package.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv01Step2Dialog).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=com.fenbevik.diary"))

        // "Not really" restarts the count and drops the fifth-launch prompt, so the fifth launch after it asks nothing.
        pref.putValue("KEY_IS_GOTO_ANDROID_REVIEW_DIALOG", false)
        pref.putValue("KEY_OPEN_APP_COUNT", 4)
        startMain()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv02Step1Dialog).performClick()
        // The negative answer sets the stored count to 0.
        assertEquals(0, pref.getValue("KEY_OPEN_APP_COUNT", -1))
        pref.putValue("KEY_OPEN_APP_COUNT", 4)
        // The number of dialogs shown so far is kept, so any dialog from the next start would
        // raise it.
        val dialogs = ShadowDialog.getShownDialogs().size
        startMain()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
