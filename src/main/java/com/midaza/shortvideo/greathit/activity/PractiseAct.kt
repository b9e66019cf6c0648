/*
 * Practice screen that walks through a list of VideoBean songs passed in the intent, showing the
 * current song's title and scrollable lyrics. Tapping the disc image toggles AudioPlayer playback
 * and switches between play and pause images. Next stops the audio and redraws the screen for the
 * following song. Marking a song learned stores a per-song Prefs flag, adds one to a practice
 * counter and closes the screen.
 */
package com.midaza.shortvideo.greathit.activity

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import com.blizzard.tool.base.activity.AbstractActivity
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding
import unnamed.AudioPlayer
import unnamed.ImageLoader
import unnamed.Prefs
import unnamed.ToastHelper

class PractiseAct: AbstractActivity<ActivityPractiseBinding>() {

    private var videoList: ArrayList<VideoBean> = arrayListOf()
    private var position = 0

    /**
     * Tracks whether the disc shows the play image; it is cleared on stop, on Next and in the
     * callback passed to AudioPlayer.play.
     */
    private var isPlaying = false
    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        if(intent != null){
            videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            position = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun initData() {
        setClickListeners()
    }

    override fun initView() {
        binding.tvLyrics.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvSongTitle.text = videoList[position].title
        binding.tvLyrics.text = videoList[position].songValue
        // The learned-flag key is the fixed prefix plus the song id, e.g. id 7 gives
        // key_is_learn_song7. A learned song shows the completed label on the lighter background.
        if(Prefs.getBoolean("key_is_learn_song" + videoList[position].id, false)){
            binding.tvLearned.text = "已完成"
            binding.tvLearned.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        }else{
            binding.tvLearned.text = "已学会"
            binding.tvLearned.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
        ImageLoader.with(this)
            .load("https://cdn.example/assets/img_cd_pause.webp")
            .into(binding.ivCd)
    }

    private fun setClickListeners(){
        binding.ivCd.setOnClickListener {
            if(isPlaying){
                isPlaying = false
                ImageLoader.with(this)
                    .load("https://cdn.example/assets/img_cd_pause.webp")
                    .into(binding.ivCd)
                AudioPlayer.stop()
                AudioPlayer.release()
            }else{
                isPlaying = true
                ImageLoader.with(this)
                    .load("https://cdn.example/assets/img_cd_play.webp")
                    .into(binding.ivCd)
                // The callback resets the disc image and isPlaying and releases the player, so the
                // next tap starts playback again.
                AudioPlayer.play(videoList[position].sourceUrl, {
                    ImageLoader.with(this)
                        .load("https://cdn.example/assets/img_cd_pause.webp")
                        .into(binding.ivCd)
                    isPlaying = false
                    AudioPlayer.release()
                }, true)
            }
        }
        binding.btnNext.setOnClickListener {
            // Advances only while a later song exists; e.g. with 5 songs, Next at position 4 shows
            // the last-question toast.
            if(position < videoList.size - 1){
                AudioPlayer.stop()
                AudioPlayer.release()
                isPlaying = false
                position++
                ImageLoader.with(this)
                    .load("https://cdn.example/assets/img_cd_pause.webp")
                    .into(binding.ivCd)
                // initView is reused to redraw the title, lyrics, learned state and disc for the
                // new position.
                initView()
            }else{
                ToastHelper.show(this, "当前已是最大练习题数")
            }
        }
        binding.tvLearned.setOnClickListener {
            if(Prefs.getBoolean("key_is_learn_song" + videoList[position].id, false)){
                ToastHelper.show(this, "您已学会该歌曲")
            }else{
                // The counter grows at most once per song, because the branch above stops songs
                // that are already flagged.
                Prefs.putInt("key_greathit_practise_answer_num", Prefs.getInt("key_greathit_practise_answer_num", 0) + 1)
                Prefs.putBoolean("key_is_learn_song" + videoList[position].id, true)
                finish()
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases audio so playback does not continue after the screen closes.
        AudioPlayer.stop()
        AudioPlayer.release()
    }

}
