package app.base;

import androidx.viewbinding.ViewBinding;

/** The view-binding activity base under the name its pages here use. */
public abstract class BaseActivity<VB extends ViewBinding> extends base.BaseActivity<VB> {
}
