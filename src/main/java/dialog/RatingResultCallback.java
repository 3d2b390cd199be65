package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The rating dialog's answer: true with the chosen stars when submitted, false with 0 when closed
 * by later or cancel.
 */
public interface RatingResultCallback extends Function2<Boolean, Integer, Unit> {
}
