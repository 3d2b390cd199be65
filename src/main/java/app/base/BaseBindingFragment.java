package app.base;

import androidx.viewbinding.ViewBinding;

/** The view-binding fragment base under the name its pages here use. */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends base.BaseBindingFragment<VB> {
}
