package app.ui.base;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

/** The view-binding activity base under the name its pages here use. */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity<VB> {
}
