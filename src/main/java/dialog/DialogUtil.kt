/*
 * Shows two full-screen, non-cancelable dialogs with transparent backgrounds. showTimeLoading
 * spins an icon and counts a percentage label on a background coroutine, then reports back on the
 * main thread. showGradeDialog raises the persisted grade counter and wires the star, close,
 * cancel and OK views to listener objects that share one mutable rating. Results go through a
 * local callback that either opens the store page or shows a thank-you toast.
 */
package dialog

import android.widget.Toast
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.hush.jobs.FirebaseLogger
import com.rentator.executil.base.HushApp
import com.peach.hushproxy.vpn.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DialogUtil(val context: Context) {

    fun showTimeLoading(callback: (Boolean) -> Unit) {
        val view = View.inflate(context, R.layout.hush_dialog_time_loading, null)
        val loadingIv = view.findViewById<ImageView>(R.id.img_loading)
        val progressTv = view.findViewById<TextView>(R.id.text_progress)
        
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        
        val dialog = builder.show()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        
        val attributes = dialog.window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Turns from 360 to 0 degrees, one counter-clockwise turn per second, and repeats until
        // end() is called in the finish block.
        val loadingAnim = ObjectAnimator.ofFloat(loadingIv, "rotation", 360f, 0f)
        loadingAnim.duration = 1000
        loadingAnim.repeatCount = ObjectAnimator.INFINITE
        loadingAnim.start()

        // Runs in GlobalScope, which is not tied to any lifecycle, so every UI write is posted to
        // Dispatchers.Main.
        GlobalScope.launch {
            var progress = 0
            // 100 steps of 30 ms take about 3000 ms, so the 3200 ms limit only cuts off slow runs.
            // The label is posted before the increment, so the last value shown is 99.
            withTimeoutOrNull(3200) {
                while (progress < 100) {
                    launch(Dispatchers.Main) {
                        progressTv.text = String.format(context.resources.getString(R.string.add_time_loading_title), progress)
                    }
                    delay(30)
                    progress++
                }
            }
            // Runs whether the loop finished or timed out, so the callback always receives true,
            // and it gets that value before the dialog is dismissed.
            launch(Dispatchers.Main) {
                loadingAnim.end()
                callback.invoke(true)
                dialog.dismiss()
            }
        }
    }

    fun showGradeDialog(context: Context) {
        // Uses the context parameter, while the views below inflate from the class's own context.
        val callback = { isGrade: Boolean, score: Int ->
            if (isGrade) {
                // Scores 4 and 5 go to the store page and lower scores get a toast. An isGrade of
                // false does nothing.
                if (score >= 4) {
                    // runCatching swallows the failure when no store app takes the intent, and the
                    // analytics event is logged only if startActivity succeeds.
                    runCatching {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://details?id=" + context.packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.setPackage("com.android.vending")
                        context.startActivity(intent)
                        FirebaseLogger.logEvent(Bundle(), "hush_review_gp")
                    }
                } else {
                    AppUtils.showToast(Toast.LENGTH_LONG, "Thank you for your comments, we will carefully optimize the app!")
                }
            }
        }

        // A missing key reads as 0, so the first showing stores 1.
        val gradeTimes = AppUtils.gradeTimes + 1
        HushApp.mmkv.encode("hush_grade_times", gradeTimes)
        AppUtils.gradeTimes

        val view = View.inflate(this.context, R.layout.hush_dialog_grade, null)
        val closeIcon = view.findViewById<ImageView>(R.id.img_close)
        val star1 = view.findViewById<ImageView>(R.id.img_star1)
        val star2 = view.findViewById<ImageView>(R.id.img_star2)
        val star3 = view.findViewById<ImageView>(R.id.img_star3)
        val star4 = view.findViewById<ImageView>(R.id.img_star4)
        val star5 = view.findViewById<ImageView>(R.id.img_star5)
        val cancelBtn = view.findViewById<TextView>(R.id.text_cancel)
        val okBtn = view.findViewById<TextView>(R.id.text_ok)

        // Shared between all listeners so the OK button sees the selected star count
        val rating = Ref.IntRef()
        // The rating starts at 5, so pressing OK without tapping a star reads 5.
        rating.element = 5
        val builder = AlertDialog.Builder(this.context)
        builder.setView(view)

        val dialog = builder.show()
        // Back press and outside taps are turned off, so closing depends on the listeners that
        // receive the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val attributes = dialog.window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        closeIcon.setOnClickListener(RatingLaterListener(callback, dialog))
        cancelBtn.setOnClickListener(RatingCancelListener(callback, dialog))
        okBtn.setOnClickListener(RatingSubmitListener(callback, rating, dialog))
        star1.setOnClickListener(RatingStarOneListener(rating, star1, star2, star3, star4, star5))
        star2.setOnClickListener(RatingStarTwoListener(rating, star1, star2, star3, star4, star5))
        star3.setOnClickListener(RatingStarThreeListener(rating, star1, star2, star3, star4, star5))
        star4.setOnClickListener(RatingStarFourListener(rating, star1, star2, star3, star4, star5))
        star5.setOnClickListener(RatingStarFiveListener(rating, star1, star2, star3, star4, star5))
    }
}
