/*
 * Runs the common page setup in onCreate: make the binding, show its root, then set up the views.
 * Each step is a chain of overridable methods that calls the next, so overriding any one link
 * replaces everything after it in that chain.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * The view-binding activity base. Its binding is made by createViewBinding, also known as
 * createBinding and inflateBinding, and set as the content view; then initViews runs, whose other
 * names are initInfo, setupViews and setupClickListeners. A page overrides the one name it uses.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a subclass overrides none of the binding methods, the chain reaches inflateBinding
        // and the activity fails to start here.
        binding = createViewBinding();
        setContentView(binding.getRoot());
        // Runs after setContentView, so setup code can already use getBinding and the views on
        // screen.
        initViews();
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * Throws before onCreate has run, where getBinding would instead return null.
     */
    public VB requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("The binding is made in onCreate");
        }
        return binding;
    }

    public VB createViewBinding() {
        return createBinding();
    }

    public VB createBinding() {
        return inflateBinding();
    }

    public VB inflateBinding() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no view binding");
    }

    public void initViews() {
        initInfo();
    }

    public void initInfo() {
        setupViews();
    }

    public void setupViews() {
        setupClickListeners();
    }

    public void setupClickListeners() {
    }
}
