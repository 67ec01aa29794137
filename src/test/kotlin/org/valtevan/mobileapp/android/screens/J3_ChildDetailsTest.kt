package org.valtevan.mobileapp.android.screens

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import java.time.Duration

/** J3: a tapped child's details from the server, the next child, sharing, and hold-to-donate. */
@RunWith(RobolectricTestRunner::class)
class J3_ChildDetailsTest {
    /**
     * ViewPager2 keeps its pages in an internal RecyclerView at child 0, so the current page is
     * the holder bound at currentItem. The !! throws if that page is not bound yet. An empty
     * string means no letter has been loaded into the web view so far.
     */
    private fun shownLetter(pager: ViewPager2): String {
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        // The web view shadow records the data of the last loadDataWithBaseURL call, which is
        // where the rendered letter goes.
        return shadowOf(page.findViewById<WebView>(R.id.details_web_view)).lastLoadDataWithBaseURL?.data ?: ""
    }


    @Test
    fun j3_detailsOfTappedChildNextChildShareAndHoldToDonate() {
        StandIns.pointAppAtThisMachine()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.destitute_recycler)
        // Taps on the list are only tried once the adapter has rows.
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A tap does nothing until the stored list has come back from the database.
        StandIns.idleUntil {
            // The click is inside the waited condition, so each retry taps again until navigation
            // to the details destination happens.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            main.navController.currentDestination?.id == R.id.destituteDetailsFragment
        }
        // Tapping list position 1 is expected to open the pager already on page 1.
        StandIns.idleUntil { main.findViewById<ViewPager2>(R.id.vpDetails)?.currentItem == 1 }
        val pager = main.findViewById<ViewPager2>(R.id.vpDetails)
        StandIns.idleUntil { shownLetter(pager).contains("Маше 12 лет") }
        assertTrue(shownLetter(pager).contains("Маше 12 лет"))
        // The letter text is embedded in an HTML page rather than loaded bare.
        assertTrue("letter rendered into the template", shownLetter(pager).contains("<html"))

        // Setting currentItem stands in for a swipe to the next child; the letter for page 2 then
        // loads on its own.
        pager.currentItem = 2
        StandIns.idleUntil { shownLetter(pager).contains("Полине 3 года") }
        assertTrue(shownLetter(pager).contains("Полине 3 года"))

        // The share handler is called directly with the toolbar's share item, which skips menu
        // inflation timing.
        main.onShareButtonTapped(main.findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.share_action))
        // The started activity is a chooser, and the actual share intent is wrapped in its
        // EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text itself is the assertion message, so a failure shows what was actually
        // shared.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Полина Орлова, Врождённый порок сердца"))

        // The page-2 child's recording is registered as 60 000 ms long with no preparation delay,
        // so the shadow player can prepare and play it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://charity.example/audio/103.mp3"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val audio = main.findViewById<ImageButton>(R.id.main_fab_audio)
        assertEquals(View.VISIBLE, audio.visibility)
        val price = main.findViewById<TextView>(R.id.details_audio_price)
        // Only ACTION_DOWN is sent here, so the button stays held while the clock advances.
        StandIns.touch(audio, MotionEvent.ACTION_DOWN, 5f, 5f)
        StandIns.idleUntil(15000) { price.text.toString() == "5 ₽" }
        // Advancing the main looper by 3.5 s lets further one-second price ticks fire before
        // release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        // Releasing the button ends the hold and triggers navigation to auto-pay.
        StandIns.touch(audio, MotionEvent.ACTION_UP, 5f, 5f)
        StandIns.idleUntil { main.navController.currentDestination?.id == R.id.autoPayFragment }
        assertEquals(R.id.autoPayFragment, main.navController.currentDestination?.id)
        // The child's tick price (5 roubles) for each second of playback: ticks at 0, 1, 2 and 3 s at least.
        val audioPrice = main.navController.currentBackStackEntry!!.arguments!!.getInt("audioPrice")
        // Four ticks at 5 each give the 20 floor; any further tick adds another 5, so the sum
        // stays a multiple of 5.
        assertTrue("$audioPrice", audioPrice >= 20 && audioPrice % 5 == 0)

        // Back on the letters, holding for another child plays that child's own recording.
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer created from here on is collected, so the check below sees only
        // players made after returning to the letters.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val masha = DataSource.toDataSource("https://charity.example/audio/101.mp3")
        ShadowMediaPlayer.addMediaInfo(masha, ShadowMediaPlayer.MediaInfo(60_000, 0))
        main.onBackPressed()
        StandIns.idleUntil { main.navController.currentDestination?.id == R.id.destituteDetailsFragment }
        val letters = main.findViewById<ViewPager2>(R.id.vpDetails)
        letters.currentItem = 1
        StandIns.idleUntil { shownLetter(letters).contains("Маше 12 лет") }
        StandIns.touch(main.findViewById(R.id.main_fab_audio), MotionEvent.ACTION_DOWN, 5f, 5f)
        StandIns.idleUntil { players.any { it.isPlaying } }
        // Exactly one player is playing, and its source is the page-1 child's recording, not the
        // recording used before.
        assertEquals(listOf(masha), players.filter { it.isPlaying }.map { shadowOf(it).dataSource })
    }
}
