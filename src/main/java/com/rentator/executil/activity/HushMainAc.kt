/*
 * Hosts the main screen: three pages in a ViewPager2 switched by a radio-group tab bar, with
 * swiping off. Setup counts cold launches and keeps the first-open time in MMKV, restores or
 * creates the pages, and opens the guide when no server is connected. At most once per day within
 * the first days after first open, it shows a full-screen dialog announcing added minutes. A guide
 * result of 321 moves to the home tab.
 */
package com.rentator.executil.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.clicklistener.HomeTabCheckListener
import app.home.HomeFragment
import app.home.HomeFragment2
import app.home.TimerControlFragment
import app.hush.jobs.ActivityTracker
import app.hush.jobs.FirebaseLogger
import app.ui.binding.ActivityMainBinding
import base.BaseActivity
import com.rentator.executil.base.HushApp
import com.peach.hushproxy.vpn.R
import countdown.time.HushServerManager
import dialog.AppUtils
import dialog.RatingYesListener

class HushMainAc : BaseActivity<ViewBinding>() {
    private lateinit var fmAdapter: MainPagerAdapter
    private val fms = ArrayList<Fragment>()
    override fun onBackPressed() {
        // Back never finishes this activity: if the home fragment reports no ad job running, it
        // starts the launcher's home screen, and otherwise the press is ignored.
        val fragment = fms[0]
        if (fragment is HomeFragment) {
            if (!fragment.isAdJobRunning(false)) {
                FirebaseLogger.logEvent(null, "hush_return_2")
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                fragment.startActivity(homeIntent)
            }
        }
    }

    override fun setupViews() {
        // MMKV returns 0 for a missing key, so the first launch stores 1; the first-open time is
        // written only while it is still 0, so it keeps the earliest launch.
        val coldTimes = HushApp.mmkv.decodeInt("hush_cold_times") + 1
        HushApp.mmkv.encode("hush_cold_times", coldTimes)
        ActivityTracker.adShowPending = true
        if (HushApp.mmkv.decodeLong("hush_first_open_time") == 0L) {
            val timeTime = System.currentTimeMillis()
            HushApp.mmkv.encode("hush_first_open_time", timeTime)
        }
        // A restored page keeps the fragments that the pager restores under its tags f0 to f2.
        fms.add(supportFragmentManager.findFragmentByTag("f0") ?: HomeFragment())
        fms.add(supportFragmentManager.findFragmentByTag("f1") ?: TimerControlFragment())
        fms.add(supportFragmentManager.findFragmentByTag("f2") ?: HomeFragment2())
        val binding = getBinding() as ActivityMainBinding
        binding.rgTab.setOnCheckedChangeListener(HomeTabCheckListener(this))
        fmAdapter = MainPagerAdapter(this)
        binding.viewPager.adapter = fmAdapter
        // A limit of 3 with three pages keeps every page alive; with swiping off, pages change
        // only through code such as the tab listener.
        binding.viewPager.offscreenPageLimit =  3
        binding.viewPager.isUserInputEnabled = false
        // A cold start while not connected opens the guide, whose result 321 connects.
        if (!HushServerManager.isConnected()) startActivityForResult(Intent(this, HushGuideAc::class.java), 123)
        val todaySeconds =  AppUtils.getStartOfDaySeconds(System.currentTimeMillis())
        val firstOpenSeconds = AppUtils.getStartOfDaySeconds(HushApp.mmkv.decodeLong("hush_first_open_time"))
        val lastUpdateSeconds = AppUtils.getStartOfDaySeconds(HushApp.mmkv.decodeLong("hush_last_updating_time"))
        val diff = todaySeconds - firstOpenSeconds

        // 检查条件：diff在1-4天范围内，today不等于lastUpdate，且today大于lastUpdate
        val isInRange = diff in 1L..345600L
        val isTodayNotEqualsLastUpdate = todaySeconds != lastUpdateSeconds
        val isTodayGreaterThanLastUpdate = todaySeconds > lastUpdateSeconds
        if (isInRange && isTodayNotEqualsLastUpdate && isTodayGreaterThanLastUpdate ) {
            val updateTimes = AppUtils.timeUpdateTimes + 1
            // The count is stored before the dialog is built, so it advances even if the dialog is
            // never confirmed; dayKeys and timeOptions need an entry at the timeUpdateTimes index.
            HushApp.mmkv.encode("hush_time_update_times", updateTimes)
            //获取当天当前时间
            val timeTime = System.currentTimeMillis()
            HushApp.mmkv.encode("hush_last_updating_time", timeTime)
            val bundle = Bundle()
            bundle.putString("time",  AppUtils.dayKeys[AppUtils.timeUpdateTimes])
            FirebaseLogger.logEvent(bundle, "hush_reward_pop")
            // 弹出提醒框
            val tempView =
                View.inflate(this,
                    R.layout.hush_dialog_time_updating, null
                )
            // 获取视图引用
            val textTime = tempView.findViewById<View>(R.id.text_time) as TextView
            val textOk = tempView.findViewById<View>(R.id.text_ok) as TextView
            // A value that converts to 30 is shown as 30min!.
            textTime.text = AppUtils.timeOptions[AppUtils.timeUpdateTimes].toInt().toString() + "min!"
            val builder = AlertDialog.Builder(this)
            builder.setView(tempView)
            val dialog = builder.create()
            dialog.show()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            // Full-size attributes and a transparent ColorDrawable(0) let the inflated layout fill
            // the screen and draw its own background.
            if (null!=window){
                window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.setBackgroundDrawable(ColorDrawable(0))
            }

            // Back and outside taps are disabled, so text_ok's listener is the only way out of the
            // dialog set up here.
            textOk.setOnClickListener(RatingYesListener(dialog))
        } else {
            AppUtils.logDebug("hush_dialog_log", "time no in day4,no update connect time")
        }

    }


    private inner class MainPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return fms.size
        }

        override fun createFragment(position: Int): Fragment {
            return fms[position]
        }
    }

    fun checkHomeTab() {
        val fragment = fms[0]
        if (fragment is HomeFragment) {
            val binding = getBinding() as ActivityMainBinding
            binding.rgTab.check(R.id.rb_home)
            HushServerManager.autoSelect = true
            // autoSelect is already true while the home fragment handles the 526/886 pair passed
            // straight to its result handler.
            fragment.onActivityResult(526, 886, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the guide's request 123 coming back with 321 switches to home; any other result
        // leaves the tabs as they are.
        if (requestCode == 123 && resultCode == 321) {
            checkHomeTab()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        HushServerManager.exitApp()
    }

    override fun createViewBinding(): ViewBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setupViews()
    }

    fun setButtonsEnabled(enabled: Boolean) {
        // A disabled RadioGroup does not disable its child buttons, so each one is switched as
        // well.
        val binding = getBinding() as ActivityMainBinding
        // 禁用或启用 RadioGroup
        binding.rgTab.isEnabled = enabled
        // 禁用或启用每个 RadioButton
        binding.rbHome.isEnabled = enabled
        binding.rbSpeed.isEnabled = enabled
        binding.rbSetting.isEnabled = enabled
    }


}
