/*
 * View binding for the practise screen, written by hand: the constructor looks up all six views
 * once from an inflated activity_practise root and keeps them as fields. The companion inflate
 * builds that root with no parent, so the caller attaches getRoot itself, for example through
 * setContentView.
 */
package com.midaza.shortvideo.greathit.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.midaza.shortvideo.greathit.R

class ActivityPractiseBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookups run in the constructor, so a missing id in the layout fails as soon as the
     * binding is built.
     */
    val btnBack: View = rootView.findViewById(R.id.btn_back)
    val tvSongTitle: TextView = rootView.findViewById(R.id.tv_song_title)
    val ivCd: ImageView = rootView.findViewById(R.id.iv_cd)
    val tvLyrics: TextView = rootView.findViewById(R.id.tv_lyrics)
    val tvLearned: TextView = rootView.findViewById(R.id.tv_learned)
    val btnNext: View = rootView.findViewById(R.id.btn_next)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityPractiseBinding(inflater.inflate(R.layout.activity_practise, null))
    }
}
