/*
 * Click handler for the first star of a five-star rating row: it sets the Ref.IntRef to 1 and
 * redraws the row with one filled and four empty images. The count is kept only in the IntRef, and
 * RatingSubmitListener reports element of whatever IntRef it holds.
 */
package dialog;

import android.view.View;
import android.widget.ImageView;

import com.peach.hushproxy.vpn.R;

import kotlin.jvm.internal.Ref;

/**
 * Selects one star: stores 1 in number.element and shows only the first image filled.
 */
public final class RatingStarOneListener implements View.OnClickListener {

    public final Ref.IntRef number;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStarOneListener(Ref.IntRef intRef, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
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
        number.element = 1;
        imageView.setImageResource(R.mipmap.hush_star_yes);
        // Images two to five are always reset to empty, so choosing one star after a higher rating
        // shrinks the display.
        imageView2.setImageResource(R.mipmap.hush_star_no);
        imageView3.setImageResource(R.mipmap.hush_star_no);
        imageView4.setImageResource(R.mipmap.hush_star_no);
        imageView5.setImageResource(R.mipmap.hush_star_no);
    }
}
