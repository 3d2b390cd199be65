/*
 * Click handler for the second star of a five-star rating row: it puts 2 into the supplied
 * Ref.IntRef and repaints the five ImageViews to show two filled stars. The ImageViews must be
 * passed to the constructor in row order, because the first two after the IntRef are the ones
 * drawn filled.
 */
package dialog;

import android.view.View;
import android.widget.ImageView;

import com.peach.hushproxy.vpn.R;

import kotlin.jvm.internal.Ref;

/**
 * Selects two stars: stores 2 in number.element and shows the first two images filled.
 */
public final class RatingStarTwoListener implements View.OnClickListener {

    public final Ref.IntRef number;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStarTwoListener(Ref.IntRef intRef, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.number = intRef;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.star1;
        ImageView imageView2 = this.star2;
        ImageView imageView3 = this.star3;
        ImageView imageView4 = this.star4;
        ImageView imageView5 = this.star5;
        number.element = 2;
        imageView.setImageResource(R.mipmap.hush_star_yes);
        imageView2.setImageResource(R.mipmap.hush_star_yes);
        // The remaining three images are set empty every time, so the display never keeps stars
        // from an earlier, higher choice.
        imageView3.setImageResource(R.mipmap.hush_star_no);
        imageView4.setImageResource(R.mipmap.hush_star_no);
        imageView5.setImageResource(R.mipmap.hush_star_no);
    }
}
