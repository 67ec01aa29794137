/*
 * Shows a full-screen slider of the stories held in TempDataSingleton.items, paging through them
 * with a ViewPager and showing a segmented progress bar that advances in step with the pages. The
 * activity closes either when the close button is tapped or when the progress bar reports that its
 * last segment has finished.
 */
package org.valtevan.mobileapp.android

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import org.valtevan.mobileapp.android.adapter.IntroPagerAdapter
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import pt.mivonia.segmentedprogressbar.SegmentedProgressBar
import pt.mivonia.segmentedprogressbar.SegmentedProgressBarListener

class IntroSliderActivity: AppCompatActivity() {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("zzz", "IntroSliderActivity onCreate")
        setContentView(R.layout.activity_intro_slider)

        val closeBtn: ImageButton? = findViewById(R.id.close_btn)
        closeBtn?.setOnClickListener {
            this@IntroSliderActivity.finish()
        }

        // Read once at creation; this list's size sets the segment count below, giving one segment
        // per page handed to the adapter.
        val stories = TempDataSingleton.items

        findViewById<ViewPager>(R.id.viewPager).adapter =
            IntroPagerAdapter(supportFragmentManager, stories, this)
        val spb = findViewById<SegmentedProgressBar>(R.id.spb)
        spb?.visibility = View.VISIBLE
        // The bar is linked to the pager and given its segment count before start() is called, so
        // it runs with that many segments.
        spb?.setViewPager(findViewById<ViewPager>(R.id.viewPager))
        spb?.segmentCount = stories.size
        spb?.setListener(
            object : SegmentedProgressBarListener {
            override fun onPage(oldPageIndex: Int, newPageIndex: Int) {

            }
            override fun onFinished() {
                this@IntroSliderActivity.finish()
            }
        })
        spb?.start()
    }
}
