/*
 * Shows the result screen after a connection change and sets its status image, text and add-time
 * buttons from HushServerManager.isConnected(). When connected, a full-screen dialog opens one
 * second later, and addTimePending holds back the result ad until that dialog is answered.
 * onResume waits 200 ms, checks that the activity is still resumed and that no dialog is pending,
 * then loads and shows the RESULT_VPN ad into flAd. Back presses first go through the PAGE_BACK
 * ad. labelListener joins the shared CountdownTimeUtil.listeners list in initInfo and must leave
 * it in onDestroy.
 */
package com.rentator.executil.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.loader.AdManager
import app.base.BaseActivity
import app.clickaction.AddTimeClickListener
import app.clicklistener.ResultBackClickListener
import app.clicklistener.ResultClickListener
import app.hush.jobs.FirebaseLogger
import app.ui.binding.ActivityResultBinding
import com.rentator.executil.entity.HushAdPosition
import com.peach.hushproxy.vpn.R
import countdown.time.ButtonLabelListener
import countdown.time.CountdownTimeUtil
import countdown.time.HushServerManager
import dialog.AppUtils
import dialog.ConfirmListener
import dialog.DenyListener
import dialog.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HushResultAc : BaseActivity<ActivityResultBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0

        /** The back press that runs after the back ad. */
        @JvmStatic
        fun invokeSuperOnBackPressed(activity: HushResultAc) {
            activity.superOnBackPressed()
        }
    }

    /**
     * A super call can only be written inside the subclass, so this private wrapper lets the
     * companion function run the default back handling for a given instance.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * True only while the add-time dialog is pending. The onResume coroutine returns early while
     * it is set, and the dialog callback clears it.
     */
    private var addTimePending = false
    /**
     * The exact instance that was registered is kept so onDestroy can remove that same object from
     * the shared list.
     */
    private lateinit var labelListener: ButtonLabelListener
    lateinit var dialogUtil: DialogUtil

    override fun inflateBinding(): ActivityResultBinding =
        ActivityResultBinding.inflate(layoutInflater)

    /**
     * The grade flag is set only on the connected path. The default back handling runs inside the
     * callback passed to showAd, so it happens only if showAd invokes that callback.
     */
    override fun onBackPressed() {
        FirebaseLogger.logEvent(null, "hush_resultBack")
        if (HushServerManager.isConnected()) {
            AppUtils.gradeOddsFlag = true
            FirebaseLogger.logEvent(null, "hush_re1_back")
        } else {
            FirebaseLogger.logEvent(null, "hush_re2_back")
        }
        FirebaseLogger.logEvent(null, "hush_enter_7")
        val positionBack = HushAdPosition.PAGE_BACK
        AdManager.loadAd(positionBack)
        AdManager.showAd(positionBack, this, null) {
            super.onBackPressed()
        }
    }

    override fun initInfo() {

        dialogUtil = DialogUtil(this)

        binding.imgBack.setOnClickListener(ResultBackClickListener(this@HushResultAc))

        binding.text10m.setOnClickListener(AddTimeClickListener(1, this))
        binding.text30m.setOnClickListener(ResultClickListener(DEFAULT_FLAG, this))

        // When isAdd is true, the button is enabled and shows its add title; otherwise it is
        // disabled and shows the unlock time. For example, updateTenMinute("05:00", false)
        // disables text10m and shows "05:00". Countdown ticks are ignored here.
        CountdownTimeUtil.listeners.add(object : ButtonLabelListener {
            override fun updateThirtyMinute(unlockTime: String, isAdd: Boolean) {
                binding.text30m.isEnabled = isAdd
                if (isAdd) {
                    val str = resources.getString(R.string.add30min_title)
                    binding.text30m.text = str
                } else {
                    binding.text30m.text = unlockTime
                }
            }

            override fun updateTenMinute(unlockTime: String, isAdd: Boolean) {
                binding.text10m.isEnabled = isAdd
                if (isAdd) {
                    val str = resources.getString(R.string.add10min_title)
                    binding.text10m.text = str
                } else {
                    binding.text10m.text = unlockTime
                }
            }

            override fun updateCountdown(time: String) {}
        }.also { labelListener = it })


        if (HushServerManager.isConnected()) {
            FirebaseLogger.logEvent(null, "hush_re1")
            FirebaseLogger.logEvent(null, "hush_enter_5")
            // 输出一次 addtime_pop
            FirebaseLogger.logEvent(null, "hush_addtime_pop")

            binding.imgStatus.setImageResource(R.mipmap.hush_result_conenct)
            var str = resources.getString(R.string.result_connect_vpn)
            binding.textStatus.text = str
            binding.text10m.visibility = View.VISIBLE
            binding.text30m.visibility = View.VISIBLE


            // Hold back the result ad until the add-time dialog has been answered
            addTimePending = true
            lifecycleScope.launch {
                delay(1000)
                launch(Dispatchers.Main) {
                    val contentView: View = View.inflate(dialogUtil.context, R.layout.hush_dialog_time_guide, null)

                    // This clears the pending flag, logs the choice and, on accept, fires the
                    // 10-minute button's click handler as if it were tapped. It then calls
                    // onResume() again so the ad check that was skipped earlier runs now.
                    val onResult: (Boolean) -> Unit = { accepted ->
                        addTimePending = false
                        if (accepted) {
                            FirebaseLogger.logEvent(null, "hush_addtime_pop1")
                            binding.text10m.callOnClick()
                        } else {
                            FirebaseLogger.logEvent(null, "hush_addtime_pop0")
                        }
                        onResume()
                    }

                    val textCancel = contentView.findViewById<View>(R.id.text_cancel) as TextView
                    val textOk = contentView.findViewById<View>(R.id.text_ok) as TextView

                    val alertDialog = AlertDialog.Builder(dialogUtil.context).setView(contentView).create()
                    alertDialog.show()
                    // The dialog cannot be dismissed by back or by an outside touch, so only the
                    // two buttons end it, each by passing onResult its answer.
                    alertDialog.setCancelable(false)
                    alertDialog.setCanceledOnTouchOutside(false) // 点击屏幕是否消失
                    val window = alertDialog.window
                    if (window != null) {
                        val lp = window.attributes
                        // Match-parent sizes are written into the window attributes, and the
                        // background becomes a transparent ColorDrawable.
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }
                    textCancel.setOnClickListener(DenyListener(onResult, alertDialog))
                    textOk.setOnClickListener(ConfirmListener(onResult, alertDialog))

                }
            }

        } else {
            FirebaseLogger.logEvent(null, "hush_re2")
            FirebaseLogger.logEvent(null, "hush_enter_6")

            binding.imgStatus.setImageResource(R.mipmap.hush_result_disconnect)
            var str = resources.getString(R.string.result_disconnect_vpn)
            binding.textStatus.text = str

            // INVISIBLE keeps the buttons' layout space while hiding them when there is no
            // connection.
            binding.text10m.visibility = View.INVISIBLE
            binding.text30m.visibility = View.INVISIBLE
            // With no dialog on this path, the flag is cleared so the first onResume shows the ad.
            addTimePending = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal, the shared list would keep calling into the binding of a destroyed
        // activity.
        CountdownTimeUtil.listeners.remove(labelListener)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            delay(200)
            // The state is checked again after the delay because the activity may have paused or
            // stopped in the meantime.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || addTimePending) return@launch

            val position = HushAdPosition.RESULT_VPN
            // loadAd may return null. When it returns a job, join suspends until that load
            // finishes before the ad is shown.
            val adLoaded = AdManager.loadAd(position)
            adLoaded?.join()
            position.setPositionName(
                if (HushServerManager.isConnected()) "RESULT_CONNECT_SUCCESS"
                else "RESULT_DISCONNECT_SUCCESS"
            )
            // The placeholder is added only when flAd has no children, so repeated resumes do not
            // stack images.
            AdManager.showAd(position, this@HushResultAc, binding.flAd) {
                // Placeholder image when no ad view was added
                if (binding.flAd.childCount == 0) {
                    val imageView = ImageView(this@HushResultAc)
                    imageView.setImageResource(R.mipmap.hush_ad_bg)
                    binding.flAd.addView(imageView)
                }
            }
        }
    }
}
