/*
 * Robolectric tests for the about and practise screens and some helpers. They click views, read
 * toasts and started intents from shadows, and advance the paused main looper by hand with idle.
 * The about activity is built lazily, while practise builds a fresh two-song activity on each
 * call. Prefs and AudioPlayer therefore carry state from one activity to the next within a test.
 */
package com.midaza.shortvideo.greathit

import android.content.*
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.*
import com.midaza.shortvideo.greathit.activity.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource.toDataSource
import unnamed.*
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration.ofMillis
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val about by lazy { Robolectric.setupActivity(AboutActivity::class.java) }

    init {
        // Gives the fake file a 1000 ms duration and no preparation delay, so it completes one
        // second after it starts.
        ShadowMediaPlayer.addMediaInfo(toDataSource("file:///1.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that fall due; with 0 it
     * runs only tasks already queued.
     */
    private fun idle(millis: Long = 0) = shadowOf(getMainLooper()).idleFor(ofMillis(millis))

    private fun view(id: Int) = about.findViewById<TextView>(id)

    private fun tap(id: Int, times: Int = 1) = repeat(times) { about.findViewById<View>(id).performClick() }

    /**
     * Null while no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Only the first song has a registered playable source; position picks the song the screen
     * starts on.
     */
    private fun practise(position: Int) = Robolectric.buildActivity(PractiseAct::class.java, Intent(app, PractiseAct::class.java)
        .putExtra("bean", arrayListOf(VideoBean(1, "One", "la", "file:///1.mp3"), VideoBean(2, "Two", "do", "")))
        .putExtra("position", position)).setup()

    @Test
    fun spaceItemDecorationSpacesUnderEveryItemAndAboveTheFirst() {
        val list = RecyclerView(app)
        list.layoutManager = LinearLayoutManager(app)
        list.addItemDecoration(SpaceItemDecoration())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { minimumHeight = 50 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // With 50 px items and 20 px gaps, the first top is 20, the next is 20+50+20 = 90, then
        // 90+50+20 = 160.
        list.measure(0, 0)
        list.layout(0, 0, 9, 500)
        assertEquals(listOf(20, 90, 160), (0..2).map { list.getChildAt(it).top })
    }

    @Test
    fun aboutShowsVersionAndBackCloses() {
        assertEquals("Version 1.0", view(R.id.about_app_version).text)
        tap(R.id.about_back)
        assertTrue(about.isFinishing)
    }

    @Test
    fun aboutRowsViewTheirPages() {
        tap(R.id.about_privacy)
        tap(R.id.about_proto)
        // nextStartedActivity gives the most recent intent first, so the second tap, on
        // about_proto, is matched first.
        for (url in listOf(WebPageNavigator.USER_PROTOCOL_URL, WebPageNavigator.PRIVACY_POLICY_URL))
            assertEquals("${Intent.ACTION_VIEW} $url", shadowOf(about).nextStartedActivity.run { "$action $data" })
    }

    @Test
    fun aboutNameTapsCountDownThenShowDeviceInfo() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev42")
        // Taps one to four show no toast, taps five to eight count down 3, 2, 1, 0, and the ninth
        // tap reveals app_info.
        val toasts = List(8) { tap(R.id.about_app_name).let { toast() } }
        assertEquals(List(4) { null } + (3 downTo 0).map { "还有${it}展示设备信息" }, toasts)
        tap(R.id.about_app_name)
        assertTrue(view(R.id.app_info).isShown)
        // Nothing was stored under key_activity_channel, so that field is blank; stub-1.0 comes
        // from SceneAdServiceStub.
        assertEquals("渠道：official===official 活动渠道： 设备:dev42 sdk版本:stub-1.0 ", view(R.id.app_info).text)
    }

    @Test
    fun aboutInfoTapCopiesShownText() {
        val clipboard = about.getSystemService(ClipboardManager::class.java)
        tap(R.id.app_info)
        // Before the info is revealed, tapping it copies nothing and shows no toast.
        assertFalse(clipboard.hasPrimaryClip() || toast() != null)
        tap(R.id.about_app_name, 9)
        tap(R.id.app_info)
        assertEquals(view(R.id.app_info).text, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
    }

    @Test
    fun practiseShowsSongAndLearnedState() {
        // Each call builds a new activity, so the second read sees the flag stored in between.
        val binding = { practise(1).get().binding.run { "${tvSongTitle.text} ${tvLyrics.text} ${tvLearned.text} ${shadowOf(tvLearned.background).createdFromResId}" } }
        assertEquals("Two do 已学会 ${R.drawable.shape_b284fc_crn28}", binding())
        // The key ends in the bean's id, 2.
        Prefs.putBoolean("key_is_learn_song2", true)
        assertEquals("Two do 已完成 ${R.drawable.shape_e7d8ff_crn28}", binding())
    }

    @Test
    fun practiseCdTapsPlayAndStopTheSong() {
        val cd = practise(0).get().binding.ivCd
        cd.performClick()
        idle()
        val player = AudioPlayer.player
        assertEquals(toDataSource("file:///1.mp3"), shadowOf(player).dataSource)
        assertTrue(shadowOf(player).isReallyPlaying)
        cd.performClick()
        assertFalse(shadowOf(player).isReallyPlaying)
        // Replay, then let 2000 ms pass the 1000 ms duration so completion fires; the next tap
        // must start the song again.
        cd.performClick()
        idle(2000)
        cd.performClick()
        idle()
        assertTrue(shadowOf(AudioPlayer.player).isReallyPlaying)
    }

    @Test
    fun practiseNextStopsAtTheLastSong() {
        val binding = practise(0).get().binding
        // The first tap reaches Two, the last song; the second tap stays there and shows the limit
        // toast.
        repeat(2) { binding.btnNext.performClick() }
        assertEquals("Two", binding.tvSongTitle.text)
        assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun practiseLearnedCountsOnceAndCloses() {
        // The first learn tap finishes its activity; the second, on a song already marked, neither
        // finishes nor raises the count above 1.
        assertEquals(listOf(true, false), List(2) { practise(0).get().apply { binding.tvLearned.performClick() }.isFinishing })
        assertEquals("您已学会该歌曲", ShadowToast.getTextOfLatestToast())
        assertEquals(1, Prefs.getInt("key_greathit_practise_answer_num", 0))
    }

    @Test
    fun practiseBackClosesAndStopsTheSong() {
        val controller = practise(0)
        val binding = controller.get().binding
        binding.ivCd.performClick()
        idle()
        binding.btnBack.performClick()
        assertTrue(controller.get().isFinishing)
        // destroy must release the player and clear AudioPlayer.player.
        controller.destroy()
        assertNull(AudioPlayer.player)
    }

    @Test
    fun imageLoaderShowsAServedImage() {
        val file = File.createTempFile("cd_", ".png")
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file)
        val view = ImageView(app)
        ImageLoader.with(app).load(file.toURI().toString()).into(view)
        // Decoding runs on a background thread, so this polls up to 100 times, 20 ms apart, idling
        // so the posted setImageBitmap can run.
        repeat(100) { if (view.drawable == null) Thread.sleep(20).also { idle() } }
        assertNotNull(view.drawable)
    }
}
